/*
 * Lists the selectable time windows and resolves a display label back to its constant through a
 * static map built once when the enum loads. Each window has a length in milliseconds, a display
 * label and an update rate.
 */
package de.pellerio.md.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public enum ETimeRange {

	/**
	 * For example, MIN is 60,000 ms long.
	 */
	MIN(TimeUnit.MINUTES.toMillis(1), "1 min", 1_000),
	MIN_5(TimeUnit.MINUTES.toMillis(5), "5 min", 1_000),
	MIN_10(TimeUnit.MINUTES.toMillis(10), "10 min", 1_000),
	MIN_30(TimeUnit.MINUTES.toMillis(30), "30 min", 1_000),
	
	HOUR(TimeUnit.HOURS.toMillis(1), "1 hour", 1_500),
	HOURS_2(TimeUnit.HOURS.toMillis(2), "2 hours", 1_500),
	HOURS_3(TimeUnit.HOURS.toMillis(3), "3 hours", 1_500),
	
	HOURS_6(TimeUnit.HOURS.toMillis(6), "6 hours", 3_000),
	HOURS_8(TimeUnit.HOURS.toMillis(8), "8 hours", 3_000),
	HOURS_12(TimeUnit.HOURS.toMillis(12), "12 hours", 4_000),
	DAY(TimeUnit.DAYS.toMillis(1), "1 day", 5_000),
	
	DAYS_7(TimeUnit.DAYS.toMillis(7), "7 days", 5_000),
	MONTH(TimeUnit.DAYS.toMillis(30), "1 month", 5_000),
	MONTHS_3(TimeUnit.DAYS.toMillis(90), "3 months", 5_000),
	MONTHS_6(TimeUnit.DAYS.toMillis(180), "6 months", 5_000),
	
	YEAR(TimeUnit.DAYS.toMillis(365), "1 year", 5_000),
	/**
	 * ALL has a length of 0 instead of a duration.
	 */
	ALL(0, "All", 5_000);
	
	private long time;
	private String text;
	private long updateRate;
	
	/**
	 * Keyed by label; the linked map keeps declaration order, so getTexts yields "1 min" first and
	 * "All" last.
	 */
	private final static Map<String, ETimeRange> map = new LinkedHashMap<String, ETimeRange>();
	static {
		for (ETimeRange e : ETimeRange.values()) {
			 map.put(e.getText(), e);
		}
	}

	private ETimeRange(long time, String text, long updateRate) {
		this.time = time;
		this.text = text;
		this.updateRate = updateRate;
	}
	
	public String getText() {
		return text;
	}
	
	public long getTime() {
		return time;
	}

	public long getUpdateRate() {
		return updateRate;
	}

	/**
	 * An unknown label, including null, throws IllegalArgumentException instead of returning null.
	 */
	public static ETimeRange get(String text) {
		ETimeRange e = map.get(text);
		if (e == null) {
			throw new IllegalArgumentException("Invalid text: " + text);
		}
		
		return e;
	}
	
	public static Set<String> getTexts(){
		return map.keySet();
	}
}
