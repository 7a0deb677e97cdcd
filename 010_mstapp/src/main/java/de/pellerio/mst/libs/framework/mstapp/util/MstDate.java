package de.pellerio.mst.libs.framework.mstapp.util;

import java.util.Calendar;
import java.util.Date;

public class MstDate {

  public static final long SECOND_IN_MS = 1000;
  public static final long MINUTE_IN_MS = 60000;
  public static final long HOUR_IN_MS = 3600000;
  public static final long DAY_IN_MS = 86400000;

  /** Gibt ein Date-Objekt zurück, das auf Mitternach OrtsZeit (kalendertäglich) 
ABgerundet ist. Also zum Beispiel heute oder vor 2 Wochen. 
@param tage Anzahl zurückgezählte Tage
@param in Das Date-Objekt, das abgerundet werden soll
@return Das auf Kalendertage abgerundete Date-Objekt
 */
  public static Date abrundenAufTage(int tage, Date in) {
    // Uses the default time zone. clear() zeroes the time fields, so only year, month and day
    // survive. Any time on day D with tage=14 gives 00:00 on day D-14. A negative tage moves
    // forward, and add crosses month and year boundaries.
    Calendar inCal = Calendar.getInstance();
    inCal.setTime(in);
    Calendar outCal = Calendar.getInstance();
    outCal.clear();
    int year = inCal.get(Calendar.YEAR);
    int month = inCal.get(Calendar.MONTH);
    int date = inCal.get(Calendar.DATE);
    outCal.set(year, month, date);
    outCal.add(Calendar.DAY_OF_YEAR, - tage);
    Date out = outCal.getTime();
    return out;
  }
  
  /** Gibt einen Zeitintervall als String zurück, z.B. "2 Tage 03:51:28"
@param msIntervall Intervall in Millisekunden. Negativen Werten wird "vor " vorangestellt.
@return String nach dem Muster: nn Tage hh:mm:ss
   */
  public static String msIntervalToText(long msIntervall) {
    
    // Negative input is shown as its absolute value with the prefix vor.
    if (msIntervall < 0) {
      return "vor " + msIntervalToText(-msIntervall);
    }
    // Example: 185488600 ms is 2 days, 3 h, 31 min, 28 s and 600 ms. A remainder above 500 ms
    // rounds the seconds up before the split, so that the carry reaches the minutes, giving
    // 2 Tage 03:31:29 (and 59600 ms gives 0 Tage 00:01:00); exactly 500 ms rounds down.
    long msRest = msIntervall + 499;
    long nDays = extractFull(msRest, DAY_IN_MS);
    msRest = updateRest(msRest, DAY_IN_MS, nDays);
    long nHours = extractFull(msRest, HOUR_IN_MS);
    msRest = updateRest(msRest, HOUR_IN_MS, nHours);
    long nMinutes = extractFull(msRest, MINUTE_IN_MS);
    msRest = updateRest(msRest, MINUTE_IN_MS, nMinutes);
    long nSeconds =extractFull(msRest, SECOND_IN_MS);
    StringBuilder sb = new StringBuilder();
    sb
        .append(nDays).append(" Tage ")
        .append(to2DigitString(nHours)).append(":")
        .append(to2DigitString(nMinutes)).append(":")
        .append(to2DigitString(nSeconds));
    
    return sb.toString();
  }
  
  private static long updateRest(long msRest, long timeUnit, long nUnits) {
    long msDiff = nUnits * timeUnit;
    return msRest - msDiff;
  }

  private static long extractFull(long msIntervall, long timeUnit) {
    double v = (double)msIntervall / timeUnit;
    return (long) Math.floor(v);
  }

  private static String to2DigitString(long l) {
    // Pads 0 to 9 only; larger values keep their own digits.
    if (l <= 9 && l >= 0) {
      return "0" + l;
    }
    else
      return ""+l;
  }
}
