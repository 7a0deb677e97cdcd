package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceGroup;

import java.util.HashMap;

/**
 * A factory for creating ADevice objects.
 *
 * @param <T> the generic type
 */
public abstract class ADeviceFactory <T extends IBasicDevice> implements IDeviceFactory<T> {
	
	/**
	 * All collaborators start as null and are filled only through the setters. Subclasses must
	 * expect null for any setter that was not called before creation.
	 */
	private IDeviceFactoryMethod<T> factoryMethod 	= null;
	private CfgDeviceGroup 			cfgDeviceGroup	= null;
	private HashMap<String,String>  parameters		= null;
	private DirectorySet            directorySet    = null;
	
	/**
	 * Gets the parameters.
	 *
	 * @return the parameters
	 */
	public HashMap<String, String> getParameters() {
		// Returns the map itself, not a copy, so edits by the caller are seen by the factory.
		return parameters;
	}

	/**
	 * Sets the parameters.
	 *
	 * @param parameters the new parameters
	 */
	public void setParameters(HashMap<String, String> parameters) {
		this.parameters = parameters;
	}

	
	/**
	 * Sets the factory method.
	 *
	 * @param deviceFactoryMethod the new factory method
	 */
	public void setFactoryMethod( IDeviceFactoryMethod<T> deviceFactoryMethod ){
		factoryMethod = deviceFactoryMethod;
	}
	
	/**
	 * Gets the factory method.
	 *
	 * @return the factory method
	 */
	protected IDeviceFactoryMethod<T> getFactoryMethod( ) {
		return factoryMethod;
	}
	
	/**
	 * Gets the device group config.
	 *
	 * @return the device group config
	 */
	public CfgDeviceGroup getCfgDeviceGroup() {
		return cfgDeviceGroup;
	}

	/**
	 * Sets the device group config.
	 *
	 * @param cfgDeviceGroup the new device group config
	 */
	public void setCfgDeviceGroup( CfgDeviceGroup cfgDeviceGroup ) {
		this.cfgDeviceGroup = cfgDeviceGroup;
	}
	
	
    protected DirectorySet getDirectorySet( ) {
        return directorySet;
    }

    public void setDirectorySet( DirectorySet directorySet ) {
        this.directorySet = directorySet;
    }
	
}
