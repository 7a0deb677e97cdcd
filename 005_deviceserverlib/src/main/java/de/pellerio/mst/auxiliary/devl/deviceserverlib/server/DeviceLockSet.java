/*
 * Holds locks that were taken together and releases them together; a null device list means
 * nothing is held.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.util.List;

/**
 * This class contains a set of locked devices. All contained devices
 * are locked and released together.
 */
public class DeviceLockSet {
    private List<IBasicDevice>lockedDevices=null;

    DeviceLockSet() {
    }

    DeviceLockSet(List<IBasicDevice> lockedDevices) {
        this.lockedDevices = lockedDevices;
    }

    
    public boolean isLocked() {
        return lockedDevices!=null;
    }

    public void release() {
        if (lockedDevices!=null) {
            for (IBasicDevice device: lockedDevices) {
                device.releaseLock();
            }
        }
        // Nulling the list makes a second release do nothing and makes isLocked false.
        lockedDevices=null;
    }

    public int getNDevices() {
        int result=0;
        if (lockedDevices!=null) {
            result=lockedDevices.size();
        }
        
        return result;
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Releases locks still held when the set is collected without release having been called.
        super.finalize();
        if (isLocked()) {
            release();
        }
    }
}
