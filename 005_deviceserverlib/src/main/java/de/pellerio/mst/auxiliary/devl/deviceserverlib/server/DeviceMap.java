package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Managed Device Store
 */
public class DeviceMap<D extends IBasicDevice> implements Iterable<D> {
    /**
     * Holds the devices in insertion order. A device's position here is its index, and both name
     * maps store that position.
     */
    private ArrayList<D>               deviceArray                 = null;

    private LinkedHashMap<String, Integer> nameToIndexMap          = null;

    /**
     * Same as nameToIndexMap, but keyed by the upper-cased name. Two names that differ only in
     * case share one key, and the later one wins.
     */
    private LinkedHashMap<String, Integer> upperCaseNameToIndexMap = null;

    private static Logger log = Logger.getLogger(DeviceMap.class);

    public DeviceMap() {
        deviceArray = new ArrayList<D>();
        nameToIndexMap = new LinkedHashMap<String, Integer>();
        upperCaseNameToIndexMap = new LinkedHashMap<String, Integer>();
    }

    /**
     * Adds an object of type D to the device list.
     * 
     * @param device
     */
    public void addDevice(D device) {
        // Taken before the add, so the new device lands at the end. With 3 devices stored, it gets
        // index 3.
        Integer deviceIndex = new Integer(deviceArray.size());
        if (device == null)
            log.error("Cannot add null as a device");
        else if (StringUtils.isEmpty(device.getDeviceName()))
            log.error("Cannot add a device without a name.");
        else {
            deviceArray.add(deviceIndex.intValue(), device);
            // A duplicate name overwrites the earlier entry. The name then resolves to the newest
            // index, while the older device stays in the list.
            nameToIndexMap.put(device.getDeviceName(), deviceIndex);
            upperCaseNameToIndexMap.put(device.getDeviceName().toUpperCase(), deviceIndex);
        }
    }

    public D getDeviceByNameIgnoreCase(String deviceName) {
        int deviceIndex = getDeviceIndexByNameIgnoreCase(deviceName);
        if (deviceIndex >= 0) {
            return getDeviceByIndex(deviceIndex);
        } else {
            return null;
        }
    }

    /**
     * Returns the device name for the device with the given index.
     * 
     * @param deviceIndex
     * @return
     */
    public String getDeviceNameByIndex(int deviceIndex) {
        String result = null;
        D device = getDeviceByIndex(deviceIndex);
        if (device != null) {
            result = device.getDeviceName();
        }
        return result;
    }

    /**
     * Removes all devices.
     */
    public void removeAllDevices() {
        deviceArray.clear();
        nameToIndexMap.clear();
        upperCaseNameToIndexMap.clear();
    }

    /**
     * Removes the device from the list.
     */
    public void removeDevice(D device) {
        deviceArray.remove(device);
        nameToIndexMap.remove(device.getDeviceName());
        upperCaseNameToIndexMap.remove(device.getDeviceName().toUpperCase());
    }

    /**
     * Removes the device from the list.
     */
    public void removeDevice(String deviceName) {
        int deviceIndex = getDeviceIndexByName(deviceName);
        if (deviceIndex >= 0) {
            removeDevice(deviceIndex);
        }
    }

    /**
     * Removes the device with the given index from the list.
     */
    public void removeDevice(int deviceIndex) {
        D device = getDeviceByIndex(deviceIndex);
        if (device != null) {
            deviceArray.remove(deviceIndex);
            nameToIndexMap.remove(device.getDeviceName());
            upperCaseNameToIndexMap.remove(device.getDeviceName().toUpperCase());
            shiftIndicesDown(nameToIndexMap, deviceIndex);
            shiftIndicesDown(upperCaseNameToIndexMap, deviceIndex);
        }
    }

