/*
 * Turns an array of SHORT, INTEGER or FLOAT wrappers into a primitive double, float, int or short
 * array. Each public method first calls validate, then getDataType picks the element kind once
 * from the array's runtime class, and a loop copies every wrapped value with a Java widening or
 * narrowing cast. The class holds no state, and its methods can be called in any order.
 */
package de.pellerio.mst.libs.accelerator.tine.types;

import de.pellerio.mst.libs.accelerator.exception.TineUnknownDataTypeException;
import de.pellerio.tine.types.TCompoundDataObject;

public final class Converter {

  /**
   * getDataType maps the array's class to one of these tags, so each convert method switches once
   * per array rather than once per element.
   */
  private enum EDataType {
    SHORT, INTEGER, FLOAT
  }

  /**
   * All three source kinds widen into double without loss, though float values show their binary
   * form, e.g. FLOAT 0.1f becomes 0.10000000149011612.
   */
  public static double[] convertDouble(final TCompoundDataObject[] array_) {
    validate(array_);
    final double[] doubleArray = new double[array_.length];

    switch (getDataType(array_)) {
      case SHORT:
        for (int i = 0; i < array_.length; i++) {
          doubleArray[i] = ((SHORT) array_[i]).sval;
        }
        break;
      case INTEGER:
        for (int i = 0; i < array_.length; i++) {
          doubleArray[i] = ((INTEGER) array_[i]).ival;
        }
        break;
      case FLOAT:
        for (int i = 0; i < array_.length; i++) {
          doubleArray[i] = ((FLOAT) array_[i]).fval;
        }
        break;
      default:
        throw new TineUnknownDataTypeException("TINE data type is unknown.");
    }

    return doubleArray;
  }

  /**
   * SHORT values convert exactly, but INTEGER values above 2^24 are rounded, e.g. 16777217 becomes
   * 16777216.0f.
   */
  public static float[] convertFloat(final TCompoundDataObject[] array_) {
    validate(array_);
    final float[] floatArray = new float[array_.length];

    switch (getDataType(array_)) {
      case SHORT:
        for (int i = 0; i < array_.length; i++) {
          floatArray[i] = ((SHORT) array_[i]).sval;
        }
        break;
      case INTEGER:
        for (int i = 0; i < array_.length; i++) {
          floatArray[i] = ((INTEGER) array_[i]).ival;
        }
        break;
      case FLOAT:
        for (int i = 0; i < array_.length; i++) {
          floatArray[i] = ((FLOAT) array_[i]).fval;
        }
        break;
      default:
        throw new TineUnknownDataTypeException("TINE data type is unknown.");
    }

    return floatArray;
  }

  public static int[] convertInt(final TCompoundDataObject[] array_) {
    validate(array_);
    final int[] intArray = new int[array_.length];

    switch (getDataType(array_)) {
      case SHORT:
        for (int i = 0; i < array_.length; i++) {
          intArray[i] = ((SHORT) array_[i]).sval;
        }
        break;
      case INTEGER:
        for (int i = 0; i < array_.length; i++) {
          intArray[i] = ((INTEGER) array_[i]).ival;
        }
        break;
      case FLOAT:
        for (int i = 0; i < array_.length; i++) {
          // The cast truncates toward zero and saturates, e.g. 2.9f gives 2, -2.9f gives -2, NaN
          // gives 0 and 1e10f gives Integer.MAX_VALUE.
          intArray[i] = (int) ((FLOAT) array_[i]).fval;
        }
        break;
      default:
        throw new TineUnknownDataTypeException("TINE data type is unknown.");
    }

    return intArray;
  }

  public static short[] convertShort(final TCompoundDataObject[] array_) {
    validate(array_);
    final short[] shortArray = new short[array_.length];

    switch (getDataType(array_)) {
      case SHORT:
        for (int i = 0; i < array_.length; i++) {
          shortArray[i] = ((SHORT) array_[i]).sval;
        }
        break;
      case INTEGER:
        for (int i = 0; i < array_.length; i++) {
          // The cast keeps only the low 16 bits, e.g. 70000 (0x11170) becomes 4464 (0x1170).
          shortArray[i] = (short) ((INTEGER) array_[i]).ival;
        }
        break;
      case FLOAT:
        for (int i = 0; i < array_.length; i++) {
          // Java first narrows the float to int and then keeps the low 16 bits, e.g. 40000.5f
          // becomes 40000 and then -25536.
          shortArray[i] = (short) ((FLOAT) array_[i]).fval;
        }
        break;
      default:
        throw new TineUnknownDataTypeException("TINE data type is unknown.");
    }

    return shortArray;
  }

  /**
   * Only the array's own runtime class counts, not its elements: new INTEGER[2] is accepted, but a
   * TCompoundDataObject[] that holds INTEGER elements throws IllegalArgumentException. A null
   * element passes here and fails later, when the loop reads its field.
   */
  private static EDataType getDataType(final TCompoundDataObject[] array_) {
    if (array_ instanceof SHORT[]) {
      return EDataType.SHORT;
    }
    if (array_ instanceof INTEGER[]) {
      return EDataType.INTEGER;
    }
    if (array_ instanceof FLOAT[]) {
      return EDataType.FLOAT;
    }
    throw new IllegalArgumentException(
      "Code failure - unknown array implementation: " + array_.getClass().getSimpleName());
  }

  /**
   * Because a null array throws NullPointerException and an empty one throws
   * IllegalArgumentException, no convert method ever returns an empty array.
   */
  private static void validate(final TCompoundDataObject[] array_) {
    if (array_ == null) {
      throw new NullPointerException("Array is null.");
    }
    if (array_.length == 0) {
      throw new IllegalArgumentException("Array has no elements.");
    }
  }

}
