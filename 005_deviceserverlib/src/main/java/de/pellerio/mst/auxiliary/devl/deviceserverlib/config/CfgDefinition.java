/*
 * JAXB-bound definition section that groups the data types with the device type list and the
 * controller type list. propOrder fixes the output order as dataTypes, then deviceTypes, then
 * controllerTypes.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement 
@XmlType ( propOrder = {"dataTypes", "deviceTypes", "controllerTypes"} )
public class CfgDefinition {

	// All three parts start non-null, so callers such as CfgDeviceServer can iterate the type
	// lists without null checks, unless a setter installs null.
	private CfgDataTypes dataTypes = new CfgDataTypes();
	private LinkedList<CfgDeviceType> deviceTypes = new LinkedList<CfgDeviceType>();
	private LinkedList<CfgDeviceType> controllerTypes = new LinkedList<CfgDeviceType>();

	@XmlElement
	public CfgDataTypes getDataTypes() {
		return dataTypes;
	}

	public void setDataTypes(final CfgDataTypes dataTypes) {
		this.dataTypes = dataTypes;
	}
	
	// Device types and controller types share the CfgDeviceType class and differ only in which
	// list holds them.
	@SuppressWarnings ( "nls" )
	@XmlElementWrapper ( name = "deviceTypes" )
	@XmlElement ( name = "deviceType" )
	public LinkedList<CfgDeviceType> getDeviceTypes() {
		return deviceTypes;
	}

	public void setDeviceTypes(final LinkedList<CfgDeviceType> deviceTypes) {
		this.deviceTypes = deviceTypes;
		
	}

	@SuppressWarnings ( "nls" )
	@XmlElementWrapper ( name = "controllerTypes" )
	@XmlElement ( name = "controllerType" )
	public LinkedList<CfgDeviceType> getControllerTypes() {
		return controllerTypes;
	}

	public void setControllerTypes(final LinkedList<CfgDeviceType> controllerTypes) {
		this.controllerTypes = controllerTypes;
	}
	
}
