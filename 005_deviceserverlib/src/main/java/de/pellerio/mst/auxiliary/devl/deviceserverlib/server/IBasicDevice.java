package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;

import java.util.Set;

/**
 ** The <code>IBasicDevice</code> interface defines functions to be implemented
 ** by a device class to participate in the device server. The most important
 ** task of an <code>IBasicDevice</code> implementation is publishing the last
 ** known device state to an external control system that might poll these
 ** values asynchronously from the <code>update()</code> method call.
 **
 **/
public interface IBasicDevice {

    /**
     ** Returns the name of the device that implements this interface.
     **
     ** @return  the device name
     **/
    public String getDeviceName();

    /**
     ** The update procedure that is called periodically by the device server.
     **/
    public void update();

    /**
     ** The setup procedure that is called before the update loop is started.
     **/
    public void setup();

    /**
     ** Try to lock the associated devices data for exclusive use.
     **
     ** @return  true if lock could be acquired
     **/
    public boolean tryAcquireLock();

    /**
     ** Release the devices exclusive lock.
     **/
    public void releaseLock();

    /**
     ** Lock the associated devices data for exclusive use.
     **
     ** @throws InterruptedException If the thread is interrupted while
     **                              waiting for the lock
     **/
    public void acquireLock() throws InterruptedException;

    /**
     ** Return all alarms that belong to a device at the reference point in time.
     **
     ** @return  the set of alarms
     **/
    public Set<Alarm> getAlarms();
    
    /**
     * Receives the DeviceContext the device runs in. The interface does not fix when this is
     * called relative to setup() and update().
     */
    public void setDeviceContext(DeviceContext deviceContext);

    /**
     * Sets the device's name. Implementations decide whether a name may be changed once it has
     * been set.
     */
    public void setDeviceName(String deviceName);


}
