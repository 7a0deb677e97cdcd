/*
 * Exercises the asynchronous readers, a client device that groups them, and an array reader that
 * takes its length from the server. All of them run against a simulated server that the
 * before-each step writes into a fresh temporary folder. Each test attaches, polls with
 * Simulation.await until callbacks have arrived, then checks values, error codes and what happens
 * after close or detach. The simulated properties are INTS (three ints), COUNT (one int) and
 * STAMPS (two LNGINT structs).
 */
package de.pellerio.mst.libs.ser.tclientlib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.ser.tclientlib.async.AsyncIntArrayReader;
import de.pellerio.mst.libs.ser.tclientlib.async.AsyncIntReader;
import de.pellerio.mst.libs.ser.tclientlib.device.AClientDevice;
import de.pellerio.mst.libs.ser.tclientlib.readers.LNGINTArrayReader;
import de.pellerio.mst.libs.ser.tclientlib.writers.LNGINTWriter;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.types.LNGINT;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AsyncAndDeviceTest {
    @TempDir
    Path tmp;

    /**
     * Runs before every test so each one starts from the same three properties, and the second
     * test's switch to another server does not carry into the others.
     */
    @BeforeEach
    void simulate() {
        Simulation.use(tmp,
                "/SIM/SRV/DEV/INTS = 4, 5, 6",
                "/SIM/SRV/DEV/COUNT = 1",
                "/SIM/SRV/DEV/STAMPS = {l1val=1000000000000; i1val=1}, {l1val=2000000000000; i1val=2}");
    }

    @Test
    void asyncReadersAttachNotifyAndClose() throws Exception {
        final AsyncIntArrayReader reader = new AsyncIntArrayReader("/SIM/SRV/DEV/INTS");
        final AtomicInteger updates = new AtomicInteger();
        // The listener only counts calls, so the later checks compare counts and do not depend on
        // how many updates arrive.
        reader.addListener(r -> updates.incrementAndGet());
        // The test requires attach to report success; the first value still arrives
        // asynchronously, which is why the next line waits for it.
        assertTrue(reader.attach(20));
        assertTrue(Simulation.await(() -> updates.get() > 0));
        assertArrayEquals(new int[] {4, 5, 6}, reader.getValues());

        final AsyncIntReader count = new AsyncIntReader("/SIM/SRV/DEV/COUNT");
        final AtomicInteger groupUpdates = new AtomicInteger();
        // attachGrouped takes a callback on the TLink itself rather than a reader listener;
        // groupUpdates counts those link callbacks.
        assertTrue(count.attachGrouped(20, (TLink link) -> groupUpdates.incrementAndGet()));
        assertTrue(Simulation.await(() -> groupUpdates.get() > 0));
        assertEquals(1, count.getValue());

        // Both readers are closed, but only the array reader's isAttached and update count are
        // checked below.
        reader.close();
        count.close();
        assertFalse(reader.isAttached());
        // The first pause lets an update already in flight at close time land before the baseline
        // is taken. The second pause gives a still-running link time to fire, so equal counts show
        // that no callback came after close.
        Thread.sleep(60);
        final int after = updates.get();
        Thread.sleep(100);
        assertEquals(after, updates.get());
    }

    /** A device as an application writes it: its readers registered in the constructor. */
    static final class Device extends AClientDevice {
        /**
         * Both readers are built from the device path, so for "/SIM/SRV/DEV" they read the
         * simulated COUNT and INTS.
         */
        final AsyncIntReader count;
        final AsyncIntArrayReader ints;

        Device(String path) {
            super(path);
            count = new AsyncIntReader(getFullPropertyName("COUNT"));
            // The second argument, 3, matches the three values INTS holds.
            ints = new AsyncIntArrayReader(getFullPropertyName("INTS"), 3);
            // Registering hands the readers to the device; the test below expects both to receive
            // the device's grouped values and errors.
            registerReader(count);
            registerReader(ints);
        }
    }

    @Test
    void aGroupedClientDeviceHandsTheUpdateToItsReaders() throws Exception {
        final Device device = new Device("/SIM/SRV/DEV");
        final AtomicInteger updates = new AtomicInteger();
        device.addListener(d -> updates.incrementAndGet());
        // Before attach the array reader holds no values, so its list is empty.
        assertTrue(device.ints.getValueList().isEmpty(), "no values before the first link");
        device.setReadersSynchronized(true);
        device.attach(20);
        try {
            assertTrue(Simulation.await(() -> updates.get() > 0));
            assertEquals(1, device.count.getValue());
            assertArrayEquals(new int[] {4, 5, 6}, device.ints.getValues());
            // the server goes away: both readers see the error of the group's update
            Simulation.use(tmp, "/SIM/OTHER/DEV/COUNT = 1");
            // Replacing the simulation removes the /SIM/SRV server, so the next grouped update
            // fails and both readers must report the same error, non_existent_server.
            assertTrue(Simulation.await(() -> device.count.hasError() && device.ints.hasError()));
            assertEquals(TErrorList.non_existent_server, device.count.getLinkStatus());
        } finally {
            // detach runs in finally so a failed assertion does not leave the link running for
            // later tests.
            device.detach();
        }
        // After detach, getValue reports the last link status by throwing TineLinkException with
        // the error code seen before.
        final TineLinkException e = assertThrows(TineLinkException.class, () -> device.count.getValue());
        assertEquals(TErrorList.non_existent_server, e.getErrorCode());
    }

    @Test
    void theArraySizeIsAskedFromTheServer() throws Exception {
        // No size is given, so the length comes from the server: STAMPS has two entries.
        final LNGINTArrayReader reader = new LNGINTArrayReader("/SIM/SRV/DEV/STAMPS");
        final LNGINT[] values = reader.getValues();
        assertEquals(2, values.length);
        assertEquals(2000000000000L, values[1].l1val);
        // The list is taken before the write so the check below can show it is not updated by
        // later reads.
        final List<LNGINT> list = reader.getValueList();
        final LNGINT one = new LNGINT();
        one.l1val = 7;
        // Writing one element changes the first entry; a fresh getValues call then shows l1val 7.
        new LNGINTWriter("/SIM/SRV/DEV/STAMPS").setValue(one);
        assertEquals(7, reader.getValues()[0].l1val);
        assertEquals(1000000000000L, list.get(0).l1val, "a list already handed out keeps its values");
        // A reader created with size 1 reads just the first element, which now holds 7.
        assertEquals(7, new LNGINTArrayReader("/SIM/SRV/DEV/STAMPS", 1).getValues()[0].l1val);
    }
}
