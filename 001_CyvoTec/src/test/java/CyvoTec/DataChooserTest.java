/*
 * Drives DataChooserFrame on the Swing event thread: it finds the frame's spinners and buttons by
 * walking its component tree, sets values, presses OK or Cancel and checks the text left in the
 * target field. The three frames share one field, so each expected text depends on the step before
 * it.
 */
package CyvoTec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class DataChooserTest {

    /**
     * Depth-first collection of components of the given type; a match is not searched further, so
     * its own children are not added. Returns the list it was given, filled.
     */
    static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            } else if (c instanceof Container) {
                find((Container) c, type, found);
            }
        }
        return found;
    }

    /**
     * Clicks every button labelled OK; doClick runs the button's listeners before it returns.
     */
    static void ok(DataChooserFrame frame) {
        for (JButton b : find(frame.getContentPane(), JButton.class, new ArrayList<JButton>())) {
            if ("OK".equals(b.getText())) {
                b.doClick();
            }
        }
    }

    @Test
    void okWritesTheChosenDateOrTheEndOfTheIntervalIntoTheField() throws Exception {
        final JTextField field = new JTextField("unchanged");
        // invokeAndWait builds and clicks the frame on the event thread and returns only when that
        // is done, so the assertion after it sees the written text.
        EventQueue.invokeAndWait(() -> {
            final DataChooserFrame frame = new DataChooserFrame(new GregorianCalendar(2026, Calendar.MAY, 4, 10, 20), field, false);
            find(frame.getContentPane(), JSpinner.class, new ArrayList<JSpinner>()).get(0)
                    .setValue(new GregorianCalendar(2026, Calendar.MAY, 4, 12, 34).getTime());
            ok(frame);
        });
        // Day.month.two-digit year, then hour:minute, taken from the spinner value 4 May 2026
        // 12:34 and not from the 10:20 the frame started with.
        assertEquals("04.05.26 12:34", field.getText());

        EventQueue.invokeAndWait(() -> {
            final Calendar interval = Calendar.getInstance();
            interval.setTimeInMillis(0);
            // The interval starts at epoch zero. The spinners are then set to 1, 1 and 30, and the
            // expected text 05.05.26 11:30 is 10:00 on 04.05.26 moved on by one day, one hour and
            // thirty minutes.
            final DataChooserFrame frame = new DataChooserFrame(interval, new GregorianCalendar(2026, Calendar.MAY, 4, 10, 0), field, true);
            final List<JSpinner> spinners = find(frame.getContentPane(), JSpinner.class, new ArrayList<JSpinner>());
            spinners.get(0).setValue(1);
            spinners.get(1).setValue(1);
            spinners.get(2).setValue(30);
            ok(frame);
        });
        assertEquals("05.05.26 11:30", field.getText());

        // cancel keeps the field
        EventQueue.invokeAndWait(() -> {
            final DataChooserFrame frame = new DataChooserFrame(new GregorianCalendar(2020, Calendar.JANUARY, 1), field, false);
            for (JButton b : find(frame.getContentPane(), JButton.class, new ArrayList<JButton>())) {
                if ("Cancel".equals(b.getText())) {
                    b.doClick();
                }
            }
        });
        // Still the text from the second step: Cancel writes nothing, although this frame was
        // built for 2020.
        assertEquals("05.05.26 11:30", field.getText());
    }
}
