package de.pellerio.mst.libs.framework.mstapp.util;

/** Statische Konvertierungsmethoden.
 */

public class Convert {

  @Deprecated
  private Convert() {
    throw new IllegalStateException("Pure static class");
  }

  /** Konvertiere einen Long (64 Bit) in einen Integer (32 Bit) Wert.
   * Wenn die Konvertierung nicht möglich ist wird der maximale bzw. minimale Wert zurückgegen.
   * @param lng Long-Wert
   * @return Konvertierter Integer-Wert.
   */
  public static int toInt(long lng) {
    if (lng > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }
    else if (lng < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    }
    else {
      return (int) lng;
    }
  }

  /**
   * Saturates like toInt(long). Fractions are cut toward zero, so -2.7 gives -2. NaN fails both
   * comparisons, so the cast yields 0.
   */
  public static int toInt(double dbl) {
    if (dbl > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }
    else if (dbl < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    }
    else {
      return (int) dbl;
    }
  }
}
