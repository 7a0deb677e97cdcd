/*
 * JAXB-bound description of one configured group: its name, description, alarm ID, the type it
 * uses and its initialisation settings.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType ( propOrder = {"name", "description", "alarmID", "deviceType", "initConfig"} )
public class CfgDeviceGroup {

	private int alarmID = 0;
	private String name  = ""; //$NON-NLS-1$
	private String description="";
	private CfgDeviceType deviceType = null;
	
	// Starts non-null, unlike deviceType, which is null until set.
	private CfgModuleInit initConfig = new CfgModuleInit();

	
	@XmlElement
	public String getName() {
		return name;
	}


	public void setName(final String name) {
		this.name = name;
	}

	@XmlElement
	public int  getAlarmID() {
		return alarmID;
	}


	public void setAlarmID(final int alarmID) {
		this.alarmID = alarmID;
	}

	@XmlElement
	public String getDescription() {
		return description;
	}


	public void setDescription(final String description) {
		this.description=description;
	}

	// XmlIDREF writes only the referenced type's name, which CfgDeviceType marks as its XmlID, and
	// on reading resolves that name to the matching type object in the same document. nillable
	// lets a group without a type still be written.
	@XmlElement ( nillable = true )

	@XmlIDREF
	public CfgDeviceType getDeviceType() {
		return deviceType;
	}


	public void setDeviceType(final CfgDeviceType deviceType) {
		this.deviceType=deviceType;
	}


	@XmlElement
	public CfgModuleInit getInitConfig() {
		return initConfig;
	}


	public void setInitConfig(final CfgModuleInit initHandler) {
		this.initConfig = initHandler;
	}

}
