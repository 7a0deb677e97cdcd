/*
 * Tests the control-system IO layer against a simulated namespace: property reads, writes and
 * subscriptions through the wrappers, conversions in both directions, address parsing, namespace
 * listing, server-address collection and the server status controller. Before each test the
 * simulation is set up again with the same properties, so changes made by one test do not reach
 * the next. The last test swaps in a different namespace during the test to make a server
 * disappear.
 */
package de.pellerio.io.tinex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.io.AbstractPropertyIO;
import de.pellerio.io.model.ServerStatusIO;
import de.pellerio.io.model.StatusIO;
import de.pellerio.io.tinex.model.TAddress;
import de.pellerio.io.tinex.model.TAddressModel;
import de.pellerio.io.tinex.model.TServerStatusModel;
import de.pellerio.io.tinex.util.TNamespaceReader;
import de.pellerio.io.tinex.util.TServerAddressCollector;
import de.pellerio.io.tinex.util.TServerStatusController;
import de.pellerio.io.tinex.wrapper.TArrayName64iWrapper;
import de.pellerio.io.tinex.wrapper.TDataWrapper;
import de.pellerio.mst.libs.ser.tclientlib.Simulation;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTINT;
import de.pellerio.tine.types.NAME64I;
import de.pellerio.tine.types.TCompoundDataObject;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TineIOTest {
    @TempDir
    Path tmp;

    @BeforeEach
    void simulate() {
        // Context IO has server SRV with devices DEV1 and DEV2 and server OTHER with one device,
        // and context LAB has one server. Only SRV has the #0/APPVERSION entry, and the status
        // tests use this to tell a good server from a bad one.
        Simulation.use(tmp,
                "/IO/SRV/#0/APPVERSION = \"3.0\"",
                "/IO/SRV/DEV1/COUNT = 5",
                "/IO/SRV/DEV1/VALUES = 1.5, 2.5",
                "/IO/SRV/DEV1/NAME = \"magnet\"",
                "/IO/SRV/DEV1/PAIR = {f1val=0.5; i1val=3}",
                "/IO/SRV/DEV2/COUNT = 6",
                "/IO/OTHER/DEV/COUNT = 7",
                "/LAB/LABSRV/DEV/COUNT = 8");
    }

    @Test
    void readsWritesAndSubscribesThroughTheWrappers() throws Exception {
        // Each wrapper converts the same kind of reply in its own way: INTEGER gives 5,
        // ARRAY_FLOAT a float[], NAME64 a String, and FLOAT_INT an FLTINT whose integer part is 3.
        assertEquals(5, new TinePropertyIO("/IO/SRV/DEV1/COUNT", TDataWrapper.INTEGER).read());
        assertArrayEquals(new float[] {1.5f, 2.5f}, (float[]) new TinePropertyIO("/IO/SRV/DEV1/VALUES", TDataWrapper.ARRAY_FLOAT).read());
        assertEquals("magnet", new TinePropertyIO("/IO/SRV/DEV1/NAME", TDataWrapper.NAME64).read());
        assertEquals(3, ((FLTINT) new TinePropertyIO("/IO/SRV/DEV1/PAIR", TDataWrapper.FLOAT_INT).read()).i1val);

        // The second wrapper converts the value being written. A fresh TinePropertyIO then reads
        // 9, which shows the write reached the simulation.
        final TinePropertyIO writer = new TinePropertyIO("/IO/SRV/DEV1/COUNT", TDataWrapper.INTEGER, TDataWrapper.INTEGER);
        writer.setAccessMode(3);
        assertEquals(9, writer.write(9));
        assertEquals(9, new TinePropertyIO("/IO/SRV/DEV1/COUNT", TDataWrapper.INTEGER).read());

        final TinePropertyIO subscribed = new TinePropertyIO("/IO/SRV/DEV2/COUNT", TDataWrapper.INTEGER);
        final AtomicReference<Object> seen = new AtomicReference<Object>();
        // Only PROPERTY_VALUE events carry the read value; the listener ignores all other events.
        subscribed.subscribe(evt -> {
            if (AbstractPropertyIO.PROPERTY_VALUE.equals(evt.getPropertyName())) {
                seen.set(evt.getNewValue());
            }
        }, 20);
        // The value arrives on another thread, so the test waits for 6 before closing the
        // subscription.
        Simulation.await(() -> Integer.valueOf(6).equals(seen.get()));
        subscribed.close();
        assertEquals(6, seen.get());

        // An unknown property is reported as an IOException whose message includes the control
        // system's "illegal property" text.
        final IOException missing = assertThrows(IOException.class, () -> new TinePropertyIO("/IO/SRV/DEV1/NOPE", TDataWrapper.INTEGER).read());
        assertTrue(missing.getMessage().contains("illegal property"), missing.getMessage());
    }

    @Test
    void wrappersConvertBothWaysAndRejectOtherTypes() {
        // A map wrapper with room for four entries: Map {1="eins"} becomes a NAME64I array whose
        // first entry is named "eins".
        final TArrayName64iWrapper map = new TArrayName64iWrapper(4);
        final NAME64I[] entries = map.object2tine(Map.of(1, "eins"));
        assertEquals("eins", entries[0].getName());
        final TDataType data = new TDataType((TCompoundDataObject[]) new NAME64I[] {new NAME64I("zwei", 2)});
        // Fills the single compound entry with name "zwei" and i1val 2, so the wrapper turns the
        // data back into the map {2="zwei"}.
        de.pellerio.tine.dataUtils.SimValues.fill(List.<Object>of(Map.of("name", "zwei", "i1val", 2L)), data);
        assertEquals(Map.of(2, "zwei"), map.tine2object(data));
        assertThrows(IllegalArgumentException.class, () -> TDataWrapper.INTEGER.object2tine("7"));
        assertThrows(IllegalArgumentException.class, () -> TDataWrapper.INTEGER.tine2object(new TDataType(new float[1])));
        // The data has room for 1024 names but holds only "a" and "b", and the list that comes
        // back holds just those two.
        assertEquals(List.of("a", "b"), TDataWrapper.ARRAY_NAME32.tine2object(fill(TDataWrapper.ARRAY_NAME32.getSize(), (short) 13, "a", "b")));
    }

    /**
     * Builds received data of the given size and format, filled with the values in order.
     */
    private static TDataType fill(int size, short format, Object... values) {
        final TDataType data = new TDataType(size, format);
        de.pellerio.tine.dataUtils.SimValues.fill(List.of(values), data);
        return data;
    }

    @Test
    void parsesAddresses() {
        // A four-part address splits into context, server, device and property, and
        // getPropertyAddress rebuilds the original text.
        final TAddress a = TAddress.valueOf("/IO/SRV/DEV1/COUNT");
        assertEquals("IO", a.getContext());
        assertEquals("SRV", a.getServer());
        assertEquals("DEV1", a.getDevice());
        assertEquals("COUNT", a.getProperty());
        assertEquals("/IO/SRV/DEV1/COUNT", a.getPropertyAddress());
        // A two-part address parses to the same value as one built from its context and server.
        assertEquals(TAddress.valueOf("/IO/SRV"), new TAddress("IO", "SRV"));
        // Leading whitespace and more than four parts are both rejected.
        assertThrows(IllegalArgumentException.class, () -> TAddress.valueOf(" /IO"));
        assertThrows(IllegalArgumentException.class, () -> TAddress.valueOf("/a/b/c/d/e"));
    }

    @Test
    void readsTheNamespaceAndCollectsServerAddresses() throws Exception {
        final TNamespaceReader reader = new TNamespaceReader();
        // "*" matches both contexts, and leaving out the timeout gives the same list; "S*" matches
        // only SRV, and a device name without "*" matches just that device.
        assertEquals(List.of("IO", "LAB"), reader.getContexts("*", 500));
        assertEquals(List.of("IO", "LAB"), reader.getContexts("*"));
        assertEquals(List.of("SRV"), reader.getServers("IO", "S*", 500));
        assertEquals(List.of("DEV1", "DEV2"), reader.getDevices("IO", "SRV", "*", 500));
        assertEquals(List.of("DEV2"), reader.getDevices("IO", "SRV", "DEV2"));

        final TServerAddressCollector collector = new TServerAddressCollector("collector");
        final TAddressModel model = new TAddressModel();
        collector.addAddressModel(new TAddress("IO", "*"), model);
        collector.update();
        assertEquals(Set.of("/IO/SRV", "/IO/OTHER"), model.getEntries().keySet());
    }

    @Test
    void marksServersGoodOrBadByTheirVersion() throws Exception {
        final TServerStatusModel model = new TServerStatusModel();
        // The controller is not started, yet an entry added to the model has its status set right
        // away, as the assertions that follow show.
        new TServerStatusController("status", model);
        final ServerStatusIO good = new ServerStatusIO("/IO/SRV");
        final ServerStatusIO bad = new ServerStatusIO("/IO/OTHER");
        model.getEntries().add(good);
        model.getEntries().add(bad);
        assertEquals(StatusIO.EStatus.GOOD, good.getStatus().getStatus());
        assertEquals(StatusIO.EStatus.BAD, bad.getStatus().getStatus());
        // The BAD status message names the version property that could not be read.
        assertTrue(bad.getStatus().getMessage().contains("/IO/OTHER/#0/APPVERSION"), bad.getStatus().getMessage());
    }

    @Test
    void aStartedControllerFollowsAServerThatGoesAwayUntilItIsStopped() throws Exception {
        // A controller created without a model refuses to start.
        assertThrows(IllegalStateException.class, () -> new TServerStatusController("none").start());
        final TServerStatusModel model = new TServerStatusModel();
        final TServerStatusController controller = new TServerStatusController("status", model);
        final ServerStatusIO status = new ServerStatusIO("/IO/SRV");
        model.getEntries().add(status);
        controller.start();
        assertEquals(StatusIO.EStatus.GOOD, status.getStatus().getStatus());

        // Replaces the namespace with one that has no SRV, so the running controller marks SRV BAD
        // on a later pass.
        Simulation.use(tmp, "/IO/OTHER/DEV/COUNT = 7");
        assertTrue(Simulation.await(() -> status.getStatus().getStatus() == StatusIO.EStatus.BAD));
        // After stop, SRV is restored and the test waits 2.5 seconds; a status that is still BAD
        // shows that no more passes run.
        controller.stop();
        simulate();
        Thread.sleep(2500);
        assertEquals(StatusIO.EStatus.BAD, status.getStatus().getStatus());
    }
}
