/*
 * JAXB-bound root for the runtime configuration: server and logging settings, plus two lists of
 * groups, one for devices and one for controllers. Every field starts non-null, so the getters
 * return usable objects until a setter passes null. The setters replace whole objects and lists
 * and do not merge into the existing ones.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgConfiguration {

	private CfgServer  server             = new CfgServer();
	private CfgLogging logging            = new CfgLogging();
	private LinkedList<CfgDeviceGroup>  deviceGroups = new LinkedList<CfgDeviceGroup>();
	private LinkedList<CfgDeviceGroup>  controllerGroups = new LinkedList<CfgDeviceGroup>();

	
	/**
	 * In XML this is a modules wrapper holding one module element per group. The XML names
	 * therefore differ from the Java property name deviceGroups.
	 */
	@SuppressWarnings ( "nls" )
	@XmlElementWrapper (name = "modules")
	@XmlElement (name = "module")
	public LinkedList<CfgDeviceGroup> getDeviceGroups() {
		return deviceGroups;
	}


	public void setDeviceGroups(final LinkedList<CfgDeviceGroup> modules) {
		this.deviceGroups = modules;
	}
	@SuppressWarnings ( "nls" )
	@XmlElementWrapper (name = "controllerGroups")
	@XmlElement (name = "controllerGroup")
	public LinkedList<CfgDeviceGroup> getControllerGroups() {
		return controllerGroups;
	}
	public void setControllerGroups(LinkedList<CfgDeviceGroup> modules) {
		this.controllerGroups = modules;
	}
	@XmlElement
	public CfgServer getServer() {
		return server;
	}


	public void setServer(final CfgServer server) {
		this.server = server;
	}


	@XmlElement
	public CfgLogging getLogging() {
		return logging;
	}


	public void setLogging(final CfgLogging logging) {
		this.logging = logging;
	}


}
