package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller.ControllerDefinition;

/**
 * The Class ABasicController.
 *
 * @param <D> the generic type
 */
public abstract class ABasicController <D extends IBasicDevice> extends ABasicDevice {

	/**
	 * Starts as an empty map so addDevice works with the context-only and no-argument
	 * constructors. The map-taking constructors replace it, and a null argument would then make
	 * addDevice fail.
	 */
	private DeviceMap<D> deviceMap                        = new DeviceMap<D>( );
	ControllerDefinition controllerDefinition = null;
	
	/**
	 * Gets the controller definition.
	 *
	 * @return the controller definition
	 */
	protected final ControllerDefinition getControllerDefinition( ){
		return controllerDefinition;
	}
	
	/**
	 * Sets the controller definition.
	 *
	 * @param controllerDefinition the new controller definition
	 */
	final void setControllerDefinition( ControllerDefinition controllerDefinition ){
		this.controllerDefinition = controllerDefinition;	
	}
	
	/**
	 * Instantiates a new a basic controller.
	 *
	 * @param deviceMap the device map
	 * @param context the context
	 */
	public ABasicController( DeviceMap<D> deviceMap, DeviceContext context ){
		super( context );
		setDeviceMap( deviceMap );
	}
	
	/**
	 * Instantiates a new a basic controller.
	 *
	 * @param context the context
	 */
	public ABasicController( DeviceContext context ){
		super( context );	
	}
	
	/**
	 * Instantiates a new a basic controller.
	 *
	 * @param deviceMap the device map
	 */
	public ABasicController( DeviceMap<D> deviceMap ){
		// The implicit super() leaves the device context null.
		setDeviceMap( deviceMap );
	}
    
    /**
     * Instantiates a new a basic controller.
     */
    public ABasicController(){
    }
	
    
	/**
	 * Sets the device map.
	 *
	 * @param deviceMap the new device map
	 */
	final void setDeviceMap( DeviceMap<D> deviceMap ) {
		this.deviceMap = deviceMap;
	}
	
	/**
	 * Gets the device map.
	 *
	 * @return the device map
	 */
	protected final DeviceMap<D> getDeviceMap( ){
		return deviceMap;
	}
    
	/**
	 * Gets the lock manager.
	 *
	 * @return the lock manager
	 */
	protected final DeviceLockManager getLockManager( ){
    	// Builds a new lock manager over the current map on every call, so callers get a separate
    	// instance each time.
    	return new DeviceLockManager( deviceMap );
    }
	
	/**
	 * Adds the device.
	 *
	 * @param device the device
	 */
	public final void addDevice( D device ){
        deviceMap.addDevice( device );
	}
	
	/**
	 * Gets the device list.
	 *
	 * @return the device list
	 */
	public final String [] getDeviceList( ){
	    // An empty map yields an empty array, never null.
	    return deviceMap.getDeviceNames( ).toArray( new String[ 0 ] );
	}
	
	
}
