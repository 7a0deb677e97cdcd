/*
 * Wraps one short as a 2-byte compound value with format code 1. toByteArray applies Swap.Short to
 * sval, writes the result with writeShort and caches the two bytes in hByteArray. toStruct reads
 * two bytes from hByteArray and applies Swap.Short again, mirroring the write. So hByteArray must
 * be filled by toByteArray or setByteArray before toStruct runs. Equality and hashCode depend only
 * on sval.
 */
package de.pellerio.mst.libs.accelerator.tine.types;

import de.pellerio.tine.endianUtils.Swap;
import de.pellerio.tine.types.TCompoundDataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SHORT extends ACompoundDataObject {

  public short                          sval;
  public final static int               sizeInBytes = 2;
  public final static short             dFormat     = 1;
  ByteArrayOutputStream                 dBuffer     = new ByteArrayOutputStream(sizeInBytes);
  public byte[]                         hByteArray;

  /***
   * Default Constructor
   */

  public SHORT() {
    sval = 0;
  }

  public SHORT(final short short_) {
    sval = short_;
  }

  /**
   * Only sval is copied, so clone returns an object with a null hByteArray and a fresh dBuffer.
   */
  public SHORT(final SHORT instance_) {
    this.sval = instance_.sval;
  }

  public void setValues(final short newValue_) {
    sval = newValue_;
  }

  /*
   * (non-Javadoc)
   * 
   * @see TCompoundDataObject#getSizeInBytes()
   */

  @Override
  public int getSizeInBytes() {
    return sizeInBytes;
  }

  /*
   * (non-Javadoc)
   * 
   * @see TCompoundDataObject#getFormat()
   */

  public short getFormat() {
    return dFormat;
  }

  /*
   * (non-Javadoc)
   * 
   * @see TCompoundDataObject#setByteArray(byte[])
   */

  public void setByteArray(final byte[] byteArray) {
    hByteArray = byteArray;
  }

  /*
   * (non-Javadoc)
   * 
   * @see TCompoundDataObject#getByteArray()
   */

  public byte[] getByteArray() {
    return hByteArray;
  }

  /**
   * The short widens exactly to int and to double, so a negative value such as -5 stays -5.
   */
  public int getIntegerValue() {
    return sval;
  }

  public double getDoubleValue() {
    return sval;
  }

  /*
   * (non-Javadoc)
   * 
   * @see TCompoundDataObject#getTag()
   */

  public String getTag() {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */

  public String toString() {
    return "[" + sval + "]";
  }

  /**
   * This method compares only sval and ignores any cached bytes, so two objects with different
   * hByteArray contents can still be equal.
   */
  public boolean equals(final SHORT instance_) {
    if (instance_.sval != sval) {
      return false;
    }
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see TCompoundDataObject#toByteArray()
   */

  public byte[] toByteArray() {
    try {
      // Resetting the per-object buffer first means repeated calls return exactly two bytes
      // instead of growing the output.
      dBuffer.reset();
      final DataOutputStream ds = new DataOutputStream(dBuffer);
      // writeShort emits the high byte first, so the byte order in hByteArray is whatever
      // Swap.Short produced, read big-endian.
      ds.writeShort(Swap.Short(sval));
      ds.close();
    } catch (final IOException e) {
      e.printStackTrace();
    }
    hByteArray = dBuffer.toByteArray();
    return hByteArray;
  }

  /*
   * (non-Javadoc)
   * 
   * @see TCompoundDataObject#toStruct()
   */

  public void toStruct() {
    try {
      // A null hByteArray makes this constructor throw outside the IOException handler, so the
      // bytes must be set first.
      final ByteArrayInputStream dis = new ByteArrayInputStream(hByteArray);
      final DataInputStream ds = new DataInputStream(dis);
      // readShort consumes the two bytes toByteArray wrote. Fewer raise EOFException, which is
      // only printed, and sval keeps its old value.
      sval = Swap.Short(ds.readShort());
      ds.close();
      dis.close();
    } catch (final IOException e1) {
      e1.printStackTrace();
    }
  }

  @Override
  public int hashCode() {
    final int PRIME = 31;
    int result = 1;
    // For example, sval = -1 gives 31 * 1 + (-1) = 30, and equal sval values always give equal
    // hashes.
    result = PRIME * result + (int) sval;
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
    final SHORT other = (SHORT) obj;
    return equals(other);
  }

  @Override
  public TCompoundDataObject clone() {
    return new SHORT(this);
  }
}