    private static void shiftIndicesDown(LinkedHashMap<String, Integer> map, int removedIndex) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (entry.getValue().intValue() > removedIndex) {
                entry.setValue(Integer.valueOf(entry.getValue().intValue() - 1));
            }
        }
    }

    /**
     * Returns a reference to the device with the given name or null if no match
     * was found.
     * 
     * @param deviceName
     * @return
     */
    public D getDeviceByName(String deviceName) {
        D result = null;
        int deviceIndex = getDeviceIndexByName(deviceName);
        if (deviceIndex >= 0) {
            result = deviceArray.get(deviceIndex);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the device with the given index.
     * 
     * @param deviceIndex
     * @return
     */
    public D getDeviceByIndex(int deviceIndex) {
        // deviceIndex must be in 0..size()-1. ArrayList.get throws IndexOutOfBoundsException
        // otherwise; it does not return null.
        return deviceArray.get(deviceIndex);
    }

    /**
     * Returns the index of the device with the given name, -1 if there was no
     * match found.
     * 
     * @param deviceName
     * @return
     */
    public int getDeviceIndexByName(String deviceName) {
        Integer deviceIndex = null;
        int result = -1;

        deviceIndex = nameToIndexMap.get(deviceName);
        if (deviceIndex != null) {
            result = deviceIndex.intValue();
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * Takes a tine device name with TINE device index support.
     * 
     * @param tineDeviceName
     * @return
     */
    public int getDeviceIndexByTineName(String tineDeviceName) {
        int result = -1;
        // A "#" prefix selects by index, e.g. "#2" gives 2, and that index is not range-checked.
        // The rest must be a decimal integer, or parseInt throws NumberFormatException.
        if (tineDeviceName.startsWith("#")) {
            result = Integer.parseInt(tineDeviceName.substring(1));
        } else {
            result = getDeviceIndexByName(tineDeviceName);
        }
        return result;
    }

    /**
     * Takes a TINE device name with TINE device index support and returns a
     * reference to the matching device.
     * 
     * @param tineDeviceName
     * @return
     */
    public D getDeviceByTineName(String tineDeviceName) {
        D result = null;
        // Unlike getDeviceIndexByTineName, a plain name is matched here ignoring case.
        if (tineDeviceName.startsWith("#")) {
            result = getDeviceByIndex(Integer.parseInt(tineDeviceName.substring(1)));
        } else {
            result = getDeviceByNameIgnoreCase(tineDeviceName);
        }
        return result;
    }

    /**
     * @return Returns the number of devices in the array.
     */
    public int size() {
        return deviceArray.size();
    }

    public int getDeviceIndexByNameIgnoreCase(String deviceName) {
        // deviceName must not be null.
        String searchedDevice = deviceName.toUpperCase();
        int result = -1;
        
        Integer deviceIndex = upperCaseNameToIndexMap.get(searchedDevice);
        
        if (deviceIndex != null && deviceIndex >= 0) {
            result = deviceIndex;
        }

        return result;
    }

    /**
     * Returns the names of all devices stored in this device map as an list.
     * 
     * @return
     */
    public List<String> getDeviceNames() {
        LinkedList<String> result = new LinkedList<String>();
        for (IBasicDevice device : deviceArray) {
            result.add(device.getDeviceName());
        }
        return result;
    }

    public String[] getDeviceNamesAsArray() {
        String[] result = new String[deviceArray.size()];

        for (int i = 0; i < deviceArray.size(); i++) {
            result[i] = deviceArray.get(i).getDeviceName();
        }
        return result;
    }

    /**
     * Returns a copy of the device list.
     * 
     * @return
     */
    public List<D> getDeviceList() {
        // Copies the list, so changes to the result don't affect this map. The devices themselves
        // are shared.
        return new LinkedList<D>(deviceArray);
    }

    /**
     * Returns a subset of devices with the given names as a list.
     * 
     * @return
     */
    public List<D> getDeviceListByNames(List<String> deviceNames) {
        LinkedList<D> lockList = new LinkedList<D>();
        for (String deviceName : deviceNames) {
            D device = getDeviceByName(deviceName);
            if (device != null) {
                lockList.add(device);
            }
        }
        return lockList;
    }

    public final List<D> getDeviceListByIndex(int[] deviceIndices) {
        LinkedList<D> result = new LinkedList<D>();

        for (int deviceIndex : deviceIndices) {
            D device = getDeviceByIndex(deviceIndex);
            if (device != null) {
                result.add(device);
            }
        }
        return result;
    }
    
    public ArrayList<D> getDeviceArrayList() {
        return new ArrayList<D>(deviceArray);
    }

    @Override
    public Iterator<D> iterator() {
        // Iterates the internal list directly, not a copy.
        return deviceArray.iterator();
    }

    /**
     * Returns a list of devices comprising a subset of the list of devices. The
     * list starts at deviceIndex and holds nDevices.
     * 
     * @param deviceIndex
     * @param nDevices
     * @return
     */
    public LinkedList<D> getSubset(int deviceIndex, int nDevices) {
        LinkedList<D> result = new LinkedList<D>();

        // Clamping to the size keeps the wrap-around below from repeating a device.
        if (nDevices > deviceArray.size()) {
            nDevices = deviceArray.size();
        }

        // An invalid start index, including -1 from a failed name lookup, yields an empty list.
        if ((deviceIndex >= 0) && (deviceIndex < deviceArray.size())) {
            int deviceCount = deviceArray.size() - deviceIndex;

            for (int i = deviceIndex; i < deviceArray.size() && i < deviceIndex + nDevices; i++) {
                result.add(deviceArray.get(i));
            }

            // Wraps round to the start. With 5 devices, deviceIndex 3 and nDevices 4, the result
            // holds indices 3, 4, 0, 1.
            if (deviceCount < nDevices) {
                int imax = nDevices - deviceCount;
                for (int i = 0; i < imax; i++) {
                    result.add(deviceArray.get(i));
                }
            }
        }
        
        return result;
    }

    /**
     * Returns a list of devices comprising a subset of the list of devices. The
     * list starts at deviceName (or #deviceNumber) and holds nDevices.
     * 
     * @param deviceName
     * @param nDevices
     * @return
     */
    public LinkedList<D> getDeviceSubset(String deviceName, int nDevices) {
        LinkedList<D> result = null;
        
        int firstIndex = 0;
        // "#n" starts at index n. Otherwise the name is looked up with exact case, and an unknown
        // name gives an empty list.
        if (deviceName.startsWith("#")) {
            firstIndex = Integer.parseInt(deviceName.substring(1));
            result = getSubset(firstIndex, nDevices);
        } else {
            firstIndex = getDeviceIndexByName(deviceName);
            result =  getSubset(firstIndex, nDevices);
        }
        return result;
    }

}
