package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Semaphore;

/**
 * The Class ABasicDevice.
 */
public abstract class ABasicDevice implements IBasicDevice{
	
	/**
	 * A single permit allows one holder of the device lock at a time. Release is not tied to the
	 * acquiring thread, and each release adds a permit even if none was taken, so calls must stay
	 * paired.
	 */
	Semaphore 				semaphore           = new Semaphore( 1 );
	DeviceContext 			deviceContext       = null;
    /**
     * Alarm's natural ordering decides both iteration order and which alarms count as equal.
     * Adding an equal alarm again leaves one entry.
     */
    TreeSet<Alarm> 			alarms              = new TreeSet<Alarm>( );
    private String 			deviceName          = "";

    /**
     * Instantiates a new a basic device.
     */
    public ABasicDevice(){
	}
	
	/**
	 * Instantiates a new a basic device.
	 *
	 * @param deviceName the device name
	 */
	public ABasicDevice( String deviceName ){
	    this.deviceName = deviceName;
	}
	
	/**
	 * Instantiates a new a basic device.
	 *
	 * @param deviceContext the device context
	 */
	public ABasicDevice( DeviceContext deviceContext ){
		// Leaves the device name as the empty string.
		this.deviceContext = deviceContext;
	}
	
	
	/* (non-Javadoc)
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IBasicDevice#acquireLock()
	 */
	@Override
	public void acquireLock( ) throws InterruptedException{
		// Blocks until the permit is free. An interruption propagates to the caller without taking
		// the lock.
		semaphore.acquire( );
	}
	
	/* (non-Javadoc)
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IBasicDevice#releaseLock()
	 */
	@Override
	public synchronized void releaseLock( ){
		semaphore.release( );
	}
	
	/* (non-Javadoc)
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IBasicDevice#tryAcquireLock()
	 */
	@Override
	public synchronized boolean tryAcquireLock( ){
		// Returns at once. False means another holder has the permit.
		return semaphore.tryAcquire( );
	}
	
	/**
	 * Gets the context.
	 *
	 * @return the context
	 */
	public DeviceContext getContext( ){
		return deviceContext;
	}
	
	/**
     * Sets the alarm.
     *
     * @param alarm the new alarm
     */
    protected void setAlarm ( Alarm alarm ){
        alarms.add( alarm );
    }
    
    /**
     * Clear alarm.
     *
     * @param alarm the alarm
     */
    protected void clearAlarm ( Alarm alarm ){
        alarms.remove( alarm );
    }
    
    /**
     * Clear alarms.
     */
    public void clearAlarms(){
        alarms.clear( );
    }
    
    /* (non-Javadoc)
     * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IBasicDevice#getAlarms()
     */
    @Override
    public Set<Alarm> getAlarms( ){
        // Returns the internal set itself, so changes made through it alter this device's alarms.
        return alarms;
    }

	/* (non-Javadoc)
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IBasicDevice#getDeviceName()
	 */
	@Override
	public String getDeviceName() {
		return deviceName;
	}

	/* (non-Javadoc)
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IBasicDevice#setDeviceName(java.lang.String)
	 */
	@Override
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	/**
	 * Gets the device context.
	 *
	 * @return the device context
	 */
	final protected DeviceContext getDeviceContext( ){
		return deviceContext;
	}
	
	/**
	 * Sets the device context.
	 *
	 * @param deviceContext the new device context
	 */
	@Override
	final public void setDeviceContext( DeviceContext deviceContext ){
		this.deviceContext = deviceContext;
	}
	
}
