/*
 * Named set of configuration devices keyed by device name. The SAX handler fills it through
 * putDevice, and its devices are merged into the ALL group through getDeviceMap and putDevices.
 */
package de.pellerio.usc.client.conf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.xml.sax.Attributes;

public class USCDeviceGroup {

  private static final String ATTR_NAME = "name";
  private static final String ATTR_DESCRIPTION = "description";

  private String name;
  private String description;
  /**
   * One entry per device name; adding a device whose name is already present replaces the old one.
   */
  private Map<String, USCDevice> deviceMap = new HashMap<>();

  private USCDeviceGroup() {

  }

  USCDeviceGroup(String name) {
    this.name = name;
  }

  USCDeviceGroup(String name, String description) {
    this(name);
    this.description = description;
  }

  USCDeviceGroup(Attributes attributes) {
    this(attributes.getValue(ATTR_NAME), attributes.getValue(ATTR_DESCRIPTION));
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Returns the map itself, not a copy; ClientConfig copies its entries into the ALL group from
   * here.
   */
  public Map<String, USCDevice> getDeviceMap() {
    return deviceMap;
  }

  /**
   * Get the devices defined by USC Group.
   * 
   * @return list of USC devices.
   */
  public List<USCDevice> getDevices() {
    // Builds a new list on each call, in HashMap iteration order, so the order can change as
    // devices are added.
    List<USCDevice> devices = new ArrayList<>();
    for (Entry<String, USCDevice> entry : deviceMap.entrySet()) {
      devices.add(entry.getValue());
    }
    return devices;
  }

  public USCDevice getDevice(String deviceName) {
    return deviceMap.get(deviceName);
  }

  USCDevice putDevice(USCDevice device) {
    // Returns the device previously filed under that name, or null if there was none.
    return deviceMap.put(device.getName(), device);
  }

  public void putDevices(Map<String, USCDevice> deviceMap) {
    this.deviceMap.putAll(deviceMap);
  }

  public Set<String> getDeviceNames() {
    return deviceMap.keySet();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(name);
    if (description != null) {
      sb.append(':').append(description);
    }
    sb.append(':').append(deviceMap);
    return sb.toString();
  }
}
