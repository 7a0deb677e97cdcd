/*
 * Wraps SimpleDateFormat so that formatting runs under a lock on the instance. It also offers a
 * string-formatting adapter that is created on first use. An inner variant switches to a
 * millisecond pattern whenever a date does not fall on a whole second.
 */
package de.pellerio.mst.libs.framework.mstapp.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Ableitung von SimpleDateFormat von mit diversen Vereinfachungen.
 */
public class MstDateFormat extends SimpleDateFormat {

  private static final long serialVersionUID = 1L;

  /** MST-Konvent: dd.MM.yy HH:mm:ss */
  public static final MstDateFormat KURZ = new MstDateFormat("dd.MM.yy HH:mm:ss");

  /** ISO-Format, muss je nach requirement ggfs nochmal angepaßt werden! */
  public static final MstDateFormat ISO =
       KURZ.new ExtraFormatFuerSekundenBruchteile("yyyy-MM-dd HH:mm:ss Z", "yyyy-MM-dd HH:mm:ss.SSS Z");

  private IFormatAsString<Date> iFormatAsStringWrapper;

  /** Dieselben Pattern-Konvetionen wie im Original SimpleDateFormat */
  public MstDateFormat(String pattern) {
    super(pattern);
  }

  /** Formatiert unter der Sperre dieser Instanz, da der Kalender des Formats geteilt wird. */
  @Override
  public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
    return super.format(date, toAppendTo, pos);
  }

  public IFormatAsString<Date> getIFormatAsString() {
    // Created on the first call and returned again by later calls.
    if (iFormatAsStringWrapper == null) {
      iFormatAsStringWrapper = new IFormatAsString<Date>() {
        public String format(Date date) {
          // Reaches the synchronized format override of this outer instance.
          return MstDateFormat.this.format(date);
        }
      };
    }
    return iFormatAsStringWrapper;
  }

  
  /**
   * An inner class, so each instance needs an enclosing MstDateFormat, which is why ISO is built
   * through KURZ.
   */
  class ExtraFormatFuerSekundenBruchteile extends MstDateFormat {

    private static final long serialVersionUID = 1L;

    private final MstDateFormat spezMDF;

    public ExtraFormatFuerSekundenBruchteile(String pattern, String patternBruchteile) {
      super(pattern);
      spezMDF = new MstDateFormat(patternBruchteile);
    }

    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos){
      // Example: 1500 ms leaves a remainder of 500 and uses the millisecond pattern, while 2000 ms
      // uses the plain one.
      if (hatSekundenBruchteile(date)) {
        return spezMDF.format(date, toAppendTo, pos);
      } else {
        return super.format(date, toAppendTo, pos);
      }
    }
    
    public boolean hatSekundenBruchteile(Date date) {
      // Times before 1970 give a negative remainder, which still counts as a fraction.
      return date.getTime() % 1000 != 0;
    }
  }
  
}
