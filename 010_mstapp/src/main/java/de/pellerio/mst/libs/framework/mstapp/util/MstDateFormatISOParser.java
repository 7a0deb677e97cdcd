/*
 * Parses date-time text like "2007-02-28 09:59:23.209 +0200" into a java.util.Date. The static
 * parse rejects null or empty text and then builds an instance. Its constructor first runs
 * parseParts, which splits the text into date, time and offset tokens and stores them in int
 * fields. It then runs fillDateFieldWithParseResults, which turns those fields into the Date.
 * _parse turns a ParseException into an IllegalArgumentException. Bad digits surface from
 * Integer.valueOf as NumberFormatException rather than ParseException.
 */
package de.pellerio.mst.libs.framework.mstapp.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MstDateFormatISOParser {

	public static Date parse(final String source) throws ParseException {
		checkSourceForNullOrEmpty(source);
		final MstDateFormatISOParser parser = new MstDateFormatISOParser(source);
		return parser.getDate();
	}

	/**
	 * Wraps the exception to an RuntimeException;
	 *
	 * @param source
	 * @return
	 */
	public static Date _parse(final String source) throws IllegalArgumentException {
		try {
			return parse(source);
		} catch (final ParseException ex) {
			// The new exception carries neither the message nor the cause of the caught
			// ParseException.
			throw new IllegalArgumentException();
		}
	}

	private static void checkSourceForNullOrEmpty(final String source) throws ParseException {
		if ((source == null) || source.isEmpty()) {
			throwParseException(source, "Text ist leer oder null.", -1);
		}
	}

	private static void throwParseException(final String source, final String was, final int errorOffset) throws ParseException {
		throw new ParseException("MstDateFormatParser: " + was + " in '" + source + "' ok z.B.: '2007-02-28 09:59:23.209'", errorOffset);
	}

	/**
	 * Splits at every blank or 'T', the same pattern parseParts applies after it has collapsed
	 * blanks.
	 */
	static String[] dateParts(final String source) {
		return source.split("[ T]");
	}

	// instance members

	private Date date;
	private int year;
	private int month;
	private int day;
	private int hrs;
	private int min;
	private int sec;
	private int millis;
	/**
	 * Given offset in milliseconds; it stays 0 when the text has no offset token, so such text is
	 * read as UTC.
	 */
	private int offsetMS;
	private final String source;

	/**
	 * Parsing happens eagerly here, so the getters hold results as soon as construction returns.
	 * Time fields left unparsed stay 0.
	 */
	MstDateFormatISOParser(final String source) throws ParseException {
		this.source = source;
		this.parse();
	}

	Date getDate() {
		return date;
	}

	int getYear() {
		return year;
	}

	int getMonth() {
		return month;
	}

	int getDay() {
		return day;
	}

	int getHour() {
		return hrs;
	}

	int getMinute() {
		return min;
	}

	int getSecond() {
		return sec;
	}

	int getMillis() {
		return millis;
	}

	int getOffsetInMillis() {
		return offsetMS;
	}

	private String getSource() {
		return source;
	}

	private void throwParseException(final String was, final int dateIndex) throws ParseException {
		throwParseException(getSource(), was, dateIndex);
	}

	private void parse() throws ParseException {
		parseParts();
		fillDateFieldWithParseResults();
	}

	private void parseParts() throws ParseException {
		// Each replaceAll pass halves runs of blanks, so runs of up to four blanks become one.
		// Trailing empty tokens are dropped by split, so "2007-02-28T09:59 +0200" gives three
		// tokens.
		final String[] dateParts = this.source.replaceAll("  ", " ").replaceAll("  ", " ").split("[ T]");
		int nextPartsIndex = 0;
		final int datePartsLength = dateParts.length;
		// Only reached when the split yields no tokens, e.g. for text made only of blanks such as
		// " ".
		if (datePartsLength <= nextPartsIndex) {
			final String was = "Kein Datums Teil (wie z.B. '2007-04-01')";
			throwParseException (was, 0);
		}
		// parseIsoDate always returns true, so the first token is always consumed as the date.
		final boolean parsedDate = parseIsoDate(dateParts[nextPartsIndex]);

		if (parsedDate) {
			nextPartsIndex++;
		}

		if (datePartsLength <= nextPartsIndex) {
			return;
		}

		// When parseTime returns false the index does not move, so "2007-02-28 +0200" hands
		// "+0200" on to parseOffset.
		final boolean parsedTime = parseTime(dateParts[nextPartsIndex]);

		if (parsedTime) {
			nextPartsIndex++;
		}

		if (datePartsLength <= nextPartsIndex) {
			return;
		}

		parseOffset(dateParts[nextPartsIndex]);

	}

	private boolean parseIsoDate(final String datePart) {
		final String[] split = datePart.split("[-/\\.]");
		year = Integer.valueOf(split[0]);
		// Years below 100 get 2000 added, e.g. "07" becomes 2007. Other values are kept as given.
		if (year < 100) {
			year += 2000;
		}
		// Converted to the zero-based month GregorianCalendar expects: "02" becomes 1, February.
		month = Integer.valueOf(split[1]) - 1;
		day = Integer.valueOf(split[2]);
		return true; // nie Nachteilig wenn monat und day nicht gesetzt werden.
	}

	private boolean parseTime(final String timePart) {
		final String[] split = timePart.split("[:.]");
		// A token without ':' or '.' is not treated as a time.
		if (split.length <= 1) {
			return false; // TODO: so richtig? oder exception?
		}
		hrs = Integer.valueOf(split[0]);
		min = Integer.valueOf(split[1]);
		if (split.length < 3) {
			return true;
		}
		sec = Integer.valueOf(split[2]);
		if (split.length < 4) {
			return true;
		}
		millis = Integer.valueOf(parseMillis(split[3].trim()));
		return true;
	}

	/**
	 * Pads on the right and keeps the first three digits, without rounding: "2" becomes 200 ms and
	 * "2091" becomes 209 ms.
	 */
	private int parseMillis(final String source) {
		if (source.isEmpty()) {
			return 0;
		}
		if (source.length() < 3) {
			return parseMillis(source + "000");
		}
		final String substring = source.substring(0, 3);
		final Integer retVal = Integer.valueOf(substring);
		return retVal;
	}

	//        12345
	//   "+0200"
	private void parseOffset(final String offsetPart) throws ParseException {
		if (offsetPart.length() != 5) {
			final String was = "Zeitzonen-Offset muss 5 Zeichen lang sein (ist = '" + offsetPart + "') statt z.B. '+0200'";
			throwParseException(was, Integer.MAX_VALUE);
		}
		// Any first character other than '+' counts as negative.
		final int vorzeichen = (offsetPart.charAt(0) == '+' ? 1 : -1);
		final String hours = offsetPart.substring(1, 3);
		final String minutes = offsetPart.substring(3);
		// "+0200" gives (2*60+0)*60*1000 = 7,200,000; "-0130" gives -5,400,000.
		offsetMS = (Integer.valueOf(hours) * 60 + Integer.valueOf(minutes)) * 60 * 1000 * vorzeichen;
	}

	private void fillDateFieldWithParseResults() {
		// The fields are read as wall-clock time in the JVM's default time zone.
		final GregorianCalendar calendar = new GregorianCalendar(year, month, day, hrs, min, sec);
		final long timeInMillisOhneOffsetKorrektur = calendar.getTimeInMillis() + millis;
		final int zone_offset = calendar.get(Calendar.ZONE_OFFSET);
		final int dst_offset = calendar.get(Calendar.DST_OFFSET);
		// Adding the local zone and DST offsets back yields the fields as if they were UTC, and
		// subtracting the given offset moves to the stated zone. Example: default zone UTC+1
		// without DST, text "12:00 +0200". The calendar gives 11:00 UTC, plus 3,600,000 gives
		// 12:00, minus 7,200,000 gives 10:00 UTC.
		final int offsetKorrektur = dst_offset + zone_offset  - offsetMS;
		calendar.setTimeInMillis(timeInMillisOhneOffsetKorrektur + offsetKorrektur);
		date = calendar.getTime();
	}

}
