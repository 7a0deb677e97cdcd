// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.devices;

import java.util.ArrayList;
import java.util.List;

/** The devices of an equipment module, in the order they were registered. */
public class TDeviceList {
    private final List<TDevice> devices = new ArrayList<TDevice>();

    public synchronized void add(TDevice device) {
        devices.add(device);
    }

    /** A device by name, null where there is none. */
    public synchronized TDevice getDevice(String name) {
        for (TDevice d : devices) {
            if (d.getName().equalsIgnoreCase(name)) {
                return d;
            }
        }
        return null;
    }

    public synchronized List<String> getNames() {
        final List<String> names = new ArrayList<String>();
        for (TDevice d : devices) {
            names.add(d.getName());
        }
        return names;
    }
}
