/*
 * Mutable millisecond timestamp with whole-second views, absolute differences and a "dd-MMM-yyyy
 * HH:mm:ss.SSS" text form.
 */
package CyvoTec.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class msTime {
	public long ms;
	public msTime()
	{
		ms=0;
	}
	public msTime(long t)
	{
		ms=t;
	}
	public long ms()
	{
		return ms;
	}

	public int sec()
	{
		return (int)(ms/1000);
	}

	public void set (long t)
	{
		ms=t;
	}	
	
	public void setActual()
	{
      ms=System.currentTimeMillis();
	}
	
	public void setSec (int t)
	{
		// The long literal keeps the product from overflowing int: 3,000,000 s multiplied by 1000
		// as int would wrap.
		ms=t*1000L;
	}	

	public void set(msTime t)
	{
		// A null source resets the time to zero.
		if (t!=null) ms=t.ms();
		else ms=0;
	}	

	public long deltaAbs(msTime t)
	{
		return Math.abs(ms-t.ms);
	}	
	
	public int deltaAbsSec(msTime t)
	{
		// Truncates toward zero: a gap of 1999 ms gives 1.
		return (int)(deltaAbs(t)/1000);
	}	

	 @Override
	 public String toString() {
		 Date date;
		 String dateformat, timeformat;
		 SimpleDateFormat dateFormatter,timeFormatter;
	     date = new Date(ms);
	     dateformat = "dd-MMM-yyyy";
		 timeformat = " HH:mm:ss.SSS";
		 dateFormatter = new SimpleDateFormat(dateformat);
		 timeFormatter = new SimpleDateFormat(timeformat);
		 return  "" + dateFormatter.format(date) + " "+timeFormatter.format(date);
	   }	
	
}
