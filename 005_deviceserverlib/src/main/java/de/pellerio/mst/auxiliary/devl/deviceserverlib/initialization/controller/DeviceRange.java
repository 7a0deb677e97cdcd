package de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class DeviceRange.
 */
@XmlRootElement
public class DeviceRange {
    
    /**
     * Package-private, so code in the same package can bypass the setters. Both ends are XML
     * attributes of a range element and stay null when the attribute is absent. No ordering
     * between first and last is checked here.
     */
    String firstDevice = null;
    String lastDevice  = null;
    
    /**
     * Gets the first device.
     * 
     * @return the first device
     */
    @XmlAttribute ( name = "firstDevice" )
    public String getFirstDevice() {
        return firstDevice;
    }
    
    /**
     * Sets the first device.
     * 
     * @param firstDevice
     *            the new first device
     */
    public void setFirstDevice( final String firstDevice ) {
        this.firstDevice = firstDevice;
    }
    
    /**
     * Gets the last device.
     * 
     * @return the last device
     */
    @XmlAttribute ( name = "lastDevice" )
    public String getLastDevice() {
        return lastDevice;
    }
    
    /**
     * Sets the last device.
     * 
     * @param lastDevice
     *            the new last device
     */
    public void setLastDevice( final String lastDevice ) {
        this.lastDevice = lastDevice;
    }
    
}
