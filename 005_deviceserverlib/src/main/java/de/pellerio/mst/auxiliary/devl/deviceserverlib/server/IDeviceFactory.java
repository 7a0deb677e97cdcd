package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 ** Factory used to create the devices within a DeviceGroup
 **
 **/
public interface IDeviceFactory<T extends IBasicDevice> {
	
	/**
	 ** Create devices within a DeviceGroup
	 **
	 ** @param deviceGroup  DeviceGroup into which the Devices are registered
 	 **/
  public void createDevices(final DeviceGroup<T> deviceGroup);


}
