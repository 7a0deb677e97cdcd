/*
 * Holds one list row: a name or error text, a millisecond timestamp and a granted flag. It renders
 * as time, arrow and name, and colours a component green-style when granted, otherwise with white
 * on red.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.network;

import de.pellerio.mst.libs.framework.mstapp.util.gui.AppColor;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DachsEntry
{
  /**
   * One format instance is shared by all entries. It uses the JVM default time zone.
   */
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
  private static final AppColor DENY = new AppColor("deny",Color.WHITE,Color.RED);
  private final String personName;
  private final long timeStamp;
  private final boolean granted;
  private final boolean isError;

  /**
   * Error rows take the current time and are never granted.
   */
  public DachsEntry(final String errorText)
  {
    personName = errorText;
    isError = true;
    timeStamp = System.currentTimeMillis();
    granted = false;
  }

  /**
   * The timestamp is truncated to whole milliseconds. Any non-zero granted value counts as
   * granted, e.g. 1.0 is true and 0.0 false.
   */
  public DachsEntry(final String personName,final double timeStamp,final double granted)
  {
    this.personName = personName;
    this.timeStamp = (long)timeStamp;
    this.granted = granted != 0;
    isError = false;
  }

  /**
   * Example: a granted entry gives 14:05 > name. A denied, non-error entry adds VERWEIGERT. A
   * timestamp of 0 or less shows --:-- instead of the time.
   */
  public String getText()
  {
    final TimeZone tz = TimeZone.getDefault();
    final Calendar date = Calendar.getInstance(tz);
    date.setTimeInMillis(timeStamp);

    final StringBuffer text = new StringBuffer();
    if(timeStamp <= 0)
    {
      text.append("--:--");
    }
    else
    {
      text.append(dateFormat.format(date.getTime()));
    }
    text.append(" > ").append(personName);
    if(granted || isError)
    {
      text.append("");
    }
    else
    {
      text.append(" VERWEIGERT");
    }
    return text.toString();
  }

  /**
   * Error entries have granted false, so they also get the DENY colours.
   */
  public void decorate(final Component aComponent)
  {
    if(granted)
    {
      AppColor._EIN_UND_OK.set(aComponent);
    }
    else
    {
      DENY.set(aComponent);
    }
  }
}
