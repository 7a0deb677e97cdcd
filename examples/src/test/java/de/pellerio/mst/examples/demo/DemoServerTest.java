/*
 * Starts the demo device server once, in-process, under a temporary base directory. It then checks
 * the server end to end through TINE clients: the folders and files it creates, the counter module
 * built from configuration and table, property and operation calls, the overflow alarm, and error
 * codes. A log4j appender collects the library's messages into log. An update listener releases
 * one semaphore permit per finished cycle, so tests can wait for whole cycles.
 */
package de.pellerio.mst.examples.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.GenericDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IUpdateListener;
import de.pellerio.mst.examples.demo.counter.CounterDevice;
import de.pellerio.mst.examples.demo.counter.CounterModuleFactory;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.readers.IntReader;
import de.pellerio.mst.libs.ser.tclientlib.writers.IntWriter;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DemoServerTest {
    /**
     * This is the first counter's Value property, which also serves as the readiness probe when
     * the server starts.
     */
    static final String VALUE = "/DEFAULT/COUNTERS/COUNTER_1/Value";

    /**
     * A static TempDir is created before the BeforeAll method runs and is shared by all tests.
     */
    @TempDir
    static Path base;

    static DemoServer server;
    /**
     * Server threads append to this list while the test thread reads it.
     */
    static final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /**
     * The semaphore starts with no permits; one is released per finished update cycle.
     */
    static final Semaphore cycles = new Semaphore(0);

    /** Starts a server the way main does, on a daemon thread, and waits until the link answers. */
    public static void start(GenericDeviceServer server, String address) throws Exception {
        final Thread thread = new Thread(server, "device-server");
        // A daemon thread does not keep the JVM alive once the tests end.
        thread.setDaemon(true);
        thread.start();
        final TLink link = new TLink(address, new TDataType(new int[1]), null, (short) 1);
        // The loop tries up to 100 times, each an execute with a 100 ms timeout followed by a 100
        // ms sleep. The final execute must succeed, or the link's last error is shown.
        for (int i = 0; i < 100 && link.execute(100) != 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, link.execute(100), link.getLastError());
    }

    @BeforeAll
    static void startTheServer() throws Exception {
        // An appender on the library's package logger receives messages from all classes below it.
        Logger.getLogger("de.pellerio.mst.auxiliary.devl.deviceserverlib").addAppender(new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                log.add(event.getRenderedMessage());
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        });
        // base.dir is set before the server is built, and the first test finds the server's
        // folders under it.
        System.setProperty("base.dir", base.toString());
        server = new DemoServer();
        // The listener is added before the start, so no cycle goes uncounted.
        server.addUpdateListener(new IUpdateListener() {
            public void updateStarting(Object source, Date timeStamp) {
            }

            public void updateFinished(Object source, Date timeStamp) {
                cycles.release();
            }
        });
        start(server, VALUE);
    }

    /** Waits for the end of the next update cycle. */
    static void nextCycle() throws InterruptedException {
        // Draining discards permits from earlier cycles. The acquire then waits, at most 5 s, for
        // a cycle that finishes after this call.
        cycles.drainPermits();
        assertTrue(cycles.tryAcquire(5, TimeUnit.SECONDS));
    }

    @Test
    void theServerBuildsItsModuleFromTheConfigurationAndTheTable() throws Exception {
        for (String dir : new String[] {"config", "database", "history", "log", "work"}) {
            assertTrue(new File(base.toFile(), dir).isDirectory(), dir);
        }
        assertTrue(Files.readString(base.resolve("log/DemoServer.log")).contains("Starting Device Server"));
        final String history = Files.readString(base.resolve("history/HistoryMap.xml"));
        assertTrue(history.contains("<group>COUNTERS</group>") && history.contains("<property>Value</property>"), history);
        // The limit of 100 comes from configuration and also appears as a system property, which
        // CounterDevice.update reads.
        assertEquals("100", server.getAttribute("counter.limit"));
        assertEquals("100", System.getProperty("counter.limit"));
        assertTrue(log.contains("Adding Alarm Definition [513]: value above limit"), log.toString());
        assertTrue(log.contains("Creating multichannel local history record for property Value"), log.toString());

        // one device per row of Counters.csv, each counting with its step
        assertEquals(Arrays.asList("COUNTER_1", "COUNTER_2"), server.getDeviceGroup("COUNTERS").getDeviceNames());
        nextCycle();
        // Both counters are set to 0, and then one whole cycle adds each step once. COUNTER_1,
        // with step 1, reads 1, and COUNTER_2, with step 10, reads 10.
        new IntWriter(VALUE).setValue(0);
        new IntWriter("/DEFAULT/COUNTERS/COUNTER_2/Value").setValue(0);
        nextCycle();
        assertEquals(1, new IntReader(VALUE).getValue());
        assertEquals(10, new IntReader("/DEFAULT/COUNTERS/COUNTER_2/Value").getValue());
    }

    @Test
    void clientCallsReachTheHandlersAndWritesAreLogged() throws Exception {
        new IntWriter(VALUE).setValue(500);
        // The check uses at least 500, because a cycle may already have added a step after the
        // write.
        assertTrue(new IntReader(VALUE).getValue() >= 500);
        final String user = System.getProperty("user.name");
        assertTrue(log.stream().anyMatch(l -> l.startsWith("Call: Property=COUNTERS/COUNTER_1/Value Client=" + user + "@")
                && l.endsWith("Access=WRITE")), log.toString());
        assertTrue(log.contains("Result: Property=COUNTERS/COUNTER_1/Value Code=0 Message=\"success\""), log.toString());

        // above the limit the next cycle raises the device's alarm
        nextCycle();
        final CounterDevice device = (CounterDevice) server.getDeviceGroup("COUNTERS").getDeviceByName("COUNTER_1");
        assertTrue(device.getAlarms().contains(CounterModuleFactory.OVERFLOW));
        assertTrue(log.contains("Setting TINE alarm: Overflow 513"));

        final int[] previous = new int[1];
        // The reply is written into previous, and the input {7} becomes the new value.
        final TLink reset = new TLink("/DEFAULT/COUNTERS/COUNTER_1/Reset", new TDataType(previous), new TDataType(new int[] {7}), (short) 3);
        assertEquals(0, reset.execute(1000), reset.getLastError());
        assertTrue(previous[0] >= 500);
        assertTrue(new IntReader(VALUE).getValue() < 500);
        // The first cycle may have started before the reset. After the second, the value is 7 plus
        // a few steps, within 100, so the alarm is cleared.
        nextCycle();
        nextCycle();
        assertFalse(device.getAlarms().contains(CounterModuleFactory.OVERFLOW));
    }

    @Test
    void failedCallsReturnTheirErrorCodes() {
        // An unknown device number is answered with error code 760.
        final TineLinkException index = assertThrows(TineLinkException.class,
                () -> new IntReader("/DEFAULT/COUNTERS/#7/Value").getValue());
        assertEquals(760, index.getErrorCode());

        // An empty input array reaches the handler's size check, which gives 734 with the message
        // Invalid Data Size.
        final TLink empty = new TLink(VALUE, null, new TDataType(new int[0]), (short) 2);
        assertEquals(734, empty.execute(1000));
        assertEquals("Invalid Data Size", empty.getLastError());
        // A double input is refused as well, with code 760.
        final TLink wrongType = new TLink(VALUE, null, new TDataType(new double[] {1.5}), (short) 2);
        assertEquals(760, wrongType.execute(1000));
    }
}
