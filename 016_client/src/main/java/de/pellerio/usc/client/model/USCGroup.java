/*
 * Named set of model devices keyed by device name. addDevice replaces and returns any device
 * already filed under that name, and the getters return live views of the map rather than copies.
 */
package de.pellerio.usc.client.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class USCGroup {

  private String name;
  private final Map<String, USCDevice> devices = new HashMap<>();

  public USCGroup(String groupName) {
    name = groupName;
  }

  public String getName() {
    return name;
  }

  public Collection<USCDevice> getDevices() {
    return devices.values();
  }

  public USCDevice getDevice(String name) {
    return devices.get(name);
  }

  public Set<String> getDeviceNames() {
    return devices.keySet();
  }

  public USCDevice addDevice(USCDevice device) {
    return devices.put(device.getDeviceName(), device);
  }

  @Override
  public String toString() {
    return name + ":" + devices.values();
  }

}
