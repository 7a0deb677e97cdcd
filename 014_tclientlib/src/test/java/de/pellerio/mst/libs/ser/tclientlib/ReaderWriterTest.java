/*
 * Exercises typed readers and writers against a simulation file written fresh before each test. It
 * covers single reads, the error codes and texts of failed reads, writes that are read back,
 * commands with no value, and listeners on asynchronous readers, one of them called on the Swing
 * thread. It also checks that a reader group updates its readers and that closing it ends all
 * their updates.
 */
package de.pellerio.mst.libs.ser.tclientlib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.ser.tclientlib.readers.FLTINTReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.IntArrayReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.IntReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.NAME64Reader;
import de.pellerio.mst.libs.ser.tclientlib.readers.TextReader;
import de.pellerio.mst.libs.ser.tclientlib.writers.FLTINTWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.IntArrayWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.IntWriter;
import de.pellerio.mst.libs.ser.tclientlib.writers.VoidWriter;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.types.FLTINT;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReaderWriterTest {
    @TempDir
    Path tmp;

    @BeforeEach
    void simulate() {
        // Each test writes its own file into its own temp folder. Lines starting with "#" are
        // comments, commas separate array values, strings are quoted, structures list field=value
        // pairs in braces, and RESET has no value for the VoidWriter.
        Simulation.use(tmp,
                "# test server",
                "/SIM/SRV/DEV/INTS = 1, 2, 3",
                "/SIM/SRV/DEV/COUNT = 5",
                "/SIM/SRV/DEV/TEXT = \"hello world\"",
                "/SIM/SRV/DEV/NAME = \"magnet\"",
                "/SIM/SRV/DEV/PAIR = {f1val=1.5; i1val=7}",
                "/SIM/SRV/DEV/RESET =");
    }

    @Test
    void readsOnceWithTypedReaders() throws Exception {
        final IntArrayReader ints = new IntArrayReader("/SIM/SRV/DEV/INTS");
        assertArrayEquals(new int[] {1, 2, 3}, ints.getValues());
        // The list form holds the same values, boxed.
        assertEquals(Arrays.asList(1, 2, 3), ints.getValueList());
        assertEquals("hello world", new TextReader("/SIM/SRV/DEV/TEXT").getValue());
        assertEquals("magnet", new NAME64Reader("/SIM/SRV/DEV/NAME").getValue().name);
        final FLTINT pair = new FLTINTReader("/SIM/SRV/DEV/PAIR").getValue();
        assertEquals(1.5f, pair.f1val);
        assertEquals(7, pair.i1val);
        // a reader asked for fewer elements than the server holds gets the first ones
        assertArrayEquals(new int[] {1, 2}, new IntArrayReader("/SIM/SRV/DEV/INTS", 2).getValues());
    }

    @Test
    void aFailedReadThrowsWithTheStatusAndItsText() {
        // An unknown property gives illegal_property with the text "illegal property"; an unknown
        // server gives non_existent_server.
        final TineLinkException e = assertThrows(TineLinkException.class, () -> new IntReader("/SIM/SRV/DEV/NOPE").getValue());
        assertEquals(TErrorList.illegal_property, e.getErrorCode());
        assertEquals("illegal property", e.getMessage());
        final TineLinkException server = assertThrows(TineLinkException.class, () -> new IntReader("/SIM/NOSRV/DEV/COUNT").getValue());
        assertEquals(TErrorList.non_existent_server, server.getErrorCode());
    }

    @Test
    void writesWithTypedWritersAndSendsCommands() throws Exception {
        // Four values are written where three were defined, and all four are read back, so the
        // stored size follows the write.
        new IntArrayWriter("/SIM/SRV/DEV/INTS").setValueList(List.of(9, 8, 7, 6));
        assertArrayEquals(new int[] {9, 8, 7, 6}, new IntArrayReader("/SIM/SRV/DEV/INTS").getValues());
        final FLTINT pair = new FLTINT();
        pair.f1val = 2.5f;
        pair.i1val = 3;
        new FLTINTWriter("/SIM/SRV/DEV/PAIR").setValue(pair);
        assertEquals(2.5f, new FLTINTReader("/SIM/SRV/DEV/PAIR").getValue().f1val);

        // The command succeeds on a defined property without a value and fails with
        // illegal_property on an unknown one.
        new VoidWriter("/SIM/SRV/DEV/RESET").setValue();
        final TineLinkException e = assertThrows(TineLinkException.class, () -> new VoidWriter("/SIM/SRV/DEV/NOPE").setValue());
        assertEquals(TErrorList.illegal_property, e.getErrorCode());
    }

    @Test
    void readsOnChangeThroughListeners() throws Exception {
        final IntReader reader = new IntReader("/SIM/SRV/DEV/COUNT");
        final AtomicInteger seen = new AtomicInteger();
        final AtomicReference<Boolean> onSwingThread = new AtomicReference<Boolean>();
        // The value -1 stands for no data or a failed read, so the waits below only succeed once
        // real values arrive.
        reader.addListener(r -> seen.set(((IntReader) r).isDataAvailable() ? valueOf((IntReader) r) : -1));
        // Records whether this listener runs on the event dispatch thread; the test expects true.
        reader.addListener(new AwtReaderListener() {
            @Override
            public void onUpdate(ITineAccessor r) {
                onSwingThread.set(SwingUtilities.isEventDispatchThread());
            }
        });
        // Only after this call does the reader update by itself and notify its listeners.
        reader.setAsychronous(20);
        try {
            assertTrue(Simulation.await(() -> seen.get() == 5));
            new IntWriter("/SIM/SRV/DEV/COUNT").setValue(6);
            // The listener sees the written 6 without any explicit read.
            assertTrue(Simulation.await(() -> seen.get() == 6));
            assertTrue(Simulation.await(() -> onSwingThread.get() != null));
            assertTrue(onSwingThread.get());
        } finally {
            // Stops the updates even when an assertion above fails.
            reader.close();
        }
    }

    /**
     * Listeners cannot throw the checked TineLinkException, so a failed read is turned into -1.
     */
    private static int valueOf(IntReader r) {
        try {
            return r.getValue();
        } catch (TineLinkException e) {
            return -1;
        }
    }

    @Test
    void aReaderGroupUpdatesItsReadersAndClosesThemAll() throws Exception {
        final TineReaderGroup group = new TineReaderGroup();
        final IntReader a = new IntReader("/SIM/SRV/DEV/COUNT");
        final IntArrayReader b = new IntArrayReader("/SIM/SRV/DEV/INTS", 3);
        // INTS read by a scalar reader gives its first element, 1.
        final IntReader c = new IntReader("/SIM/SRV/DEV/INTS");
        final AtomicInteger updates = new AtomicInteger();
        group.addListener(g -> updates.incrementAndGet());
        group.setUpdateInterval(20);
        group.addReader(a);
        group.addReader(b);
        group.addReader(c);
        // More than two group updates means all three readers have received data at least once.
        assertTrue(Simulation.await(() -> updates.get() > 2));
        assertEquals(5, a.getValue());
        assertArrayEquals(new int[] {1, 2, 3}, b.getValues());
        assertEquals(1, c.getValue());

        group.setUpdateInterval(30);
        group.close();
        // The first wait lets an update already under way finish. The count is then taken and must
        // not change over the next 200 ms.
        Thread.sleep(100);
        final int after = updates.get();
        Thread.sleep(200);
        assertEquals(after, updates.get(), "closed readers are no longer updated");
        // Closing a reader also drops its data.
        assertFalse(a.isDataAvailable());
    }
}
