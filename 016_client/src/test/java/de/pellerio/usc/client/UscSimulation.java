/*
 * Builds the lines of a USC simulation and hands them to Simulation.use: two servers, MAG_LOWC
 * with two quadrupoles and RF with a cavity plus a device that has only a description. property
 * writes every subproperty of one USC property, quadrupole adds a device with its property list,
 * and use assembles the whole set.
 */
package de.pellerio.usc.client;

import de.pellerio.mst.libs.ser.tclientlib.Simulation;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** A USC simulation: two servers of the context USC, quadrupoles and a cavity. */
public final class UscSimulation {
    private UscSimulation() {
    }

    /**
     * Writes one property's subproperties under device/name. type follows EUscDataType's order (0
     * integer, 1 float, 2 enumeration); value fills RDBK, SETPOINT and DEFAULT, and visible sets
     * both user flags. For type 2, limits is the VALUES list; otherwise it must be "min,max", so
     * "0,100" gives MIN 0 and MAX 100, and limits without a comma would throw.
     */
    private static void property(List<String> lines, String device, String name, int type, String value, String desc,
            String units, String limits, int visible) {
        final String a = device + "/" + name;
        lines.add(a + ".TYPE = " + type);
        lines.add(a + ".RDBK = " + value);
        lines.add(a + ".SETPOINT = " + value);
        lines.add(a + ".DEFAULT = " + value);
        lines.add(a + ".DESCRIPTION = \"" + desc + "\"");
        lines.add(a + ".UNITS = \"" + units + "\"");
        lines.add(a + ".READABLE_ONLY = 0");
        lines.add(a + ".VISIBLE_BY_USER = " + visible);
        lines.add(a + ".SETABLE_BY_USER = " + visible);
        lines.add(a + ".GENERIC = 0");
        if (type == 2) {
            lines.add(a + ".VALUES = " + limits);
        } else {
            final String[] minMax = limits.split(",");
            lines.add(a + ".MIN = " + minMax[0]);
            lines.add(a + ".MAX = " + minMax[1]);
            lines.add(a + ".INCR = 1");
        }
    }

    private static void quadrupole(List<String> lines, String device, String current) {
        // The description takes the text after the last '.', so "/USC/MAG_LOWC/QUAD.QD1" becomes
        // "Quadrupole QD1".
        lines.add(device + "/DEVDESCRIPTION = \"Quadrupole " + device.substring(device.lastIndexOf('.') + 1) + "\"");
        lines.add(device + "/GET_NUM_PROPERTIES = 4");
        lines.add(device + "/GET_PROPERTY_NAMES = \"CURRENT\", \"MODE\", \"RAMP_STEPS\", \"SERVICE_LEVEL\"");
        property(lines, device, "CURRENT", 1, current, "Magnet current", "A", "0,100", 1);
        property(lines, device, "MODE", 2, "\"ON\"", "Supply mode", "", "\"OFF\", \"STANDBY\", \"ON\"", 1);
        property(lines, device, "RAMP_STEPS", 0, "10", "Steps of a ramp", "", "1,50", 1);
        // SERVICE_LEVEL is written with visible 0; the client's tests expect it only in expert
        // mode.
        property(lines, device, "SERVICE_LEVEL", 0, "3", "Service level", "", "0,9", 0);
    }

    /** Writes the simulation and points the stand-in at it. */
    public static void use(Path folder) {
        final List<String> lines = new ArrayList<String>();
        lines.add("/USC/MAG_LOWC/#0/APPVERSION = \"2.1\"");
        lines.add("/USC/RF/#0/APPVERSION = \"2.1\"");
        quadrupole(lines, "/USC/MAG_LOWC/QUAD.QD1", "12.5");
        quadrupole(lines, "/USC/MAG_LOWC/QUAD.QF1", "-8.25");
        lines.add("/USC/RF/CAV_C1/DEVDESCRIPTION = \"Cavity 1\"");
        lines.add("/USC/RF/CAV_C1/GET_NUM_PROPERTIES = 1");
        lines.add("/USC/RF/CAV_C1/GET_PROPERTY_NAMES = \"PHASE\"");
        property(lines, "/USC/RF/CAV_C1", "PHASE", 1, "45.5", "Cavity phase", "deg", "-180,180", 1);
        // SPARE has a description but no property list; the discovery test expects it in the NONE
        // group.
        lines.add("/USC/RF/SPARE/DEVDESCRIPTION = \"Spare\"");
        Simulation.use(folder, lines.toArray(new String[0]));
    }
}
