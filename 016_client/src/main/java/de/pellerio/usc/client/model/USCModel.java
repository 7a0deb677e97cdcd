/*
 * Holds model groups by name and searches for devices across them; addGroup replaces and returns
 * any group with the same name.
 */
package de.pellerio.usc.client.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class USCModel {

  private final Map<String, USCGroup> groups = new HashMap<>();

  // ---------------------------------------------------------------------------

  public USCGroup getGroup(String groupName) {
    return groups.get(groupName);
  }

  public Collection<USCGroup> getGroups() {
    return groups.values();
  }

  public Set<String> getGroupNames() {
    return groups.keySet();
  }

  // ---------------------------------------------------------------------------

  public USCDevice getDevice(String deviceName) {
    // Returns the first match in HashMap order, so when a name is in several groups, which device
    // comes back is not fixed; returns null if no group has it.
    USCDevice device;
    for (Entry<String, USCGroup> group : groups.entrySet()) {
      device = group.getValue().getDevice(deviceName);
      if (device != null) {
        return device;
      }
    }
    return null;
  }

  public Set<String> getDeviceNames(String groupName) {
    // An unknown group name throws NullPointerException, because getGroup returns null for it.
    return getGroup(groupName).getDeviceNames();
  }

  public Set<String> getDeviceNames() {
    // Uses a set, so a device name held by several groups is listed only once.
    Set<String> names = new HashSet<>();
    for (Entry<String, USCGroup> group : groups.entrySet()) {
      names.addAll(group.getValue().getDeviceNames());
    }
    return names;
  }

  // ---------------------------------------------------------------------------

  public USCGroup addGroup(USCGroup group) {
    return groups.put(group.getName(), group);
  }

}
