/*
 * Round-trips a device-server configuration through XML. A helper builds one in memory: a tagged
 * user type, a device type with a property, an operation and an alarm, a controller type, and a
 * group for each type. ConfigWriter writes it to a temporary file, and ConfigReader reads it back
 * from a path, a stream or a URL. The tests check the values, how groups link to their types, and
 * the exact and IgnoreCase lookups.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Severity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    /**
     * JUnit gives each test a fresh temporary directory here, so the written files do not collide.
     */
    @TempDir
    Path tmp;

    private static CfgDeviceServer configuration() {
        final CfgDeviceServer server = new CfgDeviceServer("Magnets");
        // With facility lab and server name Magnets, the read-back package name is expected to be
        // de.pellerio.mst.lab.magnets, with the server name in lower case.
        server.getProject().getJavaPackage().setFacility("lab");
        final CfgTypeDefinition status = new CfgTypeDefinition();
        status.setClassName("Status");
        status.setTagged(true);
        // Status has six characters, within MAX_TAG_LENGTH of 8, so setTag keeps it whole.
        status.setTag("Status");
        status.getFields().add(new CfgTypeField("current", CfgPropertyType.FLOAT, 1));
        status.getFields().add(new CfgTypeField("mode", CfgPropertyType.STRING, 1));
        server.getDefinition().getDataTypes().getTypeDefinitions().add(status);

        final CfgDeviceType magnet = new CfgDeviceType("Magnet");
        final CfgProperty current = new CfgProperty("Current", CfgPropertyType.DOUBLE);
        current.setWriteable(true);
        current.getYDataInfo().setUnits("A");
        magnet.getProperties().add(current);
        final CfgOperation readStatus = new CfgOperation("ReadStatus");
        // The operation's output is marked user-defined and names the Status class. Its input data
        // is left at its default.
        readStatus.getOutputData().setUserDefined(true);
        readStatus.getOutputData().getUserType().setClassName("Status");
        magnet.getOperations().add(readStatus);
        final CfgAlarm trip = new CfgAlarm();
        trip.setKey(3);
        trip.setName("Trip");
        trip.setSeverity(Severity.FATAL);
        magnet.getAlarms().add(trip);
        server.getDefinition().getDeviceTypes().add(magnet);
        final CfgDeviceType group = new CfgDeviceType("Group");
        // A controller type names the device type it manages and is kept in its own list, apart
        // from the device types.
        group.setManagedDeviceType("Magnet");
        server.getDefinition().getControllerTypes().add(group);

        final CfgDeviceGroup magnets = new CfgDeviceGroup();
        magnets.setName("MAGNETS");
        magnets.setDeviceType(magnet);
        // The group is to be initialised from CSV, with the table parameter Magnets.
        magnets.getInitConfig().setType(CfgInitType.CSV);
        magnets.getInitConfig().getParameters().put("table", "Magnets");
        server.getConfiguration().getDeviceGroups().add(magnets);
        final CfgDeviceGroup groups = new CfgDeviceGroup();
        groups.setName("GROUPS");
        groups.setDeviceType(group);
        server.getConfiguration().getControllerGroups().add(groups);
        server.getConfiguration().getServer().setApplicationName("MagnetServer");
        server.getConfiguration().getServer().setUpdateInterval(250);
        server.getConfiguration().getServer().getEnvironment().put("site", "lab");
        return server;
    }

    @Test
    void aWrittenConfigurationReadsBackWithItsTypesGroupsAndQueries() throws Exception {
        final File file = tmp.resolve("ServerConfig.xml").toFile();
        new ConfigWriter().write(configuration(), file);

        final CfgDeviceServer read = new ConfigReader().read(file.getPath());
        assertEquals("de.pellerio.mst.lab.magnets", read.getProject().getPackageName());
        assertEquals("MagnetServer", read.getConfiguration().getServer().getApplicationName());
        assertEquals(250, read.getConfiguration().getServer().getUpdateInterval());
        assertEquals("lab", read.getConfiguration().getServer().getEnvironment().get("site"));

        final CfgDeviceType magnet = read.findDeviceType("Magnet");
        // the group refers to the type of the definition, not a copy of it
        assertSame(magnet, read.findDeviceGroup("MAGNETS").getDeviceType());
        assertSame(read.findControllerType("Group"), read.findControllerGroup("GROUPS").getDeviceType());
        assertEquals("Magnet", read.findControllerType("Group").getManagedDeviceType());
        assertEquals(CfgInitType.CSV, read.findDeviceGroup("MAGNETS").getInitConfig().getType());
        // Init parameters come back as a key/value map.
        assertEquals("Magnets", read.findDeviceGroup("MAGNETS").getInitConfig().getParameters().get("table"));

        assertTrue(magnet.findProperty("Current").isWriteable());
        assertEquals("A", magnet.findProperty("Current").getYDataInfo().getUnits());
        assertEquals("Status", magnet.findOperation("ReadStatus").getOutputData().getUserType().getClassName());
        // The input data was never set, so INT here is the default of a fresh operation data type.
        assertEquals(CfgPropertyType.INT, magnet.findOperation("ReadStatus").getInputData().getPropertyType());
        // FATAL differs from CfgAlarm's default ERROR, so it proves the severity was written and
        // read.
        assertEquals(Severity.FATAL, magnet.getAlarms().get(0).getSeverity());
        assertEquals(3, magnet.getAlarms().get(0).getKey());

        final CfgDataTypes types = read.getDefinition().getDataTypes();
        assertEquals(Arrays.asList("Status"), types.getTypeDefinitionNames());
        final CfgTypeDefinition status = types.findTypeDefinition("Status");
        assertTrue(status.isTagged());
        assertEquals("Status", status.getTag());
        // Index 1 is mode, so the fields come back in the order they were added.
        assertEquals(CfgPropertyType.STRING, status.getFields().get(1).getType());

        // names are matched exactly; the IgnoreCase queries accept any case
        assertNull(read.findDeviceGroup("magnets"));
        assertTrue(read.existsDeviceGroupIgnoreCase("magnets"));
        // Group exists only among the controller types, so the device-type query misses it.
        assertFalse(read.existsDeviceType("Group"));
        assertTrue(read.existsControllerTypeIgnoreCase("GROUP"));
        // Property lookup is exact too: current misses Current.
        assertNull(magnet.findProperty("current"));
    }

    @Test
    void readsFromStreamsAndUrlsAndRejectsWhatIsNoConfiguration() throws Exception {
        final File file = tmp.resolve("ServerConfig.xml").toFile();
        // This write takes the path as a string, where the first test passes a File.
        new ConfigWriter().write(configuration(), file.getPath());
        try (InputStream in = new FileInputStream(file)) {
            assertEquals("MagnetServer", new ConfigReader().read(in).getConfiguration().getServer().getApplicationName());
        }
        assertEquals("Magnet", new ConfigReader().read(file.toURI().toURL()).findDeviceType("Magnet").getName());
        // a name that is no file is taken as a URL
        assertThrows(IOException.class, () -> new ConfigReader().read(tmp.resolve("missing.xml").toString()));
    }
}
