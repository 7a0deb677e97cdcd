package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.util.ArrayList;

/**
 * The Class ACommonData.
 *
 * @param <T> the generic type
 */
public abstract class ACommonData <T extends IBasicDevice> implements ICommonData{

    DeviceContext deviceContext = null;
    
    /**
     * Instantiates a new a common data.
     */
    public ACommonData(){
    }
    
    /**
     * Instantiates a new a common data.
     *
     * @param deviceContext the device context
     */
    public ACommonData( DeviceContext deviceContext ) {
        this.deviceContext = deviceContext;
    }
    
    /**
     * Gets the devices.
     *
     * @return the devices
     */
    protected ArrayList<T> getDevices( ){
        
        ArrayList<T> result = null;
        
        // Unchecked cast: the context's group must hold devices of type T, or callers get a
        // ClassCastException when reading elements. The device context must be set before this
        // call.
        DeviceGroup<T> deviceGroup = ( DeviceGroup<T> ) getDeviceContext( ).getDeviceGroup( );
        result =  deviceGroup.getDevices( );
        
            return result;
    }
    
    /**
     * Gets the device context.
     *
     * @return the device context
     */
    protected DeviceContext getDeviceContext( ){
        return deviceContext;    
    }
    
    /**
     * Sets the device context.
     *
     * @param deviceContext the new device context
     */
    void setDeviceContext( DeviceContext deviceContext ){
        // Package-private so the builder in this package can attach the context after the factory
        // creates the instance.
        this.deviceContext = deviceContext;
    }
}
