/*
 * JAXB-bound device or controller type: a name, an optional managed device type, and lists of
 * alarms, properties and operations. The name is also the XML ID that CfgDeviceGroup references
 * and the only input to equals and hashCode, so two types with the same name are equal whatever
 * their lists hold. findProperty and findOperation scan their lists in order and return the first
 * exact match or null.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType ( propOrder = {"name", "managedDeviceType", "alarms", "properties", "operations"} )
public class CfgDeviceType {

	// Shared placeholder named None that is kept out of XML. Because equality goes by name, any
	// type named None equals it.
	@XmlTransient
	public static final CfgDeviceType NO_DEVICE_TYPE = new CfgDeviceType("None");
		
	private String name  = ""; //$NON-NLS-1$
	
	private LinkedList<CfgAlarm> alarms= new LinkedList<CfgAlarm>();
	private LinkedList<CfgProperty> properties = new LinkedList<CfgProperty>();
	
	private LinkedList<CfgOperation> operations = new LinkedList<CfgOperation>();

	// Unlike the other fields, this one defaults to null, so getManagedDeviceType returns null
	// until set.
	private String managedDeviceType = null;

	public CfgDeviceType() {
	}

	public CfgDeviceType(final String name) {
		this.name = name;
	}

	@XmlElementWrapper ( name = "alarms" )
	@XmlElement ( name = "alarms" )
	public LinkedList<CfgAlarm> getAlarms() {
		return alarms;
	}
	public void setAlarms(final LinkedList<CfgAlarm> alarms) {
		this.alarms = alarms;
	}
	
	@XmlElement
	@XmlID
	public String getName() {
		return name;
	}
	public void setName(final String name) {
		this.name = name;
	}
	@XmlElementWrapper ( name = "properties" )
	@XmlElement ( name = "property" )
	public LinkedList<CfgProperty> getProperties() {
		return properties;
	}
	public void setProperties(final LinkedList<CfgProperty> properties) {
		this.properties = properties;
	}

	@SuppressWarnings ( "nls" )
	@XmlElementWrapper ( name = "operations" )
	@XmlElement ( name = "operation" )
	public LinkedList<CfgOperation> getOperations() {
		return operations;
	}

	public void setOperations(final LinkedList<CfgOperation> operations) {
		this.operations = operations;
	}
	
	@XmlElement (name="managedDeviceType")
	public String getManagedDeviceType() {
		return managedDeviceType;
	}

	
	public void setManagedDeviceType(final String managedDeviceType) {
		this.managedDeviceType = managedDeviceType;
	}
	
	// Hashes only the name, to match equals. Renaming a type while it sits in a hash-based
	// collection leaves it filed under its old hash.
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ( ( this.name == null ) ? 0 : this.name.hashCode() );
		return result;
	}

	@SuppressWarnings ( "nls" )
	@Override
	public boolean equals(final Object obj) {
		if ( this == obj ) return true;
		if ( obj == null ) return false;
		// Compares exact classes, so a subclass instance never equals a plain CfgDeviceType, even
		// with the same name.
		if ( getClass() != obj.getClass() ) return false;
		final CfgDeviceType other = (CfgDeviceType)obj;
		if ( this.name == null ) {
			if ( other.name != null ) return false;
		}
		else if ( !this.name.equals ( other.name ) ) return false;
		return true;
	}

	// The match is case-sensitive, so "Speed" does not find a property named "speed".
	public CfgProperty findProperty(final String propertyName) {
		CfgProperty result = null;
		for ( CfgProperty property:this.properties ) {
			if ( property.getName().equals ( propertyName ) ) {
				result = property;
				break;
			}
		}
		return result;
	}

	public CfgOperation findOperation(final String operationName) {
		CfgOperation result = null;
		for ( CfgOperation operation:this.operations ) {
			if ( operation.getName().equals ( operationName ) ) {
				result = operation;
				break;
			}
		}
		return result;
	}

}
