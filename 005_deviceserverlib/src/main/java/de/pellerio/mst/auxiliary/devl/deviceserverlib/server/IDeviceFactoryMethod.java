package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.sql.ResultSet;

/**
 ** DeviceFactory to create the Devices
 **  
 **/

public interface IDeviceFactoryMethod<T extends IBasicDevice> {
	
  /**
   * Creates an instance of a device of type T associated with the DeviceGroup on the server.
   * 
   * @param rs  The result set describing the device
   * @return The instance of a device
   */
  public T createDevice(ResultSet rs );
}
