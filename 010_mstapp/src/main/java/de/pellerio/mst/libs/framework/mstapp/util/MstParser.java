package de.pellerio.mst.libs.framework.mstapp.util;

/**
 * Lenient conversions of text to numbers that return a caller-supplied default instead of throwing
 * NumberFormatException.
 */
public class MstParser {
    private static final String QUOTE = "\"";
    /**
     * The floating defaults are NaN, so a failed parse can be told apart from a parsed 0. The
     * integral defaults are 0 and cannot.
     */
    public static final double DEFAULT_DOUBLE = Double.NaN;
    public static final float DEFAULT_FLOAT = Float.NaN; 
    public static final int DEFAULT_INTEGER = 0;
    public static final byte DEFAULT_BYTE = 0;
    public static final short DEFAULT_SHORT = 0;

    public static Double parseDouble(String string, Double myDefault) {
        // A null default is rejected even when the text would parse.
        if (myDefault == null){
            throw new NullPointerException();
        }
        try {
            return new Double(string);
        } catch (NumberFormatException e) {
            return myDefault;
        }
    }

    public static Double parseDouble(String string) {
        return parseDouble(string, DEFAULT_DOUBLE);
    }

    public static Float parseFloat(String string, Float pDefault) {
        if (pDefault == null){
            throw new NullPointerException();
        }
        try {
            return new Float(string);
        } catch (NumberFormatException e) {
            return pDefault;
        }
    }

    public static Float parseFloat(String string) {
        return parseFloat(string, DEFAULT_FLOAT);
    }

    public static Integer parseInteger(String pString, Integer pDefault) {
        if (pDefault == null){
            throw new NullPointerException();
        }
        // The fraction is cut, not rounded: "3.9" gives 3 and "-0.5" gives 0. ".5" leaves "" and
        // returns the default. A null text throws NullPointerException here.
        String valString = cutFractional(pString);
        try {
            return new Integer(valString);
        } catch (NumberFormatException e) {
            return pDefault;
        }
    }

    public static Integer parseInteger(String pString) {
        return parseInteger(pString, DEFAULT_INTEGER);
    }

    public static Byte parseByte(String pString, Byte pDefault) {
        if (pDefault == null){
            throw new NullPointerException();
        }
        String valString = cutFractional(pString);
        try {
            // Values outside the byte range, e.g. "300", fail here and return the default.
            return new Byte(valString);
        } catch (NumberFormatException e) {
            return pDefault;
        }
    }

    public static Byte parseByte(String pString) {
        return parseByte(pString, DEFAULT_BYTE);
    }


    public static Short parseShort(String pString, Short pDefault) {
        if (pDefault == null){
            throw new NullPointerException();
        }
        String valString = cutFractional(pString);
        try {
            return new Short(valString);
        } catch (NumberFormatException e) {
            return pDefault;
        }
    }

    public static Short parseShort(String pString) {
        return parseShort(pString, DEFAULT_SHORT);
    }

    private static String cutFractional(String pString) {
        String intString = pString;
        int k = pString.indexOf(".");
        if(k != -1){ // found dot
            intString = pString.substring(0, k);
        }
        return intString;
    }

    /*
     * Counts the substrings of the text includes 0/null
     */
    public static int countSubstringsIn(String subString, String line) {
        // Null or empty input on either side counts as no occurrence.
        if ((line == null) || (subString == null) || line.isEmpty()
                || subString.isEmpty()  || ! line.contains(subString)) {
            return 0;
        }
        final int skip = subString.length();
        // Starts at -1 because the final pass, which finds nothing, also increments the count.
        int count = -1;
        int fromIndex = 0;
        //do loop is here to handle esoteric situations like:
        //"<X></X>" contain an_substring as substring && an_substring as string
        do {
            count++;
            // Occurrences do not overlap: "aa" in "aaaa" counts 2. A miss gives -1 + skip, which
            // is below skip and ends the loop.
            fromIndex = line.indexOf(subString, fromIndex) + skip;
        } while (fromIndex >= skip);
        return count;
    }

    /**
     *  If a null is given for the line, the line is set to ""
     *  If the separator is null, it is set to "".
     *
     * @param separator
     * @param line
     * @param nCol
     * @return
     */
    public static String[] split(String separator, String line, int nCol) {
        // Returns exactly nCol entries. Missing fields stay null and surplus fields are dropped,
        // e.g. split(",", "a,b", 3) gives {"a","b",null}.
        if (line == null) {
            return split(separator, "", nCol);
        }
        if (separator == null) {
            return split("", line, nCol);
        }
        final int skip = separator.length();
        String[] columns = new String[nCol];
        int fromIndex = 0;
        for (int iCol = 0; iCol < columns.length; iCol++) {
            int endIndex = calcEndIndex(separator, line, fromIndex);
            final String substring = line.substring(fromIndex, endIndex);
            columns[iCol] = extractQuotedSubstring(substring);
            fromIndex = endIndex + skip;
            if (endIndex >= line.length()) {
                break;
            }
            fromIndex = endIndex + skip;
        }
        return columns;
    }
    
    /**
     * By introducing the Quotings, the original string is still ugly and some substrings may be enclosed by Quotings.
     * E.g. this method is handing out {@code "hello world"} for {@code xx"hello world"xxx}. 
     * @param line
     * @return
     */
    static String extractQuotedSubstring(String line) {
        // Keeps the quote characters themselves and drops everything outside the first pair.
        if (countSubstringsIn(QUOTE, line) < 2) {
            return line;
        }
        final int firstQuote = line.indexOf(QUOTE, 0);
        final int secondQuote = line.indexOf(QUOTE, firstQuote + 1);
        String substring = line.substring(firstQuote, (secondQuote + 1));
        return substring;
    }

    /*
     *  A NullPointerException is rightfully thrown when the line is null.
     */
    static int calcEndIndex(String subString, String line, int fromIndex) {
        // A separator between a pair of quotes does not end the field: for `"a,b",c` and "," the
        // result is 5. An unmatched quote is ignored.
        final int indexOf = line.indexOf(subString, fromIndex);
        final int firstQuote = line.indexOf(QUOTE, fromIndex);
        if ((firstQuote < 0) || (indexOf < firstQuote)) {
            return (indexOf < 0 ? line.length() : indexOf);
        }
        final int secondQuote = line.indexOf(QUOTE, firstQuote + 1);
        if (secondQuote < 0) {
            return (indexOf < 0 ? line.length() : indexOf);
        }
        return calcEndIndex(subString, line, secondQuote + 1);
    }

    /*
     * Sets all Strings in the array that are <code>null</code> to "".
     * Trims all Strings in the array.
     * Returns an ampty String[] if the parameter is null
     */
    public static String[] normalize(String[] input) {
        // Works in place and returns the same array.
        if (input == null) {
            return new String[0];
        }
        for (int i = 0; i < input.length; i++) {
            input[i] = (input[i] == null ? "" : input[i].trim());
        }
        return input;
    }

}
