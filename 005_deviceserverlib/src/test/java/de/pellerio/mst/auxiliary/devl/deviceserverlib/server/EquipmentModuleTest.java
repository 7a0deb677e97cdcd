/*
 * Checks how the server side mirrors devices. An equipment module's device list takes over the
 * registered devices' alarms when updateAlarms runs. A device exception becomes a result with a
 * fixed code and message, and a property configuration becomes an exported property.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Severity;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgProperty;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgPropertyType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.DeviceException;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.tine.TineClassFactory;
import de.pellerio.tine.server.properties.TExportProperty;

import java.util.Set;

import org.junit.jupiter.api.Test;

class EquipmentModuleTest {

    @Test
    void theServersDeviceAlarmsFollowTheDevicesAlarms() {
        final DeviceLockingTest.Device hot = new DeviceLockingTest.Device("HOT");
        final DeviceGroup<DeviceLockingTest.Device> group = new DeviceGroup<DeviceLockingTest.Device>();
        group.addDevice(hot);
        group.addDevice(new DeviceLockingTest.Device("COLD"));
        final EquipmentModule<DeviceLockingTest.Device> module = new EquipmentModule<DeviceLockingTest.Device>("ALARMTEST");
        // The module registers both devices of the group; its device list is then looked up by
        // device name.
        module.registerDevices(group);

        final Alarm trip = new Alarm(3, "Trip", "tripped", Severity.FATAL);
        hot.setAlarm(trip);
        hot.setAlarm(new Alarm(1, "Warm", "warm", Severity.WARNING));
        // Alarm keys 1 and 3 appear in the list as 513 and 515, each 512 above its key. COLD, with
        // no alarm set, has an empty set.
        module.updateAlarms();
        assertEquals(Set.of(513, 515), module.getDeviceList().getDevice("HOT").getAlarms());
        assertEquals(Set.of(), module.getDeviceList().getDevice("COLD").getAlarms());

        // Clearing the trip and updating again leaves only 513, the warning.
        hot.clearAlarm(trip);
        module.updateAlarms();
        assertEquals(Set.of(513), module.getDeviceList().getDevice("HOT").getAlarms());
    }

    @Test
    void aDeviceFailureIsAnsweredWithTheDeviceKey() {
        final TineResultSet result = new TineResultSet(new DeviceException("stuck"));
        // A DeviceException is answered with return code 740 and its message. One without a
        // message gets the text Device Exception.
        assertEquals(740, result.getReturnCode());
        assertEquals("stuck", result.getErrorMessage());
        assertEquals("Device Exception", new TineResultSet(new DeviceException()).getErrorMessage());
    }

    @Test
    void anExportedPropertyCarriesItsRangesAndUnitsAndOneValuePerDevice() {
        final CfgProperty current = new CfgProperty("Current", CfgPropertyType.FLOAT);
        current.getYDataInfo().setUnits("A");
        current.getYDataInfo().setMinimumValue(-5);
        current.getYDataInfo().setMaximumValue(5);
        current.getXDataInfo().setUnits("s");
        // The 3 passed here comes back as the output size, one value per device. The Y range
        // carries units A and limits -5 to 5 as floats, and the X range carries units s.
        final TExportProperty property = TineClassFactory.getInstance().getTExportProperty(current, 3);
        assertEquals("A", property.getDescription().getYRange().getUnits());
        assertEquals(5f, property.getDescription().getYRange().getMaxValue());
        assertEquals(-5f, property.getDescription().getYRange().getMinValue());
        assertEquals("s", property.getDescription().getXRange().getUnits());
        assertEquals(3, property.getOutputSize());
    }
}
