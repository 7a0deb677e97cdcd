package de.pellerio.usc.client.conf;

import java.util.List;
import java.util.Set;

/**
 * Read access to a device configuration organised into named groups. Group-based methods take the
 * exact group name as key, while device lookup searches all groups by device name.
 */
public interface IClientConfig {

  /**
   * Get a list of USC groups defined by the configuration.
   * 
   * @return the list of USC groups.
   */
  Set<String> getGroupNames();

  /**
   * Get a list of all USC devices defined by the configuration. The list includes a list of all
   * devices in all USC groups.
   * 
   * @return the list of USC devices.
   */
  List<String> getAllDeviceNames();

  /**
   * Get the names of all USC devices defined by a group.
   * 
   * @param groupName the name of the group.
   * @return the names of all devices defined for group <b>groupName</b>.
   */
  Set<String> getDeviceNames(String groupName);

  /**
   * Get a group defined by the configuration.
   * 
   * @param groupName the name of the group.
   * @return the requested group or <i>null</i> if the configuration does not contain a group with
   *         such a name.
   */
  USCDeviceGroup getGroup(String groupName);

  /**
   * Get a device defined by the configuration. Groups are not taken into account when searching for
   * the device.
   * 
   * @param deviceName the name of the device.
   * @return the requested device or <i>null</i> if the configuration does not contain a device with
   *         such a name.
   */
  USCDevice getDevice(String deviceName);

  /**
   * Get the devices of a group defined by the configuration.
   * 
   * @param groupName the name of the group.
   * @return the group's devices.
   */
  List<USCDevice> getDevices(String groupName);

}
