/*
 * Starts the USC client through its main once for the whole class against the USC simulation, then
 * drives it through the private fields of its Controller. Every UI read or action runs on the
 * event dispatch thread through onEdt, and await repeats such calls because discovery, refresh and
 * writes finish asynchronously. The tests share the one running client, so each selects the group
 * and device it needs before checking rows. held and write talk to the simulated QD1 device
 * directly, to check what the client wrote or to change a readback without it.
 */
package de.pellerio.usc.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.md.swingx.JLookupComboBox;
import de.pellerio.md.swingx.JTextFieldFloat;
import de.pellerio.md.swingx.JTextFieldInt;
import de.pellerio.md.swingx.app.Application;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.usc.client.UscSimulation;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The USC client started as its main does, driven through its controller's components. */
class USCClientAppTest {
    @TempDir
    static Path tmp;
    static Controller controller;

    @BeforeAll
    static void start() throws Exception {
        UscSimulation.use(tmp);
        // main returns before the controller is set, so the next step polls the application's
        // private controller field until it is not null.
        USCClientApp.main(new String[0]);
        controller = await(() -> {
            final Application app = Application.getInstance();
            final Field f = USCClientApp.class.getDeclaredField("controller");
            f.setAccessible(true);
            return (Controller) f.get(app);
        }, c -> c != null);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(String name) throws Exception {
        final Field f = Controller.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(controller);
    }

    /**
     * Runs the call on the event dispatch thread and waits for it; checked exceptions are wrapped
     * so they fit a Runnable, and invokeAndWait then reports them to the test as
     * InvocationTargetException.
     */
    static <T> T onEdt(Callable<T> call) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    interface Check<T> {
        boolean test(T value);
    }

    /**
     * Tries up to 200 times with 50 ms pauses, about ten seconds. When the check never passes it
     * returns the last value instead of failing, so the caller's assertion shows what was actually
     * seen.
     */
    static <T> T await(Callable<T> value, Check<T> check) throws Exception {
        T v = null;
        for (int i = 0; i < 200; i++) {
            v = onEdt(value);
            if (check.test(v)) {
                return v;
            }
            Thread.sleep(50);
        }
        return v;
    }

    static List<String> items(JLookupComboBox box) {
        final List<String> items = new ArrayList<String>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        return items;
    }

    /**
     * One string per row from the first three columns, e.g. "CURRENT|Magnet current|12.5 A".
     */
    static List<String> rows(JTable table) {
        final List<String> rows = new ArrayList<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            rows.add(table.getValueAt(r, 0) + "|" + table.getValueAt(r, 1) + "|" + table.getValueAt(r, 2));
        }
        return rows;
    }

    /**
     * Reads a property of QD1 straight from the simulation into the given TDataType and returns
     * its data object, without going through the client.
     */
    static Object held(String property, TDataType data) {
        new TLink("/USC/MAG_LOWC/QUAD.QD1", property, data, null, (short) 1).execute();
        return data.getDataObject();
    }

    static void write(String property, float value) {
        new TLink("/USC/MAG_LOWC/QUAD.QD1", property, null, new TDataType(new float[] {value}), (short) 2).execute();
    }

