/*
 * Wraps one int as a 4-byte compound value with format code 3. toByteArray writes the reversed int
 * with writeInt into dBuffer and caches the bytes in hByteArray. toStruct reads them back from
 * hByteArray with readInt and reverses them again, so a round trip restores ival. Bytes supplied
 * through setByteArray must be in the same order that toByteArray writes. Equality and hashCode
 * both depend on ival alone.
 */
package de.pellerio.mst.libs.accelerator.tine.types;

import de.pellerio.tine.types.TCompoundDataObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds one int as a 4-byte compound value. Unlike SHORT and FLOAT, this class is not final; its
 * bytes are swapped like theirs.
 */
public class INTEGER extends ACompoundDataObject {

  public int                            ival;
  public final static int               sizeInBytes = 4;
  public final static short             dFormat     = 3;
  ByteArrayOutputStream                 dBuffer     = new ByteArrayOutputStream(sizeInBytes);
  public byte[]                         hByteArray;

  /***
   * Default Constructor
   */

  public INTEGER() {
    ival = 0;
  }

  public INTEGER(final int i) {
    ival = i;
  }

  /**
   * Only ival is copied, so a clone starts with a null hByteArray and its own empty dBuffer.
   */
  public INTEGER(final INTEGER instance_) {
    this.ival = instance_.ival;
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

  public void setValues(final int newFValue_) {
    ival = newFValue_;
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

  public void setByteArray(final byte[] byteArray_) {
    hByteArray = byteArray_;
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
   * The int widens to double exactly, because every int value fits in a double's 53-bit mantissa.
   */
  public int getIntegerValue() {
    return ival;
  }

  public double getDoubleValue() {
    return ival;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */

  public String toString() {
    return "[" + ival + "]";
  }

  /**
   * hashCode returns ival itself, so any two objects this method finds equal also share a hash.
   */
  public boolean equals(final INTEGER instance_) {
    if (instance_.ival != ival) {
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
      // Resetting first means each call yields exactly four bytes instead of appending to earlier
      // output.
      dBuffer.reset();
      final DataOutputStream ds = new DataOutputStream(dBuffer);
      // The bytes are reversed, least significant first. For example, 1 becomes 01 00 00 00.
      ds.writeInt(Integer.reverseBytes(ival));
      ds.close();
    } catch (final IOException e) {
      e.printStackTrace();
    }
    // The cached array is what toStruct decodes later, so calling toByteArray also sets up a later
    // toStruct call.
    hByteArray = dBuffer.toByteArray();
    return hByteArray;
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
   * @see TCompoundDataObject#toStruct()
   */

  public void toStruct() {
    try {
      // hByteArray must be set first, via toByteArray or setByteArray, because a null array makes
      // this constructor throw before the try block can recover.
      final ByteArrayInputStream dis = new ByteArrayInputStream(hByteArray);
      final DataInputStream ds = new DataInputStream(dis);
      // readInt reads the bytes big-endian and reverseBytes flips them, e.g. 2C 01 00 00 gives
      // 0x2C010000, then 0x0000012C, which is 300. Fewer than four bytes raise an EOFException,
      // which is only printed, and ival keeps its old value.
      ival = Integer.reverseBytes(ds.readInt());
      ds.close();
      dis.close();
    } catch (final IOException exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public int hashCode() {
    return ival;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final INTEGER other = (INTEGER) obj;
    return equals(other);
  }

  @Override
  public TCompoundDataObject clone() {
    return new INTEGER(this);
  }

}
