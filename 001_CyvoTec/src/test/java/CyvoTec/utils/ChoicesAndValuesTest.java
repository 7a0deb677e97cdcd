/*
 * Checks the small value holders of the utils package: the three combo boxes turn a selected index
 * into a channel enum value, msTime converts between milliseconds and seconds and prints itself,
 * and SampleCandleStickXY becomes valid once set.
 */
package CyvoTec.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CyvoTec.DOOCSChannel;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class ChoicesAndValuesTest {

    @Test
    void theComboBoxesReturnTheChosenValue() {
        final StyleComboBox styles = new StyleComboBox();
        final DOOCSChannel.LineStyle[] style = new DOOCSChannel.LineStyle[styles.getItemCount()];
        for (int i = 0; i < style.length; i++) {
            // Selects each index in turn, so the array below gives the combo box's order of items.
            styles.setSelectedIndex(i);
            style[i] = styles.getStyle();
        }
        assertArrayEquals(new DOOCSChannel.LineStyle[] {DOOCSChannel.LineStyle.NoLine, DOOCSChannel.LineStyle.Line,
            DOOCSChannel.LineStyle.LineFilled, DOOCSChannel.LineStyle.Bar, DOOCSChannel.LineStyle.BarFilled,
            DOOCSChannel.LineStyle.VarBar, DOOCSChannel.LineStyle.CandleStickFull, DOOCSChannel.LineStyle.CandleStickAvr,
            DOOCSChannel.LineStyle.StepLine}, style);
        // With no selection (-1), getStyle falls back to NoLine; the marks box likewise falls back
        // to None.
        styles.setSelectedIndex(-1);
        assertEquals(DOOCSChannel.LineStyle.NoLine, styles.getStyle());

        final MarksComboBox marks = new MarksComboBox();
        // Index 8 of the marks box is Diamond.
        marks.setSelectedIndex(8);
        assertEquals(DOOCSChannel.Marks.Diamond, marks.getStyle());
        marks.setSelectedIndex(-1);
        assertEquals(DOOCSChannel.Marks.None, marks.getStyle());

        final InterpretationComboBox interpretations = new InterpretationComboBox();
        interpretations.setSelectedIndex(4);
        // Index 4, the last of its five items, is Q.
        assertEquals(DOOCSChannel.Interpretation.Q, interpretations.getStyle());
        assertEquals(5, interpretations.getItemCount());
    }

    @Test
    void timesAndCandleSticksHoldTheirValues() {
        final msTime t = new msTime(1500);
        // 1500 ms truncates to 1 s.
        assertEquals(1, t.sec());
        final msTime late = new msTime();
        late.setSec(2000000000);
        // 2000000000 s gives 2000000000000 ms, a value that needs a long.
        assertEquals(2000000000000L, late.ms());
        assertEquals(1999999998, late.deltaAbsSec(t));
        final Locale locale = Locale.getDefault();
        final TimeZone zone = TimeZone.getDefault();
        try {
            // English month names and UTC make the expected text fixed: 1500 ms after the epoch
            // prints as 01-Jan-1970 00:00:01.500. The finally block restores both defaults for the
            // other tests.
            Locale.setDefault(Locale.ENGLISH);
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals("01-Jan-1970  00:00:01.500", t.toString());
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }

        final SampleCandleStickXY candle = new SampleCandleStickXY();
        // A new candle is invalid until set is called.
        assertFalse(candle.isValid());
        candle.set(2.0, 10, 20, 1.0, 3.0, 0.5, 0, 1, 2, true);
        assertTrue(candle.isValid());
        // The test expects getYmax to return the fifth argument, 3.0, and getYstatusMax the
        // eighth, 1.
        assertEquals(3.0, candle.getYmax());
        assertEquals(1, candle.getYstatusMax());
    }
}
