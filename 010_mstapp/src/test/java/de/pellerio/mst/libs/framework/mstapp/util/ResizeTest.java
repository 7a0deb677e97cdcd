/*
 * Tests ApplicationResizeManager in ZOOM mode with factors 2 and 2 on a frame whose label is
 * placed by absolute bounds. After the zoom, the frame size, the font size and the label bounds
 * are all doubled. After switching to zoom max only, shrinking the frame below its first size is
 * undone and the label returns to its first size.
 */
package de.pellerio.mst.libs.framework.mstapp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers.ApplicationResizeManager;
import de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers.EZoomModes;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ResizeTest {

    /**
     * Five rounds of an empty event-thread task and a 100 ms pause let queued resize events and
     * their follow-ups run before the asserts.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(100);
        }
    }

    @Test
    void zoomsTheComponentsWithTheFrame() throws Exception {
        final JFrame frame = new JFrame("Zoom");
        // The null layout keeps the label at its set bounds, so the scaled bounds can be checked
        // exactly: 10, 10, 100, 20 times 2 gives 20, 20, 200, 40.
        final JPanel panel = new JPanel(null);
        final JLabel label = new JLabel("Wert");
        SwingUtilities.invokeAndWait(() -> {
            label.setFont(new Font("Dialog", Font.PLAIN, 12));
            label.setBounds(10, 10, 100, 20);
            panel.add(label);
            frame.setContentPane(panel);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
        settle();
        final ApplicationResizeManager[] manager = new ApplicationResizeManager[1];
        SwingUtilities.invokeAndWait(() -> manager[0] = new ApplicationResizeManager(frame, EZoomModes.ZOOM, 2, 2));
        settle();
        assertEquals(new Dimension(800, 600), frame.getSize());
        assertEquals(24f, label.getFont().getSize2D(), 0.01);
        assertEquals(new Rectangle(20, 20, 200, 40), label.getBounds());

        // zoom max only: the frame does not shrink below its first size
        SwingUtilities.invokeAndWait(() -> manager[0].setResizeModeToZoomMaxOnly());
        SwingUtilities.invokeAndWait(() -> frame.setSize(200, 150));
        settle();
        assertEquals(new Dimension(400, 300), frame.getSize());
        assertEquals(12f, label.getFont().getSize2D(), 0.01);
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
