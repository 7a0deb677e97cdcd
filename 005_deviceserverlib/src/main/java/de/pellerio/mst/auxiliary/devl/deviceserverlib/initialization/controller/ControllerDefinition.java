package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class ControllerDefinition.
 */
@XmlRootElement
public class ControllerDefinition {
	
	/** The device name. */
	private String deviceName             = "";
	
	/** The managed device group. */
	private String managedDeviceGroup     = "";
	
	/** The selected devices. */
	private LinkedList<String>      selectedDevices = null;
	
	/** The selected ranges. */
	private LinkedList<DeviceRange> selectedRanges  = null;
	
	/**
	 * Gets the device name.
	 * 
	 * @return the device name
	 */
	@XmlElement( name = "deviceName" )
	public String getDeviceName() {
		return deviceName;
	}
	
	/**
	 * Sets the device name.
	 * 
	 * @param name
	 *            the new device name
	 */
	public void setDeviceName( final String name ) {
		// Accepts null, which replaces the empty-string default.
		deviceName = name;
	}
	
	/**
	 * Gets the managed device group.
	 * 
	 * @return the managed device group
	 */
	@XmlElement( name = "managedDeviceGroup" )
	public String getManagedDeviceGroup() {
		return managedDeviceGroup;
	}
	
	/**
	 * Sets the managed device group.
	 * 
	 * @param group
	 *            the new managed device group
	 */
	public void setManagedDeviceGroup( final String group ) {
		managedDeviceGroup = group;
	}
	
	/**
	 * Gets the selected devices.
	 * 
	 * @return the selected devices
	 */
	@XmlElementWrapper( name = "selectedDevices" )
	@XmlElement( name = "device" )
	public LinkedList<String> getSelectedDevices() {
		// Stays null until set or read from XML that has a selectedDevices wrapper, so callers
		// must handle null as well as an empty list. Each entry is written as a device element
		// inside that wrapper.
		return selectedDevices;
	}
	
	/**
	 * Sets the selected devices.
	 * 
	 * @param devices
	 *            the new selected devices
	 */
	public void setSelectedDevices( final LinkedList<String> devices ) {
		selectedDevices = devices;
	}
	
	/**
	 * Gets the selected ranges.
	 * 
	 * @return the selected ranges
	 */
	@XmlElementWrapper( name = "selectedRanges" )
	@XmlElement( name = "range" )
	public LinkedList<DeviceRange> getSelectedRanges() {
		// Also null by default, unlike the two names, which start as empty strings. Each
		// DeviceRange is written as a range element inside the selectedRanges wrapper.
		return selectedRanges;
	}
	
	/**
	 * Sets the selected ranges.
	 * 
	 * @param selectedDeviceRanges
	 *            the new selected ranges
	 */
	public void setSelectedRanges( final LinkedList<DeviceRange> selectedDeviceRanges ) {
		selectedRanges = selectedDeviceRanges;
	}
	
}
