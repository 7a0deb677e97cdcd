/*
 * Starts the displayer through main, first with all seven arguments and then with only the four
 * required ones, and checks the title, machine, panel and command port. The tests run in their
 * stated order and share the static temporary repository, and each reads the frame that main
 * registers with Main. send delivers commands to the port as one ASCII line per connection, and
 * await polls for their effect.
 */
package de.pellerio.mst.common.ser.jddddisplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.framework.mstapp.Main;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JdddDisplayerTest {
    /**
     * The directory is static, so both ordered tests write their panel files into the same one.
     */
    @TempDir
    static Path repository;

    private static void send(int port, String command) throws Exception {
        try (Socket s = new Socket("127.0.0.1", port); OutputStream out = s.getOutputStream()) {
            out.write((command + "\n").getBytes(StandardCharsets.US_ASCII));
        }
    }

    /**
     * Up to 100 checks 100 ms apart, about ten seconds, then one last check whose result is
     * returned.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose a free port, and its number is still returned after the
        // socket closes, so the displayer can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    @Order(1)
    void showsThePanelAndAnswersItsPort() throws Exception {
        Files.writeString(repository.resolve("PETRA_vacuum.xml"), "<panel/>");
        final int port = freePort();
        final String capture = "target/jddd-test";
        // The arguments in order are title, repository, panel file, address, console flag, capture
        // file prefix and command port.
        JdddDisplayer.main(new String[] {"Vakuum", repository.toString(), "PETRA_vacuum.xml", "/PETRA/", "hideConsole", capture,
                Integer.toString(port)});
        final JdddDisplayer frame = (JdddDisplayer) Main.getMstFrameMain();
        assertEquals("Vakuum (PETRA_vacuum.xml) [jDDD Displayer Version 2.3.1]", frame.getTitle());
        // The machine comes from the address: /PETRA/ gives Pe here, and /LINAC/ gives L2 in the
        // second test.
        assertEquals(Maschine.Pe, frame.getMstApp().getMaschineMgr().getMaschine());
        assertEquals("PETRA_vacuum.xml", ((JPanel) frame.getContentPane().getComponent(2)).getName());
        assertFalse(editor.Console.getInstance().isVisible());

        send(port, "setInvisible");
        assertTrue(await(() -> !frame.isVisible()));
        send(port, "setVisible");
        assertTrue(await(() -> frame.isVisible() && frame.isAlwaysOnTop()));
        Thread.sleep(500);
        final int[][] sizes = {{1280, 1024}, {800, 600}, {400, 320}};
        for (int[] size : sizes) {
            // Old captures are deleted first, so a non-empty file below can only come from this
            // capture; each file is named prefix_width.png.
            new File(capture + "_" + size[0] + ".png").delete();
        }
        send(port, "doCapture");
        for (int[] size : sizes) {
            final File file = new File(capture + "_" + size[0] + ".png");
            assertTrue(await(() -> file.length() > 0), file.toString());
            // A file can be non-empty before writing has finished, so the short pause lets the
            // image be complete before it is read.
            Thread.sleep(200);
            final BufferedImage image = ImageIO.read(file);
            assertEquals(size[0], image.getWidth());
            assertEquals(size[1], image.getHeight());
        }

        // on exit the listener stops: after the next connection no command is taken
        frame.onExit();
        send(port, "setInvisible");
        // The first connection after onExit is still handled, so the frame hides.
        assertTrue(await(() -> !frame.isVisible()));
        Thread.sleep(300);
        try {
            // This command either finds no listener, which throws and is ignored, or is not
            // carried out; either way the frame must stay hidden.
            send(port, "setVisible");
        } catch (java.io.IOException closedOrRefused) {
            // nothing listens any more
        }
        Thread.sleep(500);
        assertFalse(frame.isVisible());
    }

    @Test
    @Order(2)
    void startsWithTheFourRequiredArgumentsOnly() throws Exception {
        Files.writeString(repository.resolve("LINAC_rf.xml"), "<panel/>");
        JdddDisplayer.main(new String[] {"RF", repository.toString(), "LINAC_rf.xml", "/LINAC/"});
        final JdddDisplayer frame = (JdddDisplayer) Main.getMstFrameMain();
        assertEquals(Maschine.L2, frame.getMstApp().getMaschineMgr().getMaschine());
        assertEquals("LINAC_rf.xml", ((JPanel) frame.getContentPane().getComponent(2)).getName());
    }
}
