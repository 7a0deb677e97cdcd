/*
 * Holds the devices of one named group in a DeviceMap and offers lookup, removal and locking on
 * them. Almost every method forwards to the map. Locking goes through a DeviceLockManager built on
 * the same map instance, so locks by index or name resolve against the group's current contents.
 * getDevices returns a new list, while iteration and the other accessors return whatever the map
 * returns.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class manages devices. Devices can be added, removed and retrieved.
 * Devices can be locked and locks can be released.
 */
public class DeviceGroup<T extends IBasicDevice> implements Iterable<T>  {
    private static Logger log=Logger.getLogger(DeviceGroup.class);

    private DeviceMap<T> deviceMap;
    private DeviceLockManager deviceLockManager=null;
    /**
     * Stays empty until setName; the builders set it to the configured group name.
     */
    private String name="";

    public DeviceGroup() {
        deviceMap=new DeviceMap<T>();
        // The lock manager shares this map, so devices added or removed later are seen by locking
        // without rebuilding the manager.
        deviceLockManager=new DeviceLockManager(deviceMap);
    }

    /**
     * The blocking variants wait on each device in turn; if the thread is interrupted, the locks
     * taken are released and the returned set is unlocked.
     */
    public DeviceLockSet acquireAllDeviceLocks() {
        return deviceLockManager.acquireDeviceLocks();
    }

    public DeviceLockSet acquireDeviceLocks(int[] deviceIndices) {
        return deviceLockManager.acquireDeviceLocks(deviceIndices);
    }

    public  DeviceLockSet acquireDeviceLocks(List<String> deviceNames) {
        return deviceLockManager.acquireDeviceLocks(deviceNames);
    }

    public  DeviceLockSet acquireLocks(List<IBasicDevice> devices) {
        return deviceLockManager.acquireLocks(devices);
    }

    /**
     * The try variants never wait; if any device refuses, locks already taken are released and the
     * returned set reports isLocked as false.
     */
    public DeviceLockSet tryAcquireAllDeviceLocks() {
        return deviceLockManager.tryAcquireDeviceLocks();
    }

    public DeviceLockSet tryAcquireDeviceLocks(int[] deviceIndices) {
        return deviceLockManager.tryAcquireDeviceLocks(deviceIndices);
    }

    public  DeviceLockSet tryAcquireDeviceLocks(List<String> deviceNames) {
        return deviceLockManager.tryAcquireDeviceLocks(deviceNames);
    }

    public  DeviceLockSet tryAcquireLocks(List<IBasicDevice> devices) {
        return deviceLockManager.tryAcquireLocks(devices);
    }

    public  void addDevice(T device) {
        deviceMap.addDevice(device);
    }

    public ArrayList<T> getDeviceArrayList() {
        return deviceMap.getDeviceArrayList();
    }

    public T getDeviceByIndex(int deviceIndex) {
        return deviceMap.getDeviceByIndex(deviceIndex);
    }

    public T getDeviceByName(String deviceName) {
        return  deviceMap.getDeviceByName(deviceName);
    }

    public T getDeviceByNameIgnoreCase(String deviceName) {
        return  deviceMap.getDeviceByNameIgnoreCase(deviceName);
    }

    public T getDeviceByTineName(String tineDeviceName) {
        return deviceMap.getDeviceByTineName(tineDeviceName);
    }

    public int getDeviceIndexByName(String deviceName) {
        return deviceMap.getDeviceIndexByName(deviceName);
    }

    public int getDeviceIndexByNameIgnoreCase(String deviceName) {
        return deviceMap.getDeviceIndexByNameIgnoreCase(deviceName);
    }

    public int getDeviceIndexByTineName(String tineDeviceName) {
        return deviceMap.getDeviceIndexByTineName(tineDeviceName);
    }

    public List<T> getDeviceList() {
        return  deviceMap.getDeviceList();
    }

    public List<T> getDeviceListByNames(List<String> deviceNames) {
        return deviceMap.getDeviceListByNames(deviceNames);
    }

    public String getDeviceNameByIndex(int deviceIndex) {
        return deviceMap.getDeviceNameByIndex(deviceIndex);
    }

    public List<String> getDeviceNames() {
        return deviceMap.getDeviceNames();
    }

    public void removeAllDevices() {
        deviceMap.removeAllDevices();
    }

    public void removeDevice(int deviceIndex) {
        deviceMap.removeDevice(deviceIndex);
    }

    public void removeDevice(String deviceName) {
        deviceMap.removeDevice(deviceName);
    }

    public void removeDevice(T device) {
        deviceMap.removeDevice(device);
    }

    public int size() {
        return deviceMap.size();
    }

    @Override
    public Iterator<T> iterator() {
        return deviceMap.iterator();
    }

    /**
     * Copies into a new list so callers can change the result without changing the group.
     */
    public ArrayList<T> getDevices() {
        ArrayList<T> result=new ArrayList<T>();
        result.addAll(deviceMap.getDeviceArrayList());
        return result;
    }

    public LinkedList<T> getDeviceSubset(String deviceName, int nDevices) {
        return deviceMap.getDeviceSubset(deviceName, nDevices);
    }

    public LinkedList<T> getSubset(int deviceIndex, int nDevices) {
        return deviceMap.getSubset(deviceIndex,nDevices);
    }

    /**
     * Package-private so that DeviceLockManager can work on this same map.
     */
    DeviceMap<T> getDeviceMap() {
        return deviceMap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceContext(DeviceContext context) {
        for (T device: deviceMap) {
            // Only devices that are ABasicDevice instances receive the context; all others keep
            // theirs.
            if (device instanceof ABasicDevice) {
                device.setDeviceContext(context);
            }
        }
    }

}
