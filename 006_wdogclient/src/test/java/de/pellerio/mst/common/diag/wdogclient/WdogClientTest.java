/*
 * Drives the watchdog client window against simulated watchdog servers, touching components only
 * on the Swing event thread. simulate fills the simulation with servers, subsystems and two
 * processes, and a test can call it again midway to change what the server answers. onEdt, items
 * and rows read the window's combo boxes and process table, await polls a condition, and command
 * reads back what the client wrote to a server property. Each test disposes the window it opened,
 * because findShown takes the first showing client frame and could otherwise pick up a leftover
 * one.
 */
package de.pellerio.mst.common.diag.wdogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.ser.tclientlib.Simulation;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WdogClientTest {
    @TempDir
    Path tmp;

    /**
     * Address prefix of the one server the tests talk to; the two lines without it only add more
     * servers for the selection lists.
     */
    private static final String SERVER = "/WD/PC1_WD/#0/";

    /**
     * Only the running flag of alarmsrv varies, so calling this again with 1 lets a test see the
     * monitoring pick up the change; the start time 1000 and stop time 2000 are what rows compares
     * against.
     */
    private void simulate(int alarmsrvRunning) {
        Simulation.use(tmp,
                SERVER + "SUBSYSTEM = \"DIAG\"",
                SERVER + "PROCESSINF = {alias=\"archiver\"; exe=\"/opt/bin/archiver\"; autoRestart=1; running=1; started=1000},"
                        + " {alias=\"alarmsrv\"; exe=\"/opt/bin/alarmsrv\"; running=" + alarmsrvRunning + "; stopped=2000}",
                SERVER + "ALIASSTART =", SERVER + "ALIASSTOP =", SERVER + "AUTORST =", SERVER + "REBOOTPC = 5",
                "/WD/PC1_MAIN/#0/SUBSYSTEM = \"DIAG\"", "/WD/LAB_WD/#0/SUBSYSTEM = \"LAB\"");
    }

    /**
     * Runs the call on the event thread and waits for it; a checked exception is wrapped so that
     * invokeAndWait fails with it, and lambdas with nothing to give back return null.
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

    /**
     * Text form of each entry in list order, so a whole combo box compares against one
     * List.of(...).
     */
    static List<String> items(JComboBox<?> box) {
        final List<String> items = new ArrayList<String>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i).toString());
        }
        return items;
    }

    static List<String> rows(JTable table) {
        final List<String> rows = new ArrayList<String>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // Column 3 is replaced by "time" when it equals the formatted time, 1000 for row 0
            // (the archiver) and 2000 for every later row (the alarmsrv), so the check relies on
            // that row order.
            rows.add(table.getValueAt(r, 0) + "|" + table.getValueAt(r, 1) + "|" + table.getValueAt(r, 2) + "|"
                    + (table.getValueAt(r, 3).equals(WdogClient.getTimeStamp(r == 0 ? 1000 : 2000)) ? "time" : table.getValueAt(r, 3)));
        }
        return rows;
    }

    /**
     * Tries up to 100 times with 50 ms pauses, about five seconds, evaluating the condition on the
     * event thread, and answers false if it never held.
     */
    private static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (onEdt(condition)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static String command(String property) {
        // The 128-char buffer starts filled with NUL characters, which trim removes, leaving only
        // the text the client wrote.
        final TDataType data = new TDataType(new char[128]);
        new TLink("/WD/PC1_WD/#0", property, data, null, (short) 1).execute();
        return new String((char[]) data.getDataObject()).trim();
    }

    @Test
    void findsTheWatchdogServersAndConnects() throws Exception {
        simulate(0);
        final WdogClient client = onEdt(WdogClient::new);
        assertEquals(List.of("DEFAULT", "WD"), onEdt(() -> items(client.JComboBox_deviceContext)));
        onEdt(() -> {
            client.JComboBox_deviceContext.setSelectedItem("WD");
            return null;
        });
        assertEquals(List.of("ALL", "DIAG", "LAB"), onEdt(() -> items(client.JComboBox_deviceSubsystem)));
        // The servers come sorted, and PC1_MAIN is left out although it sits in context WD too.
        assertEquals(List.of("LAB_WD", "PC1_WD"), onEdt(() -> items(client.JComboBox_deviceServer)));
        onEdt(() -> {
            client.JComboBox_deviceSubsystem.setSelectedItem("DIAG");
            client.JButton_connect.doClick();
            return null;
        });
        // The archiver has autoRestart=1 and running=1, which shows as YES and Started; the
        // alarmsrv has neither, which shows as NO and Stopped.
        assertEquals(List.of("archiver|YES|Started|time", "alarmsrv|NO|Stopped|time"), onEdt(() -> rows(client.JTable_processList)));
        onEdt(() -> {
            client.dispose();
            return null;
        });
    }

    @Test
    void monitorsTheProcessesAndSendsCommands() throws Exception {
        simulate(0);
        // main opens its own window, so the test finds it through the list of frames instead of
        // holding a reference.
        WdogClient.main(new String[] {"/WD/PC1_WD"});
        assertTrue(await(() -> findShown() != null && findShown().JTable_processList.getRowCount() == 2));
        final WdogClient client = findShown();
        final JTable table = client.JTable_processList;

        simulate(1);
        // Only the running flag changed, so the autorestart column stays NO while the state turns
        // to Started.
        assertTrue(await(() -> rows(table).get(1).startsWith("alarmsrv|NO|Started")), "the monitoring link follows the server");

        onEdt(() -> {
            table.setRowSelectionInterval(0, 0);
            client.JButton_start.doClick();
            return null;
        });
        // Start writes the alias of the selected row to ALIASSTART; below, stop writes to
        // ALIASSTOP, and the autorestart buttons write the exe path plus a true or false flag to
        // AUTORST.
        assertEquals("archiver", command("ALIASSTART"));
        onEdt(() -> {
            table.setRowSelectionInterval(1, 1);
            client.JButton_stop.doClick();
            client.JButton_autorestartOn.doClick();
            return null;
        });
        assertEquals("alarmsrv", command("ALIASSTOP"));
        assertEquals("/opt/bin/alarmsrv,true", command("AUTORST"));
        onEdt(() -> {
            client.JButton_autorestartOff.doClick();
            return null;
        });
        assertEquals("/opt/bin/alarmsrv,false", command("AUTORST"));

        // The button is clicked with invokeLater, not onEdt, because it opens a confirmation
        // dialog that would block invokeAndWait until answered; the polling below clicks that
        // dialog's yes button.
        SwingUtilities.invokeLater(client.JButton_start1::doClick);
        assertTrue(await(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    for (JButton b : buttons((Container) w)) {
                        // The yes button is matched by the look and feel's own text, so the match
                        // holds whatever text that is.
                        if (b.getText().equals(javax.swing.UIManager.getString("OptionPane.yesButtonText"))) {
                            b.doClick();
                            return true;
                        }
                    }
                }
            }
            return false;
        }));
        final int[] reboot = new int[1];
        assertTrue(await(() -> {
            // The simulation starts REBOOTPC at 5, and it reads 0 once the client's reboot command
            // has been written.
            new TLink("/WD/PC1_WD/#0", "REBOOTPC", new TDataType(reboot), null, (short) 1).execute();
            return reboot[0] == 0;
        }), "the reboot command reached the server");
        onEdt(() -> {
            client.dispose();
            return null;
        });
    }

    @Test
    void reportsAServerThatIsNotThere() throws Exception {
        simulate(0);
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The client's error text is expected on standard output, so that stream is captured while
        // the window starts and is always restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            WdogClient.main(new String[] {"/LAB/NOSUCH_WD"});
            assertTrue(await(() -> findShown() != null));
        } finally {
            System.setOut(out);
        }
        // The captured output becomes the failure message, so any other printed error shows up in
        // the report.
        assertTrue(printed.toString().contains("Error : link.attach 45"), printed.toString());
        onEdt(() -> {
            findShown().dispose();
            return null;
        });
    }

    private static WdogClient findShown() {
        // Returns the first showing client frame, or null; disposed frames are not showing and are
        // skipped.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof WdogClient && f.isShowing()) {
                return (WdogClient) f;
            }
        }
        return null;
    }

    private static List<JButton> buttons(Container c) {
        final List<JButton> found = new ArrayList<JButton>();
        // Searches depth-first, and a button's own children are not searched.
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                found.add((JButton) child);
            } else if (child instanceof Container) {
                found.addAll(buttons((Container) child));
            }
        }
        return found;
    }
}
