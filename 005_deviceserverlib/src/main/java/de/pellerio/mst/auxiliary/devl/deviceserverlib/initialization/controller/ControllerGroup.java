package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class ControllerGroup.
 */
@XmlRootElement
public class ControllerGroup {
	
	/** The controllers. */
	private LinkedList<ControllerDefinition> controllers;
	
	/**
	 * Gets the controllers.
	 * 
	 * @return the controllers
	 */
	@XmlElementWrapper( name = "controllers" )
	@XmlElement( name = "controller" )
	public LinkedList<ControllerDefinition> getControllers() {
		// Null until set or unmarshalled, because no empty list is created here, so iterate only
		// after a null check. Each entry appears as a controller element inside controllers.
		return controllers;
	}
	
	/**
	 * Sets the controllers.
	 * 
	 * @param controllerDevices
	 *            the new controllers
	 */
	public void setControllers( final LinkedList<ControllerDefinition> controllerDevices ) {
		controllers = controllerDevices;
	}
}
