/*
 * Starts the viewer against simulated device sets in two server contexts, reads back what each
 * device tab shows, and checks that switching the server choice rebuilds the tabs with the other
 * context's data. device builds the simulation lines for one device, shown flattens the tab pane
 * into strings on the Swing thread, find locates a component by type, and await polls until the
 * strings match. After the switch the test clears the lists of the old displays and checks that
 * they stay empty, showing that those displays no longer receive rows.
 */
package de.pellerio.mst.common.pintlk.badgerviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import de.pellerio.mst.libs.framework.mstapp.Main;
import de.pellerio.mst.libs.framework.mstapp.MstFrameMain;
import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahl;
import de.pellerio.mst.libs.pintlk.badgerviewer.display.DeviceDisplay;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.DachsEntry;
import de.pellerio.mst.libs.ser.tclientlib.Simulation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the BadgerViewer as its main does, on a console's host name (see on-console-host). */
class BadgerViewerTest {
    @TempDir
    Path tmp;

    /**
     * Builds the property lines of one device under /context/BadgersSet/device/, one per line;
     * ItemCount = 2 is written only when count is true, and the system message is always "Hinweis
     * " plus the device name.
     */
    private static String device(String context, String device, String accelerator, String postings, boolean count) {
        final String at = "/" + context + "/BadgersSet/" + device + "/";
        return (count ? at + "ItemCount = 2\n" : "") + at + "DisplayedAcceler = \"" + accelerator + "\"\n"
                + at + "AcquisitionPosting = " + postings + "\n" + at + "SystemMessage = \"Hinweis " + device + "\"";
    }

    /** What the tabs show, read on the Swing thread: header texts, rows with background, admin texts. */
    private static List<String> shown(JTabbedPane tabs) throws Exception {
        final AtomicReference<List<String>> result = new AtomicReference<List<String>>();
        SwingUtilities.invokeAndWait(() -> {
            final List<String> lines = new ArrayList<String>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                final StringBuilder header = new StringBuilder();
                // The tab header is cast as a container holding only labels, and their texts are
                // joined without a separator into "device: accelerator".
                for (Component c : ((Container) tabs.getTabComponentAt(i)).getComponents()) {
                    header.append(((JLabel) c).getText());
                }
                lines.add("tab " + header);
                final DeviceDisplay display = (DeviceDisplay) tabs.getComponentAt(i);
                @SuppressWarnings("unchecked")
                final JList<Object> list = find(display, JList.class);
                for (int row = 0; row < list.getModel().getSize(); row++) {
                    final Object entry = list.getModel().getElementAt(row);
                    // Rendering with selected and focus both false gives the entry's own
                    // background rather than the selection colour; green and red are named, and
                    // any other colour is printed as it is.
                    final Color bg = list.getCellRenderer().getListCellRendererComponent(list, entry, row, false, false)
                            .getBackground();
                    // The first six characters of each entry's text are dropped before the
                    // comparison.
                    lines.add(((DachsEntry) entry).getText().substring(6) + (Color.GREEN.equals(bg) ? " green" : Color.RED.equals(bg) ? " red" : " " + bg));
                }
                // Only labels lying directly in the display are read, and they become the admin
                // lines.
                for (Component c : display.getComponents()) {
                    if (c instanceof JLabel) {
                        lines.add("admin " + ((JLabel) c).getText());
                    }
                }
            }
            result.set(lines);
        });
        return result.get();
    }

    /**
     * Depth-first search that returns the first component of the type, or null; a matching
     * component is not searched further.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                final T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Rechecks up to 100 times with 100 ms pauses, about ten seconds, and then returns the result
     * of one last comparison.
     */
    private static boolean await(JTabbedPane tabs, List<String> expected) throws Exception {
        for (int i = 0; i < 100 && !expected.equals(shown(tabs)); i++) {
            Thread.sleep(100);
        }
        return expected.equals(shown(tabs));
    }

    @Test
    void showsATabPerDeviceAndFollowsTheServerChoice() throws Exception {
        // The start depends on the host name (see the class comment), so on any other host the
        // test is skipped instead of failing.
        assumeTrue(InetAddress.getLocalHost().getHostName().equals("MCSW7TESTPC"), "runs on a console's host name only");
        // As the lists below show, the entry with d2val=1 is expected in green, and the one with
        // d2val=0 in red with VERWEIGERT.
        final String granted = "{name=\"Anna\"; d1val=0; d2val=1}";
        final String refused = "{name=\"Bernd\"; d1val=0; d2val=0}";
        // The LINAC2 device in Common.SIM is built without ItemCount, and after the switch it
        // shows a single red "illegal property" row.
        Simulation.use(tmp,
                device("Common", "LINAC2", "LINAC II", granted + ", " + refused, true),
                device("Common", "DESY2", "DESY II", refused, true),
                device("Common", "PETRA", "PETRA III", granted, true),
                device("Common.SIM", "LINAC2", "LINAC SIM", granted, false),
                device("Common.SIM", "DESY2", "DESY SIM", granted, true),
                device("Common.SIM", "PETRA", "PETRA SIM", granted, true));
        BadgerViewer.main(new String[0]);
        final MstFrameMain frame = Main.getMstFrameMain();
        // The tab pane is expected as the third component of the content pane.
        final JTabbedPane tabs = (JTabbedPane) frame.getContentPane().getComponent(2);

        assertTrue(await(tabs, List.of(
                "tab LINAC2: LINAC II", "> Anna green", "> Bernd VERWEIGERT red", "admin Hinweis LINAC2",
                "tab DESY2: DESY II", "> Bernd VERWEIGERT red", "admin Hinweis DESY2",
                "tab PETRA: PETRA III", "> Anna green", "admin Hinweis PETRA")), shown(tabs).toString());

        // The current displays are kept so that, after the switch, the test can check they stopped
        // reading.
        final List<DeviceDisplay> replaced = new ArrayList<DeviceDisplay>();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                replaced.add((DeviceDisplay) tabs.getComponentAt(i));
            }
        });
        // Switching to simulation changes the context, which shows up as the SIM accelerator names
        // in the headers.
        frame.getMstApp().getServerAnwahlMgr().setServerAnwahl(ServerAnwahl.SIMULATION);
        assertTrue(await(tabs, List.of(
                "tab LINAC2: LINAC SIM", "> illegal property red", "admin Hinweis LINAC2",
                "tab DESY2: DESY SIM", "> Anna green", "admin Hinweis DESY2",
                "tab PETRA: PETRA SIM", "> Anna green", "admin Hinweis PETRA")), shown(tabs).toString());

        // a replaced display reads no more: the rows taken from it stay away
        final List<DefaultListModel<?>> models = new ArrayList<DefaultListModel<?>>();
        SwingUtilities.invokeAndWait(() -> {
            for (DeviceDisplay display : replaced) {
                models.add((DefaultListModel<?>) find(display, JList.class).getModel());
                models.get(models.size() - 1).clear();
            }
        });
        // Clearing the old models and then waiting 1.5 s gives any reader still active time to add
        // rows again, which the check would catch.
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> models.forEach(model -> assertEquals(0, model.getSize())));
    }
}
