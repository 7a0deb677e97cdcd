package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 ** This interface is implemented by the classes used for the creation of TINE
 ** equipment modules.
 ** <p>
 ** The production of the equipment module is done stepwise by calling methods of this interface
 ** <p>
 ** The development steps are: 
 ** </p>
 **<li/> initialize the container that hosts the module
 **<li/> create the device context
 **<li/> create the device group
 **<li/> create the associated common data object
 **<li/> register devices
 **<li/> register properties
 **<li/> register local histories
 **
 **/
public interface IEquipmentModuleBuilder <T extends IBasicDevice>{
	
	/**
	 ** Initialize the container that hosts the module and gets it its name 
	 **
	 **  Initializes the container in which the EquipmentModule will be installed.
	 ** 
	 ** @throws EquipmentModuleBuilderException thrown if the container cannot be built
	 **/
	public void initializeEquipmentModule() throws EquipmentModuleBuilderException;
	
	/**
	 ** Crates a new Device Context using the set <code>DeviceServer</code>
	 ** object and the set <code>CfgDeviceContext</code> object and set it
	 ** in the <code>EquipmentModule</code>
	 **
	 ** @throws EquipmentModuleBuilderException thrown if the container cannot be built
	 **/
	public void createDeviceContext() throws EquipmentModuleBuilderException;

	/**
	 ** Create the associated common data object.
	 ** 
	 ** @throws EquipmentModuleBuilderException thrown if the container cannot be built
	 **/
	public void createCommonData() throws EquipmentModuleBuilderException;

	/**
	 ** Create the DeviceGroup into which the devices are installed
	 ** 
	 ** @throws EquipmentModuleBuilderException thrown if the container cannot be built
	 **/
	public void createDeviceGroup() throws EquipmentModuleBuilderException ;

	/**
	 ** Setup the Devices within the DeviceGroup of the EquipmentModule
	 **
	 ** @throws EquipmentModuleBuilderException
	 **/
	public void registerDevices() throws EquipmentModuleBuilderException;

	/**
	 ** Register the Properties within the DeviceGroup of the EquipmentModule
	 ** if any are defined in the Configuration File
	 ** 
	 ** @throws EquipmentModuleBuilderException
	 **/
	public void registerProperties() throws EquipmentModuleBuilderException;
	
	/**
	 ** Setup the Alarms within the DeviceGroup of the EquipmentModule
	 **
	 ** @throws EquipmentModuleBuilderException
	 **/
  public void registerAlarms() throws EquipmentModuleBuilderException;
	
	/**
	 ** Setup the code to process Local History Maps and Alarm Maps
	 **
	 ** @throws EquipmentModuleBuilderException
	 **/
	public void registerLocalHistories() throws EquipmentModuleBuilderException;
	
	/**
	 ** Get the built EquipmentModule
	 **
	 ** @return the built equipment module
	 **/
	public EquipmentModule<T> getEquipmentModule();

}
