/*
 * Builds a Device from a context and a name on the simulated control system, shows it in a
 * DeviceDisplay, and compares what the display shows as text lines. A second test points the
 * simulation at a file that does not exist. It then checks that the device still reports its name,
 * while reading its entries throws with an initialisation message.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.pintlk.badgerviewer.display.DeviceDisplay;
import de.pellerio.mst.libs.ser.tclientlib.Simulation;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;

import java.awt.Component;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A device's readers and its display, on a simulation file. */
class DeviceTest {
    /**
     * A fresh folder for each test holds the simulation file written by Simulation.use.
     */
    @TempDir
    Path tmp;

    /** The display's rows and labels, read on the Swing thread. */
    private static List<String> shown(DeviceDisplay display) throws Exception {
        // Swing components are read on the event dispatch thread. The list is passed out through
        // an AtomicReference because the lambda cannot assign a local. Each component must be a
        // JLabel or a JScrollPane around a JList of DachsEntry; any other type ends in a
        // ClassCastException.
        final AtomicReference<List<String>> result = new AtomicReference<List<String>>();
        SwingUtilities.invokeAndWait(() -> {
            final List<String> lines = new ArrayList<String>();
            for (Component c : display.getComponents()) {
                if (c instanceof JLabel) {
                    lines.add("label " + ((JLabel) c).getText());
                } else {
                    final JList<?> list = (JList<?>) ((JScrollPane) c).getViewport().getView();
                    for (int row = 0; row < list.getModel().getSize(); row++) {
                        lines.add(((DachsEntry) list.getModel().getElementAt(row)).getText());
                    }
                }
            }
            result.set(lines);
        });
        return result.get();
    }

    @Test
    void aDeviceWithoutAdminTextShowsItsPostings() throws Exception {
        Simulation.use(tmp, "/Common/BadgersSet/PETRA/ItemCount = 1",
                "/Common/BadgersSet/PETRA/DisplayedAcceler = \"PETRA III\"",
                "/Common/BadgersSet/PETRA/AcquisitionPosting = {name=\"Frank\"; d1val=0; d2val=1}");
        final Device device = new Device("Common", "PETRA");
        final DeviceDisplay display = new DeviceDisplay(device);
        // One header label with the displayed name after ": ", one posting row for the single
        // item, and a trailing empty label.
        final List<String> expected = List.of("label : PETRA III", "--:-- > Frank", "label ");
        // The display fills in asynchronously, so the check polls for up to five seconds. The
        // checked exception from shown is wrapped because BooleanSupplier cannot throw it. The
        // second lambda builds the failure message only on failure, from what the display shows
        // then.
        assertTrue(Simulation.await(() -> {
            try {
                return expected.equals(shown(display));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }), () -> {
            try {
                return shown(display).toString();
            } catch (Exception e) {
                return e.toString();
            }
        });
        // The tine.sim property set by Simulation.use stays set in this JVM after the test.
        display.setDevice(null);
        device.terminate();
    }

    @Test
    void aDeviceWhoseLinksFailKeepsItsNameAndReportsTheFailure() throws Exception {
        // Simulation.use is not used here, so the property names a file that is never written and
        // the device's links fail.
        System.setProperty("tine.sim", tmp.resolve("missing.txt").toString());
        final Device device = new Device("Common", "LINAC2");
        assertEquals("LINAC2", device.getDeviceName());
        final TineLinkException failure = assertThrows(TineLinkException.class, device::getEntries);
        assertTrue(failure.getMessage().contains("Initialisierung"), failure.getMessage());
        device.terminate();
    }
}
