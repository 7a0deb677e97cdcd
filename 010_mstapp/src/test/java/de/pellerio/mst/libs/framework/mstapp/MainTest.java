package de.pellerio.mst.libs.framework.mstapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.logging.gui.ViewerDialog;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Starts an application as its main does and breaks it with an uncaught exception. */
class MainTest {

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
    void startsTheFrameAndShowsUncaughtExceptions() throws Exception {
        Main.startMSTApp(TestFrame.class.getName(), "Testapp", "Pe", new String[0]);
        final TestFrame frame = (TestFrame) Main.getMstFrameMain();
        assertTrue(frame.isShowing());
        assertEquals("Testapp", frame.getTitle());
        assertEquals(40, TestFrame.flashProgress, "the flash screen shows the start's progress");
        assertSame(frame.content, frame.getContentPane().getComponent(2));
        assertEquals(Maschine.Pe, TestFrame.maschine);
        assertEquals(frame.getJMenuBar(), frame.jJMenuBar);

        new Thread(() -> {
            throw new IllegalStateException("kaputt");
        }).start();
        final UncaughtExceptionDialog dialog = await(() -> window(UncaughtExceptionDialog.class));
        assertNotNull(dialog);
        assertEquals("Testapp", dialog.getTitle());
        assertTrue(TestFrame.find(dialog.getRootPane(), JTextArea.class).getText().contains("IllegalStateException: kaputt"));
        assertEquals(List.of("Drucken Standarddrucker", "eMail", "Drucken/Benachrichtigen ...", "Protokoll anzeigen",
                "Über ...", "Schliessen"), buttons(dialog.getRootPane()));

        // the log viewer, opened from the dialog, holds the exception's record
        SwingUtilities.invokeLater(() -> clickButton(dialog, "Protokoll anzeigen"));
        final ViewerDialog viewer = await(() -> window(ViewerDialog.class));
        assertTrue(viewer.getText().contains("kaputt"));
        SwingUtilities.invokeAndWait(() -> {
            viewer.dispose();
            clickButton(dialog, "Schliessen");
        });
        assertTrue(!dialog.isShowing());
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
