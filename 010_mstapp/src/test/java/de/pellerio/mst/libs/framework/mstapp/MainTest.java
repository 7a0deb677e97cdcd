/*
 * Tests starting an application frame through Main in two settings. In this JVM the test checks
 * the shown frame, its title, the flash progress, the content and the machine. In child JVMs it
 * checks two ways a run ends. An uncaught exception in a thread must open a dialog whose
 * Schliessen button ends the process with exit code 1 after the onExit hooks have run. An unknown
 * frame class must make the start fail while the process still ends with 0. The child mains print
 * what they see and the tests match that output; small helpers poll for showing windows and walk
 * component trees by button text.
 */
package de.pellerio.mst.libs.framework.mstapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.logging.gui.ViewerDialog;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Starts an application as its main does and breaks it with an uncaught exception. */
class MainTest {

    /**
     * Polls every 100 ms up to 100 times, about ten seconds, and returns the supplier's last
     * answer. That answer is still null if nothing turned up, and the caller's next use of it then
     * throws.
     */
    static <T> T await(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 100 && found.get() == null; i++) {
            Thread.sleep(100);
        }
        return found.get();
    }

    static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    /**
     * Collects trimmed button texts depth first in component order, so the printed list follows
     * the dialog's layout. A JButton with text is not searched further; one with empty text is
     * searched like any container.
     */
    private static List<String> buttons(java.awt.Container c) {
        final List<String> texts = new ArrayList<String>();
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && !((JButton) child).getText().isEmpty()) {
                texts.add(((JButton) child).getText().trim());
            } else if (child instanceof java.awt.Container) {
                texts.addAll(buttons((java.awt.Container) child));
            }
        }
        return texts;
    }

    @Test
    void startsTheFrame() throws Exception {
        Main.startMSTApp(TestFrame.class.getName(), "Testapp", "Pe", new String[0]);
        final TestFrame frame = (TestFrame) Main.getMstFrameMain();
        assertTrue(frame.isShowing());
        assertEquals("Testapp", frame.getTitle());
        assertEquals(40, TestFrame.flashProgress, "the flash screen shows the start's progress");
        // The label that afterFrameCreated adds must be at index 2, after the two components the
        // content pane already holds.
        assertSame(frame.content, frame.getContentPane().getComponent(2));
        assertEquals(Maschine.Pe, TestFrame.maschine);
        assertEquals(frame.getJMenuBar(), frame.jJMenuBar);
    }

    /** An application broken by an uncaught exception: what its dialog shows, then "Schliessen". */
    public static final class BrokenApp {
        public static void main(String[] args) throws Exception {
            Main.registerForOnExit(() -> System.out.println("onExit"));
            Main.startMSTApp(TestFrame.class.getName(), "Testapp", "Pe", new String[0]);
            // Nothing in this fresh thread catches the exception, so the dialog can only appear if
            // the start set up handling for uncaught exceptions.
            new Thread(() -> {
                throw new IllegalStateException("kaputt");
            }).start();
            final UncaughtExceptionDialog dialog = await(() -> window(UncaughtExceptionDialog.class));
            System.out.println(dialog.getTitle() + " " + buttons(dialog.getRootPane()) + " "
                    + TestFrame.find(dialog.getRootPane(), JTextArea.class).getText().contains("IllegalStateException: kaputt"));
            // the log viewer, opened from the dialog, holds the exception's record
            SwingUtilities.invokeLater(() -> clickButton(dialog, "Protokoll anzeigen"));
            final ViewerDialog viewer = await(() -> window(ViewerDialog.class));
            System.out.println("viewer " + viewer.getText().contains("kaputt"));
            // Both steps run on the event thread in one task; the click on Schliessen is expected
            // to end the JVM with exit code 1.
            SwingUtilities.invokeAndWait(() -> {
                viewer.dispose();
                clickButton(dialog, "Schliessen");
            });
            // If Schliessen did not end the JVM, after ten seconds still running is printed and
            // exit code 3 fails the parent's check for 1.
            Thread.sleep(10000);
            System.out.println("still running");
            System.exit(3);
        }
    }

    @Test
    void showsUncaughtExceptionsAndSchliessenEndsTheApplication() throws Exception {
        final ChildJvm child = ChildJvm.run(null, Map.of(), List.of(), BrokenApp.class);
        assertEquals(1, child.exitCode, child.output);
        assertTrue(child.output.contains("Testapp [Drucken Standarddrucker, eMail, Drucken/Benachrichtigen ..., "
                + "Protokoll anzeigen, Über ..., Schliessen] true\nviewer true\n"), child.output);
        assertTrue(child.output.contains("onExit"), child.output);
    }

    /** Starts a frame class that doesn't exist and catches the failure, as exec:java does. */
    public static final class UnknownFrameApp {
        public static void main(String[] args) {
            // The guard is a daemon, so it doesn't itself keep the JVM alive. If the failed start
            // leaves other threads running, after 20 seconds it prints still running and exits
            // with 3.
            final Thread guard = new Thread(() -> {
                try {
                    Thread.sleep(20000);
                } catch (InterruptedException e) {
                    return;
                }
                System.out.println("still running");
                System.exit(3);
            });
            guard.setDaemon(true);
            guard.start();
            try {
                Main.startMSTApp("no.such.Frame", "Testapp", "Pe", new String[0]);
            } catch (IllegalStateException e) {
                System.out.println("start failed");
            }
        }
    }

    @Test
    void aStartWithAnUnknownFrameClassEnds() throws Exception {
        final ChildJvm child = ChildJvm.run(null, Map.of(), List.of(), UnknownFrameApp.class);
        // Exit code 0 together with both messages shows that the failure was reported, caught
        // here, and that nothing kept the JVM alive until the guard fired.
        assertEquals(0, child.exitCode, child.output);
        assertTrue(child.output.contains("Start der Applikation fehlgeschlagen") && child.output.contains("start failed"),
                child.output);
    }

    private static void clickButton(java.awt.Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && ((AbstractButton) child).getText().trim().equals(text)) {
                ((AbstractButton) child).doClick();
            } else if (child instanceof java.awt.Container) {
                clickButton((java.awt.Container) child, text);
            }
        }
    }
}
