/*
 * Checks a group of small helpers. Public instance fields are read by reflection as table columns,
 * and a class's compile time is read from its class file. Time intervals are turned into text with
 * rounded seconds, longs are converted to int by clamping, text is parsed leniently with
 * fallbacks, text is padded to a fixed width, and ISO dates are parsed and formatted.
 */
package de.pellerio.mst.libs.framework.mstapp.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.util.reflection.PublicFields;
import de.pellerio.mst.libs.framework.mstapp.util.reflection.VersionInfo;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

    /** A table row as applications define one: its public fields are the columns. */
    public static class Row {
        public String name;
        public int count;
        public static int ignored;

        Row(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    @Test
    void publicFieldsGiveTheColumns() {
        final PublicFields<Row> fields = new PublicFields<Row>(Row.class);
        assertEquals(List.of("name", "count"), fields.getSpaltenNamen());
        // getSpalte collects the named field from each row in list order, so rows with count 3 and
        // 5 give [3, 5].
        assertEquals(List.of(3, 5), fields.getSpalte("t", "count", List.of(new Row("a", 3), new Row("b", 5))));
        // A null class is accepted and gives an instance that reports itself trivial.
        assertTrue(new PublicFields<Row>(null).isTrivial());
    }

    @Test
    void versionInfoTellsWhenAClassWasCompiled() {
        final Date compiled = VersionInfo.whenWasLastCompiled(new Row("a", 1));
        // The class file is found from the code source location plus the package path with dots
        // turned into slashes, and its modification time must equal the reported date.
        final File classFile = new File(Row.class.getProtectionDomain().getCodeSource().getLocation().getPath(),
                Row.class.getName().replace('.', '/') + ".class");
        assertEquals(classFile.lastModified(), compiled.getTime());
    }

    @Test
    void intervalsRoundTheSecondsWithCarry() {
        // 185488600 ms is 2 days (172800000) plus 3 h (10800000) plus 31 min (1860000), leaving
        // 28600 ms; 28.6 s rounds up to 29.
        assertEquals("2 Tage 03:31:29", MstDate.msIntervalToText(185488600L));
        // 59.6 s rounds up to 60, which carries into one full minute.
        assertEquals("0 Tage 00:01:00", MstDate.msIntervalToText(59600L));
        // Exactly half a second, 59.5 s, is rounded down to 59.
        assertEquals("0 Tage 00:00:59", MstDate.msIntervalToText(59500L));
        // A negative interval is shown by its absolute value with the prefix "vor ".
        assertEquals("vor 0 Tage 01:00:00", MstDate.msIntervalToText(-3600000L));
    }

    @Test
    void convertsAndParses() throws ParseException {
        // Values outside the int range are clamped to its bounds instead of wrapping.
        assertEquals(Integer.MAX_VALUE, Convert.toInt(Long.MAX_VALUE));
        assertEquals(Integer.MIN_VALUE, Convert.toInt(Long.MIN_VALUE));
        // The fraction of "3.9" is cut off, giving 3; unparsable text gives the given default, or
        // NaN for doubles.
        assertEquals(3, MstParser.parseInteger("3.9"));
        assertEquals(7, MstParser.parseInteger("x", 7));
        assertTrue(MstParser.parseDouble("x").isNaN());
        // Matches do not overlap: "aa" fits twice into "aaaa", not three times.
        assertEquals(2, MstParser.countSubstringsIn("aa", "aaaa"));
        // split fills the missing parts with null up to the requested count of 3.
        assertArrayEquals(new String[] {"a", "b", null}, MstParser.split(",", "a,b", 3));
        // Text longer than the width keeps width minus one characters and ends with "*"; shorter
        // text is padded with spaces; a width of 0 is rejected.
        assertEquals("ab*", new StringPadding(3).format("abcdef"));
        assertEquals("ab ", new StringPadding(3).format("ab"));
        assertThrows(IllegalArgumentException.class, () -> new StringPadding(0));

        final Date date = MstDateFormatISOParser.parse("2007-02-28 09:59:23.209 +0100");
        // 09:59:23.209 at +0100 is 08:59:23.209 UTC, which is this epoch value.
        assertEquals(1172653163209L, date.getTime());
        assertThrows(ParseException.class, () -> MstDateFormatISOParser.parse(""));
        // a four-digit year stays as it is
        assertEquals(-631152000000L, MstDateFormatISOParser.parse("1950-01-01 00:00:00 +0000").getTime());
        // the ISO format shows the milliseconds only where there are some
        assertTrue(MstDateFormat.ISO.format(date).matches("2007-02-2\\d \\d\\d:\\d\\d:23\\.209 [+-]\\d{4}"));
        // The patterns accept any day from 20 to 29 and any hour and minute, because formatting
        // uses the default time zone. Only the seconds, the milliseconds and the offset form are
        // fixed.
        assertTrue(MstDateFormat.ISO.getIFormatAsString().format(new Date(1172653163000L)).matches("2007-02-2\\d \\d\\d:\\d\\d:23 [+-]\\d{4}"));
    }
}
