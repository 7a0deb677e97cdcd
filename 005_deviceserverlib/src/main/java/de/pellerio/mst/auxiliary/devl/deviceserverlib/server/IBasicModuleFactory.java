package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;

import java.util.Set;

/**
 ** This interface is implemented by DeviceGroup Factories.
 ** It defines the minimum methods needed to build any DeviceGroup into the device server.
 **
 **/
public interface IBasicModuleFactory<T extends IBasicDevice> {

	/**
	 ** Register the common data for a Device Group
	 ** <p>
	 ** Developers must register their class extending ACommonData which 
	 ** contains the instances of data in a Device Group
	 ** and methods implemented in the common data class
	 ** </p>
	 **
	 ** @return an instance of the common date class extending ACommonData
	 **/
  public ACommonData<T> createCommonData();

	/**
	 ** Register the Alarms in a <code>Set<Alarm></code>
	 ** <p>
	 ** Developers must register the Alarms used in the Device Group
	 ** </p>
	 **
	 ** @return a <code>Set<Alarm></code> containing all alarms in the Device Group
	 **/
  public Set<Alarm> createAlarmSet();

	/**
	 ** Register the Properties defined in the DeviceGroup
	 ** 
   ** @param deviceGroup  the DeviceGroup to be registred in TINE
	 **
	 ** @return an instance of PropertySet
 	 **/
  public PropertySet<T> createPropertySet(DeviceGroup<T> deviceGroup); 	
}
