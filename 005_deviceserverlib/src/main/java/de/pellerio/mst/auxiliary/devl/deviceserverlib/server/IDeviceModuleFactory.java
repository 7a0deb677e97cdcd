package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 ** An implementation of this interface is responsible for the creation
 ** of the instance of a device module during the start of the generic device server.
 **
 **/
public interface IDeviceModuleFactory<T extends IBasicDevice> extends IBasicModuleFactory<T>{

	/**
	 ** Section to register the devices contained in DeviceGroup
	 ** <p>
	 ** Developers must register IDeviceFactoryMethod method which is used to
	 ** create the devices contained in the DeviceGroup
	 ** </p>
	 **
	 ** @return an instance of IDeviceFactoryMethod
	 **/
  public IDeviceFactoryMethod<T> createFactoryMethod(); 	

	/**
	 ** Creates a new DeviceFactory which generates Devices in a DeviceGroup
	 **
	 ** @return a Device factory
	 **/
  public ADeviceFactory<T> createDeviceFactory();

}
