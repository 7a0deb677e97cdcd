// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.devices;

import java.util.Set;
import java.util.TreeSet;

/** A device of an equipment module with its raised alarms. */
public class TDevice {
    private final String name;
    private final Set<Integer> alarms = new TreeSet<Integer>();

    public TDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void clearAlarms() {
        alarms.clear();
    }

    public synchronized void setAlarm(int code) {
        alarms.add(code);
    }

    /** The codes of the raised alarms. */
    public synchronized Set<Integer> getAlarms() {
        return new TreeSet<Integer>(alarms);
    }
}