    @Test
    void findsTheDevicesShowsTheirPropertiesAndWritesSetpoints() throws Exception {
        final JLookupComboBox groups = field("groupCombo");
        final JLookupComboBox devices = field("deviceCombo");
        final JTable table = field("entryTable");
        // Four groups appear only once discovery is done, so the wait is on the list size.
        assertEquals(List.of("ALL", "CAV", "NONE", "QUAD"), await(() -> items(groups), l -> l.size() == 4));
        onEdt(() -> {
            groups.setSelectedItem("QUAD");
            return null;
        });
        assertEquals(List.of("QUAD.QD1", "QUAD.QF1"), onEdt(() -> items(devices)));
        final JMenuItem refreshNow = field("refreshNowMI");
        // SERVICE_LEVEL is hidden, so three rows are expected; the refresh menu item being enabled
        // is awaited as well.
        assertEquals(List.of("CURRENT|Magnet current|12.5 A", "MODE|Supply mode|ON", "RAMP_STEPS|Steps of a ramp|10"),
                await(() -> rows(table), r -> r.size() == 3 && refreshNow.isEnabled()));

        // the timer reads the readbacks again
        write("CURRENT.RDBK", 13.5f);
        // Only the readback changed in the simulation, so the client's periodic read has to pick
        // it up for the first row to show 13.5 A.
        assertTrue(await(() -> rows(table).get(0), r -> r.endsWith("13.5 A")).endsWith("13.5 A"));

        // a float, an integer and an enumeration setpoint
        final JTextFieldFloat floatField = field("valueFloat");
        final JTextFieldInt intField = field("valueInt");
        final JLookupComboBox enumBox = field("valueEnum");
        final JButton apply = field("applyButton");
        final JLabel setpoint = field("statusSetpoint");
        onEdt(() -> {
            // Row 0 is CURRENT, a float property, so the float field takes the input.
            table.setRowSelectionInterval(0, 0);
            floatField.setText("20.5");
            return null;
        });
        assertTrue(onEdt(apply::isEnabled));
        onEdt(() -> {
            apply.doClick();
            return null;
        });
        // The setpoint is read back from the simulation, not from the client, to prove the write
        // reached the server.
        assertEquals(20.5f, await(() -> ((float[]) held("CURRENT.SETPOINT", new TDataType(new float[1])))[0], v -> v == 20.5f));
        assertEquals("Setpoint:20.5 ", await(setpoint::getText, t -> t.equals("Setpoint:20.5 ")));

        onEdt(() -> {
            table.setRowSelectionInterval(2, 2);
            intField.setText("99");
            return null;
        });
        // RAMP_STEPS has limits 1 to 50, so 99 must keep Apply disabled.
        assertFalse(onEdt(apply::isEnabled), "99 is above the maximum 50");
        onEdt(() -> {
            intField.setText("20");
            apply.doClick();
            return null;
        });
        assertEquals(20, await(() -> ((int[]) held("RAMP_STEPS.SETPOINT", new TDataType(new int[1])))[0], v -> v == 20));

        onEdt(() -> {
            // Row 1 is MODE, an enumeration; its choices come from the VALUES list in the
            // simulation's order.
            table.setRowSelectionInterval(1, 1);
            return null;
        });
        assertEquals(List.of("OFF", "STANDBY", "ON"), onEdt(() -> items(enumBox)));
        onEdt(() -> {
            enumBox.setSelectedItem("STANDBY");
            apply.doClick();
            return null;
        });
        final NAME64[] mode = {new NAME64()};
        // The NAME64 array is cast to TCompoundDataObject[] so TDataType takes it as compound
        // data, and the read fills the server's name into it.
        assertEquals("STANDBY", await(() -> ((NAME64[]) held("MODE.SETPOINT",
                new TDataType((TCompoundDataObject[]) mode)))[0].getName(), v -> v.equals("STANDBY")));
    }

    @Test
    void aFailedFirstSearchLeavesReloadEnabled() throws Exception {
        // With the filter set to a single space the search must fail, as the status message below
        // shows.
        System.setProperty("uscserver.address.filter", " ");
        try {
            final Controller failed = onEdt(() -> new Controller(new JFrame()));
            final Field status = Controller.class.getDeclaredField("statusLine");
            final Field reload = Controller.class.getDeclaredField("reloadMI");
            status.setAccessible(true);
            reload.setAccessible(true);
            assertTrue(await(((StatusLine) status.get(failed))::getMessage, m -> m.startsWith(" Search failed")).startsWith(" Search failed"));
            assertTrue(onEdt(((JMenuItem) reload.get(failed))::isEnabled));
            // exiting is called so this extra controller stops its work beside the shared one.
            failed.exiting();
        } finally {
            // Cleared in finally so the filter cannot reach later controllers or reloads.
            System.clearProperty("uscserver.address.filter");
        }
    }

    @Test
    void expertModeShowsHiddenPropertiesAndReloadFindsTheDevicesAgain() throws Exception {
        final JLookupComboBox groups = field("groupCombo");
        final JLookupComboBox devices = field("deviceCombo");
        final JTable table = field("entryTable");
        final JCheckBox expert = field("expertCBx");
        await(() -> items(groups), l -> l.size() == 4);
        onEdt(() -> {
            groups.setSelectedItem("QUAD");
            devices.setSelectedItem("QUAD.QF1");
            // QF1 is selected and expert mode switched on, so the rows come from the second
            // quadrupole including its hidden property.
            expert.doClick();
            return null;
        });
        assertEquals(4, await(() -> rows(table), r -> r.size() == 4).size());
        // SERVICE_LEVEL, written as not visible, appears last once expert mode is on.
        assertTrue(onEdt(() -> rows(table).get(3)).startsWith("SERVICE_LEVEL|"));

        final JMenuItem reload = field("reloadMI");
        onEdt(() -> {
            reload.doClick();
            return null;
        });
        // The same four groups must come back; waiting for reload to be enabled again ensures the
        // new search has finished.
        assertEquals(List.of("ALL", "CAV", "NONE", "QUAD"), await(() -> items(groups), l -> l.size() == 4 && reload.isEnabled()));

        // Help > About
        final JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(table);
        final JMenuBar bar = frame.getJMenuBar();
        // invokeLater instead of onEdt: the About box is a modal dialog, so doClick does not
        // return until it closes and invokeAndWait would hang. The last menu's first item opens
        // it.
        SwingUtilities.invokeLater(() -> ((JMenuItem) bar.getMenu(bar.getMenuCount() - 1).getMenuComponent(0)).doClick());
        final JDialog about = await(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            return null;
        }, d -> d != null);
        // The title is the menu label with its '&' removed.
        assertEquals("About", about.getTitle());
        onEdt(() -> {
            about.dispose();
            return null;
        });
    }
}
