/*
 * Checks in a child JVM that the abort button of a flash screen ends the program through the exit
 * path that runs the onExit hooks. The child shows a flash screen at 30 percent and clicks its
 * first JButton on the event thread. If the JVM survived the next ten seconds, it would print
 * still running.
 */
package de.pellerio.mst.libs.framework.mstapp.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.ChildJvm;
import de.pellerio.mst.libs.framework.mstapp.Main;
import de.pellerio.mst.libs.framework.mstapp.TestFrame;

import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FlashScreenTest {

    /** Shows a flash screen and presses its abort button. */
    public static final class AbortMain {
        public static void main(String[] args) throws Exception {
            Main.registerForOnExit(() -> System.out.println("onExit"));
            SwingUtilities.invokeAndWait(() -> {
                final MstFrameFlash flash = new MstFrameFlash("Test", "Test startet");
                flash.onProgress(new Progress("Schritt", 30));
                TestFrame.find(flash.getContentPane(), JButton.class).doClick();
            });
            Thread.sleep(10000);
            System.out.println("still running");
        }
    }

    @Test
    void theAbortButtonEndsTheProgramThroughExit() throws Exception {
        final ChildJvm child = ChildJvm.run(null, Map.of(), List.of(), AbortMain.class);
        // Exit code 0, onExit and no still running together show that the abort exited normally
        // and ran the hooks before main could finish its sleep.
        assertEquals(0, child.exitCode, child.output);
        assertTrue(child.output.contains("onExit"), child.output);
        assertTrue(!child.output.contains("still running"));
    }
}
