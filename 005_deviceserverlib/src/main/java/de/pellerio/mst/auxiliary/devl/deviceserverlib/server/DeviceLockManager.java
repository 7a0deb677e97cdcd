/*
 * Locks several devices in one all-or-nothing step and wraps the result in a DeviceLockSet. The
 * name and index variants resolve devices through the DeviceMap and then call tryAcquireLocks or
 * acquireLocks, which lock devices in list order. If any device fails, the locks already taken are
 * released and the set holds no devices, so its isLocked is false.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.util.LinkedList;
import java.util.List;

/**
 * This class implements locking for devices.
 * The locks have no timeout.
 * It is possible to acquire single, multiple or all device locks.
 */
public class DeviceLockManager {
    /**
     * Often the same map instance as a DeviceGroup's, so changes to that group change what the
     * no-argument variants lock.
     */
    public DeviceMap<IBasicDevice> deviceMap;
    
    public DeviceLockManager(IBasicDevice device) {
        deviceMap=new DeviceMap<IBasicDevice>();
        deviceMap.addDevice(device);
    }

    public DeviceLockManager(DeviceMap deviceMap) {
       this.deviceMap=deviceMap;
    }

    public DeviceLockManager(DeviceGroup deviceGroup) {
        this.deviceMap=deviceGroup.getDeviceMap();
    }
    
    public DeviceLockSet tryAcquireLocks(List<IBasicDevice> devices) {
        LinkedList<IBasicDevice> lockedDevices=new LinkedList<IBasicDevice>();
        boolean lockSuccessful=true;
        for (IBasicDevice device: devices) {
            // Example: devices A, B and C with B busy; A is locked and recorded, B fails and the
            // loop stops, A is released, and C is never tried.
            lockSuccessful &= device.tryAcquireLock();
            if (!lockSuccessful) break;
            // A device is recorded only after its lock succeeds, so the release list never
            // contains the device that refused.
            lockedDevices.add(device);
        }
        
        if (!lockSuccessful) {
            releaseLocks(lockedDevices);
            lockedDevices=null;
        }
        
        // A null list gives a set whose isLocked is false.
        return new DeviceLockSet(lockedDevices);
    }
    
    public DeviceLockSet tryAcquireDeviceLocks() {
        return tryAcquireLocks(deviceMap.getDeviceList());
    }

    public DeviceLockSet tryAcquireDeviceLocks(List<String> deviceNames) {
        return tryAcquireLocks(deviceMap.getDeviceListByNames(deviceNames));
    }

    public DeviceLockSet tryAcquireDeviceLocks(int[] deviceIndices) {
        return tryAcquireLocks(deviceMap.getDeviceListByIndex(deviceIndices));
    }

    /**
     * Blocks on each device. An interrupt stops the loop and stays set on the thread;
     * afterwards every lock taken is released and an unlocked set is returned.
     */
    public  DeviceLockSet acquireLocks(List<IBasicDevice> devices) {
        LinkedList<IBasicDevice> lockedDevices=new LinkedList<IBasicDevice>();
        boolean lockSuccessful=true;
        for (IBasicDevice device: devices) {
            try {
                device.acquireLock();
                // Recorded only after acquireLock returns, so the device being waited on when the
                // interrupt came is not released.
                lockedDevices.add(device);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                lockSuccessful=false;
                break;
            }
        }

        if (!lockSuccessful) {
            releaseLocks(lockedDevices);
            lockedDevices=null;
        }

        return new DeviceLockSet(lockedDevices);
    }

    public DeviceLockSet acquireDeviceLocks() {
        return acquireLocks(deviceMap.getDeviceList());
    }


    public  DeviceLockSet acquireDeviceLocks(List<String> deviceNames) {
        return acquireLocks(deviceMap.getDeviceListByNames(deviceNames));
    }

    public  DeviceLockSet acquireDeviceLocks(int[] deviceIndices) {
        return acquireLocks(deviceMap.getDeviceListByIndex(deviceIndices));
    }

    /**
     * Releases only the devices whose locks this call acquired.
     */
    private void releaseLocks(LinkedList<IBasicDevice> devices){
        for (IBasicDevice device: devices) {
            device.releaseLock();
        }
    }
}
