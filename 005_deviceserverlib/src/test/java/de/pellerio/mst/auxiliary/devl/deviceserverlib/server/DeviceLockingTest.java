/*
 * Checks how a device group hands out device locks. A try that cannot take every requested device
 * takes none, releasing gives the devices back, and a blocking request waits for the holder.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class DeviceLockingTest {

    /**
     * A device with empty update and setup, enough for locking and alarms; EquipmentModuleTest
     * uses it too.
     */
    static class Device extends ABasicDevice {
        Device(String name) {
            super(name);
        }

        public void update() {
        }

        public void setup() {
        }
    }

    private static DeviceGroup<Device> group(String... names) {
        final DeviceGroup<Device> group = new DeviceGroup<Device>();
        for (String name : names) {
            group.addDevice(new Device(name));
        }
        return group;
    }

    @Test
    void aFailedTryLeavesNoDeviceLockedAndAReleaseFreesThem() {
        final DeviceGroup<Device> group = group("A", "B", "C");
        final DeviceLockSet b = group.tryAcquireDeviceLocks(Arrays.asList("B"));
        assertTrue(b.isLocked());

        final DeviceLockSet all = group.tryAcquireAllDeviceLocks();
        assertFalse(all.isLocked());
        // B is held, so the all-devices try fails and its set holds no device.
        assertEquals(0, all.getNDevices());
        // A was taken before B failed and has been given back
        final DeviceLockSet a = group.tryAcquireDeviceLocks(new int[] {0});
        assertEquals(1, a.getNDevices());

        b.release();
        a.release();
        // A second release of the same set is expected to pass without an exception.
        a.release();
        final DeviceLockSet again = group.tryAcquireAllDeviceLocks();
        assertEquals(3, again.getNDevices());
        again.release();
    }

    /**
     * The timeout runs the test on its own thread and fails it after 10 seconds, so a lock that
     * never frees cannot hang the run.
     */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void aBlockingAcquireWaitsForTheHolderToRelease() throws Exception {
        final DeviceGroup<Device> group = group("A", "B");
        final DeviceLockSet held = new DeviceLockManager(group).acquireDeviceLocks(Arrays.asList("A"));
        // The all-devices request runs on a pool thread and blocks on A. After 200 ms it must
        // still be waiting.
        final CompletableFuture<DeviceLockSet> waiting = CompletableFuture.supplyAsync(group::acquireAllDeviceLocks);
        Thread.sleep(200);
        assertFalse(waiting.isDone());

        held.release();
        final DeviceLockSet all = waiting.get(5, TimeUnit.SECONDS);
        assertEquals(2, all.getNDevices());
        // B now belongs to the set taken on the pool thread, so a try from here fails.
        assertFalse(group.getDeviceByName("B").tryAcquireLock());
        all.release();
    }
}
