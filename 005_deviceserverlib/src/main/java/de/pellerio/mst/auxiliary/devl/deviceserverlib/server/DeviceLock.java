package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import org.apache.log4j.Logger;

/**
 * This class represents an "abstract" lock of a device.
 * The lock can be acquired, tried and released.
 */
public class DeviceLock {
    IBasicDevice device;
    /**
     * Records whether this object holds the device lock, so release only unlocks what it acquired.
     */
    boolean isLocked=false;
    private static Logger log=Logger.getLogger(DeviceLock.class);

    
    /**
     * Constructor.
     */
    public DeviceLock(IBasicDevice device) {
        this.device = device;
    }

    /**
     * Acquire the lock without timeout.
     */
    public synchronized void acquireLock() throws InterruptedException {
        try {
            device.acquireLock();
            isLocked=true;
        } catch(InterruptedException e){
            isLocked=false;
            throw e;
        }
    }

    public synchronized boolean tryAcquireLock() {
        // A lock already held is not taken again; a repeated call returns true without asking the
        // device.
        if (!isLocked) {
            isLocked=device.tryAcquireLock();
        }

        return isLocked;
    }

    /**
     * Release the lock on a device.
     */
    public synchronized void release() {
        // Releasing an unheld lock does nothing, so release may be called more than once.
        if (isLocked==true) {
            device.releaseLock();
            isLocked=false;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Frees a lock still held when the object is collected and logs a warning.
        if ((device!=null) && isLocked) {
            log.warn("Releasing device " + device.getDeviceName() + "in finalizer!");
            release();
        }
    }
}
