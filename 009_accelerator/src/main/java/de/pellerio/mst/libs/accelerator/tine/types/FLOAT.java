/*
 * Wraps one float as a 4-byte compound value with format code 5. toByteArray passes fval through
 * Swap.Float, writes the bytes into dBuffer and caches them in hByteArray. toStruct decodes
 * hByteArray back into fval. So hByteArray must first be filled by toByteArray or setByteArray, or
 * toStruct fails. IOExceptions in either direction are only printed, and in that case fval or
 * hByteArray keeps its earlier state.
 */
package de.pellerio.mst.libs.accelerator.tine.types;

import de.pellerio.tine.endianUtils.Swap;
import de.pellerio.tine.types.TCompoundDataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class FLOAT extends ACompoundDataObject {

  public float fval;
  public final static int sizeInBytes = 4;
  public final static short dFormat   = 5;
  ByteArrayOutputStream    dBuffer    = new ByteArrayOutputStream(sizeInBytes);
  public byte[]            hByteArray;

  @Override
  public int getSizeInBytes() {
    return sizeInBytes;
  }

  public void setValues(final float newFValue_) {
    fval = newFValue_;
  }

  public short getFormat() {
    return dFormat;
  }

  public void setByteArray(final byte[] byteArray_) {
    hByteArray = byteArray_;
  }

  public byte[] getByteArray() {
    return hByteArray;
  }

  public FLOAT() {
    fval = 0;
  }

  public FLOAT(final float f) {
    fval = f;
  }

  /**
   * Only fval is copied, so clone returns an object whose hByteArray is null until toByteArray or
   * setByteArray runs.
   */
  public FLOAT(final FLOAT instance_) {
    this.fval = instance_.fval;
  }

  public String toString() {
    return "[" + fval + "]";
  }

  /**
   * This method compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ. hashCode
   * uses the same bits, which keeps the two consistent.
   */
  public boolean equals(final FLOAT instance_) {
    if (Float.floatToIntBits(instance_.fval) != Float.floatToIntBits(fval)) {
      return false;
    }
    return true;
  }

  public byte[] toByteArray() {
    try {
      // Resetting first means each call yields exactly four bytes instead of appending to earlier
      // output.
      dBuffer.reset();
      final DataOutputStream ds = new DataOutputStream(dBuffer);
      byte[] b = Swap.Float(fval);
      ds.write(b, 0, sizeInBytes);
      ds.close();
    } catch (final IOException e) {
      e.printStackTrace();
    }
    hByteArray = dBuffer.toByteArray();
    return hByteArray;
  }

  public void toStruct() {
    try {
      final ByteArrayInputStream dis = new ByteArrayInputStream(hByteArray);
      final DataInputStream ds = new DataInputStream(dis);
      byte[] b = new byte[sizeInBytes];
      // If hByteArray holds fewer than four bytes, read fills only those and no exception is
      // raised. The rest of b stays zero and is still decoded.
      ds.read(b, 0, sizeInBytes);
      fval = Swap.Float(b);
      ds.close();
      dis.close();
    } catch (final IOException exception) {
      exception.printStackTrace();
    }
  }

  public int getIntegerValue() {
    return (int) fval;
  }

  public double getDoubleValue() {
    return fval;
  }

  public String getTag() {
    return null;
  }

  @Override
  public int hashCode() {
    final int PRIME = 31;
    int result = 1;
    result = PRIME * result + Float.floatToIntBits(fval);
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final FLOAT other = (FLOAT) obj;
    return equals(other);
  }

  @Override
  public TCompoundDataObject clone() {
    return new FLOAT(this);
  }

}
