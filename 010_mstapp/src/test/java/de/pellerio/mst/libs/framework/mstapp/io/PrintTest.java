/*
 * Tests MstPrintForm's menu items and direct print calls against real print queues: the default
 * one and one named PETRA. Each test is skipped unless both exist. Before each test a frame
 * showing a label is created on the event thread; afterwards it is disposed and printer.logbook is
 * cleared. Success is seen by polling counts until they grow: files in the PDF folder of the home
 * directory, or the jobs lpstat lists for a queue.
 */
package de.pellerio.mst.libs.framework.mstapp.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;
import de.pellerio.mst.libs.framework.mstapp.mode.MaschineMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.IntSupplier;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Prints to the CUPS queues that .ci/run sets up: the default queue PDF and the logbook queue
 * PETRA, both writing PDF files to ~/PDF (Debian's cups-pdf).
 */
class PrintTest {
    private JFrame frame;
    private JLabel component;

    @BeforeEach
    void show() throws Exception {
        final PrintService standard = PrintServiceLookup.lookupDefaultPrintService();
        // assumeTrue skips the tests, rather than failing them, on a machine without these queues.
        assumeTrue(standard != null && queueExists("PETRA"), "needs the CUPS queues PDF and PETRA");
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame("Druck");
            component = new JLabel("Zu drucken");
            frame.add(component);
            frame.setSize(300, 200);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void hide() throws Exception {
        System.clearProperty("printer.logbook");
        if (frame != null) {
            // frame is null when the assumption skipped the setup; otherwise it is disposed on the
            // event thread, where it was built.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    private static boolean queueExists(String queue) {
        for (PrintService s : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (s.getName().equals(queue)) {
                return true;
            }
        }
        return false;
    }

    private static int pdfs() {
        final String[] files = new File(System.getProperty("user.home"), "PDF").list();
        // list returns null when the folder is missing, which counts as zero files.
        return files == null ? 0 : files.length;
    }

    /** Jobs the queue has received, done or not. */
    private static int jobs(String queue) {
        try {
            final Process p = new ProcessBuilder("lpstat", "-W", "all", "-o", queue).start();
            final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            // Only job lines are counted, which begin with the queue name and a hyphen; if lpstat
            // cannot run the result is -1.
            return (int) out.lines().filter(l -> l.startsWith(queue + "-")).count();
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean grows(IntSupplier count, int before) throws InterruptedException {
        // Polls every 100 ms up to 300 times, about 30 seconds, until the count rises above
        // before.
        for (int i = 0; i < 300 && count.getAsInt() <= before; i++) {
            Thread.sleep(100);
        }
        return count.getAsInt() > before;
    }

    @Test
    void printsOnTheDefaultAndOnANamedPrinter() throws Exception {
        int before = pdfs();
        final JMenuItem item = MstPrintForm.getMenuPrintDefaultPrinter(component);
        SwingUtilities.invokeAndWait(item::doClick);
        assertTrue(grows(PrintTest::pdfs, before), "a PDF from the default queue");

        before = jobs("PETRA");
        // A job count above the one taken before shows the component reached PETRA without any
        // dialog.
        SwingUtilities.invokeAndWait(() -> new MstPrintForm().printWithoutDialog(component, "PETRA"));
        assertTrue(grows(() -> jobs("PETRA"), before), "a job in the named queue");
    }

    @Test
    void printsToTheMachinesLogbookOrElseTheDefaultPrinter() throws Exception {
        // For Pe the item names PETRA's logbook and is enabled, and its click must add a job to
        // PETRA.
        final JMenuItem item = MstPrintForm.getMenuPrintDefaultLogbookPrinter(component, new MaschineMgr(Maschine.Pe));
        assertEquals("Drucken PETRA Logbuch", item.getText());
        assertTrue(item.isEnabled());
        int before = jobs("PETRA");
        SwingUtilities.invokeAndWait(item::doClick);
        assertTrue(grows(() -> jobs("PETRA"), before), "the logbook entry in the machine's logbook queue");

        // without a logbook for the machine the entry goes to the default printer
        assertFalse(MstPrintForm.getMenuPrintDefaultLogbookPrinter(component, new MaschineMgr(Maschine.NA)).isEnabled());
        // The default queue's name is read so its jobs can be counted the same way as PETRA's.
        final String standard = PrintServiceLookup.lookupDefaultPrintService().getName();
        before = jobs(standard);
        SwingUtilities.invokeAndWait(() -> new MstPrintForm().printToLogbookWithoutDialog(component, Maschine.NA));
        assertTrue(grows(() -> jobs(standard), before), "the logbook entry on the default printer");

        // the JVM property names the logbook queue
        System.setProperty("printer.logbook", "PETRA");
        before = jobs("PETRA");
        // With the property set, the entry for machine D2 must land in PETRA, the queue the
        // property names.
        SwingUtilities.invokeAndWait(() -> new MstPrintForm().printToLogbookWithoutDialog(component, Maschine.D2));
        assertTrue(grows(() -> jobs("PETRA"), before), "the logbook entry in the queue the property names");
    }
}
