package de.pellerio.mst.libs.framework.mstapp.util;

/**
 * Formats text to a fixed width of STRING_SIZE characters.
 */
public class StringPadding implements IFormatAsString<String> {
	
	public static final String TRUNCATION_INDICATOR = "*";
	
	public final int STRING_SIZE;
	
	/**
	 * Die Anzahl von Zeichen, die min im String enthalten sein sollen. 
	 * Wenn der Originalstring kuerzer ist dann mit Blanks aufgefuellt
	 * Sonst wird der String abgeschnitten und mit {@value #TRUNCATION_INDICATOR} abgeschlossen
	 * -- Stringofchars -- && -- StringOfChars*--
	 * d.h.: Bitte ein {@value #TRUNCATION_INDICATOR} am Ende eines Strings muss 
	 *        immer bedeuten das der String abgeschnitten wurde
	 *  
	 * @param stringSize
	 */
	public StringPadding(final int stringSize) {
		if (stringSize <= 0) {
			throw new IllegalArgumentException("Die String Size muss > 0 sein ist aber: " + stringSize);
		}
		this.STRING_SIZE = stringSize;
	}
	
	@Override
	public String format(final String string) {
		if (string == null) {
			// Null formats as STRING_SIZE blanks.
			return format("");
		}
		final int length = string.length();
		if (length == STRING_SIZE) {
			return string;
		}
		if (length > STRING_SIZE) {
			// Width 5 turns "abcdefg" into "abcd*". A string of exact length is returned
			// unchanged, even if it ends with "*".
			return string.substring(0, STRING_SIZE - 1).concat(TRUNCATION_INDICATOR);
		}
		final StringBuffer sb = new StringBuffer(string);
		// Pads with blanks: width 5 turns "ab" into "ab   ".
		for (int i = length + 1; i <= STRING_SIZE; i++) {
			sb.append(' ');
		}
		return sb.toString();
	}
}
