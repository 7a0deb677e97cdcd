/*
 * Checks device discovery in-process, through the groups and filters of TDeviceDiscoverer, and in
 * child JVMs, through the discoverer's own main and the client's File > Exit. The child processes
 * get the same class path and the simulation folder through the tine.sim property, and their
 * combined output is searched for log lines.
 */
package de.pellerio.usc.client.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.md.swingx.app.Application;
import de.pellerio.usc.client.UscSimulation;
import de.pellerio.usc.client.model.USCDevice;
import de.pellerio.usc.client.model.USCModel;
import de.pellerio.usc.client.ui.USCClientApp;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiscoveryTest {
    @TempDir
    Path tmp;

    /**
     * Turns the device names of one group into their addresses, sorted by the TreeSet, so results
     * compare as sets.
     */
    private static Set<String> devices(USCModel model, String group) {
        final Set<String> names = new TreeSet<String>();
        for (String name : model.getDeviceNames(group)) {
            final USCDevice device = model.getDevice(name);
            names.add(device.getAddress());
        }
        return names;
    }

    @Test
    void groupsTheDevicesByNamePrefixWithinTheFilter() {
        UscSimulation.use(tmp);
        // "*" takes every server: QUAD.QD1 and QUAD.QF1 fall in QUAD, CAV_C1 in CAV, SPARE in
        // NONE, and ALL holds all four.
        final USCModel all = TDeviceDiscoverer.INSTANCE.load("*");
        assertEquals(Set.of("ALL", "CAV", "NONE", "QUAD"), new TreeSet<String>(all.getGroupNames()));
        assertEquals(Set.of("/USC/MAG_LOWC/QUAD.QD1", "/USC/MAG_LOWC/QUAD.QF1"), devices(all, "QUAD"));
        assertEquals(Set.of("/USC/RF/SPARE"), devices(all, "NONE"));
        assertEquals(4, devices(all, "ALL").size());

        // A server address alone limits discovery to that server's devices.
        final USCModel rf = TDeviceDiscoverer.INSTANCE.load("/USC/RF");
        assertEquals(Set.of("/USC/RF/CAV_C1", "/USC/RF/SPARE"), devices(rf, "ALL"));
        // Comma-separated wildcard patterns are combined; each matches one device here.
        final USCModel two = TDeviceDiscoverer.INSTANCE.load("/*/*LOWC*/*QF*, /USC/RF/CAV*");
        assertEquals(Set.of("/USC/MAG_LOWC/QUAD.QF1", "/USC/RF/CAV_C1"), devices(two, "ALL"));
        // A filter that matches no server yields no groups at all, not even ALL.
        assertTrue(TDeviceDiscoverer.INSTANCE.load("/OTHER").getGroupNames().isEmpty());
    }

    /**
     * Runs main in a new JVM from the same Java home and class path; options go before -cp so they
     * act as JVM options. Stderr is merged into stdout, and the output is read completely before
     * waitFor so the child cannot stall on a full pipe. The output serves as the failure message
     * for a nonzero exit.
     */
    private static String run(Path sim, Class<?> main, String... options) throws Exception {
        final List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-Dtine.sim=" + sim);
        command.addAll(List.of(options));
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(main.getName());
        final Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue(), out);
        return out;
    }

    @Test
    void theDiscovererMainLogsTheDevicesItFindsAtTraceLevel() throws Exception {
        UscSimulation.use(tmp);
        // The simulation path comes from this JVM's tine.sim property and is passed on; the trace
        // log configuration makes the discoverer print each device it finds.
        final String out = run(Path.of(System.getProperty("tine.sim")), TDeviceDiscoverer.class,
                "-Dlog4j.configuration=log4j-trace.properties");
        assertTrue(out.contains("group = \"QUAD\", device = /USC/MAG_LOWC/QUAD.QD1"), out);
        assertTrue(!out.contains("CAV_C1"), "the main's filter takes the *LOWC* servers only");
    }

    /** Starts the client and leaves it through File &gt; Exit. */
    public static final class ExitMain {
        /**
         * Polls up to 100 times, 100 ms apart, for the controller, then clicks the first item of
         * the first menu. "still running" is printed only if that click did not end the JVM within
         * the ten-second sleep.
         */
        public static void main(String[] args) throws Exception {
            USCClientApp.main(args);
            JFrame frame = null;
            for (int i = 0; i < 100 && frame == null; i++) {
                Thread.sleep(100);
                final Application app = Application.getInstance();
                final Field f = USCClientApp.class.getDeclaredField("controller");
                f.setAccessible(true);
                if (f.get(app) != null) {
                    frame = (JFrame) java.awt.Frame.getFrames()[0];
                }
            }
            final JFrame shown = frame;
            SwingUtilities.invokeAndWait(() -> ((JMenuItem) shown.getJMenuBar().getMenu(0).getMenuComponent(0)).doClick());
            Thread.sleep(10000);
            System.out.println("still running");
        }
    }

    @Test
    void fileExitEndsTheProgramThroughExiting() throws Exception {
        UscSimulation.use(tmp);
        final String out = run(Path.of(System.getProperty("tine.sim")), ExitMain.class);
        // The executor's shutdown line shows the exit went through exiting, and the missing "still
        // running" shows the process ended before the sleep ran out.
        assertTrue(out.contains("Terminating scheduled executor"), out);
        assertTrue(!out.contains("still running"));
    }
}
