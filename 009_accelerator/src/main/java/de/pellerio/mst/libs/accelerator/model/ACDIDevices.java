package de.pellerio.mst.libs.accelerator.model;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.CounterGlobal;
import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EServiceElement;
import de.pellerio.mst.libs.accelerator.IECDIDevice;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataMpxChannel;
import de.pellerio.mst.libs.accelerator.IEDataPreference;
import de.pellerio.mst.libs.accelerator.IEDataSetValues;
import de.pellerio.mst.libs.accelerator.IEExpectList;
import de.pellerio.mst.libs.accelerator.exception.DeprecatedException;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException;
import de.pellerio.mst.libs.accelerator.exception.IllegalChannelException;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.ser.tclientlib.TConnectionMode;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.readers.FloatArrayReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.FloatReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.NAME16Reader;
import de.pellerio.mst.libs.ser.tclientlib.readers.NAME64Reader;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.queryUtils.TQuery;
import de.pellerio.tine.types.ADDRESS;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

/**
 * The abstract class {@code ACDIDevices} is a common class reading the CDI properties as an interface
 * for the CDI server. Furthermore, the content of the properties will be stored in this class for its
 * content used in the application. Additionally, the class delivers several functions to use the
 * stored CDI data of an application on the TINE server.
 * <p>
 * The following CDI parameters are read: <i>recv, send, name (unit) ranges, description, precision,
 * ndevices and devices.</i>
 *
 */
abstract public class ACDIDevices implements ICDIDevice {
    /**
     * Used as the prefix of every log message of this class.
     */
    public static final String CLAZZ = ACDIDevices.class.getSimpleName();
    private       int        requestedTimeout;
    /**
     * Keyed by prefix TINE address; each inner map holds the application data elements keyed by
     * device name.
     */
    private final Map<String, SortedMap<String, IEData>>     mapAppDevices;

    /**
     * Per prefix address, device name to device number; numbers stay null until the number refresh
     * has run.
     */
    private final Map<String, Map<String, Integer>>          mapTINEDevices;    // TINE
    // reference
    private final Map<String, Integer>                       mapNumberOfDevices;
    /**
     * Per prefix address, device number to device name, the inverse of mapTINEDevices.
     */
    private final Map<String, Map<Integer, String>>          mapNumbers;
    private final Map<String, Map<String, String>>           mapUnits;
    private final Map<String, Map<String, String>>           mapPrecisions;
    private final Map<String, Map<String, Float>>            mapRangesMin;
    private final Map<String, Map<String, Float>>            mapRangesMax;
    private final Map<String, Map<String, String>>           mapDescription;
    private final Map<String, Map<String, Float>>            mapRecvFactor;
    private final Map<String, Map<String, Float>>            mapSendFactor;
    private final Map<String, Map<String, Integer>>          mapChannel;
    private final Map<String, Map<String, Integer>>          mapCrate;
    private final Map<String, Map<String, Integer>>          mapAddress;
    /**
     * The addresses used when no single address is given, and the only ones queried for device
     * counts.
     */
    private String[]             tineAddresses;


    /**
     * The constructor of the class {@code ACDIDevices} is a common class to
     * read the content of all CDI to store the data on the client side using a
     * given application map of the element of the devices and a list of
     * TINE addresses.
     *
     * @param device_ typical the enumeration set containing all elements,
     *                corresponding TINE element and data to set or fetch values to/from it
     * @param tineAddress_ a string array with all TINE addresses, whereof the
     *                     CDI elements will be used
     */
    protected ACDIDevices(final IECDIDevice device_, final String[] tineAddress_) {
        this(device_.getMap(), tineAddress_);
    }

    /**
     * The constructor (internal) of the class {@code ACDIDevices} is a common
     * class to read the content of all CDI to store the data on the client
     * side using a given application map of the element of the devices and a
     * list of TINE addresses.
     *
     * @param mapAppDevices_ typical the maps of enumeration set containing all
     *                       elements, corresponding TINE element and data to
     *                       set or fetch values to/from it (every TINE device
     *                       must contain this in order to check the elements)
     * @param tineAddress_ a string array with all TINE addresses, whereof the
     *                     CDI elements will be used
     *
     * @throws NullPointerException if the map parameter is null, especially
     *        if an entry of the sorted map supposed to be a preferences is null but
     *        correctly not set with {@link IECDIDevice#getMap()}
     */
    protected ACDIDevices(final Map<String, SortedMap<String, IEData>> mapAppDevices_, final String[] tineAddress_) {
        // Validation runs before any field is assigned, so a null map or address array fails
        // before anything is stored.
        validate(mapAppDevices_, tineAddress_);
        // Default timeout of 1000 ms, equal to the lower bound enforced by setTINETimeout.
        this.requestedTimeout = 1000;
        // The map is stored as given; the refresh methods write units, ranges, factors and
        // addresses into its data elements.
        this.mapAppDevices = mapAppDevices_;
        this.tineAddresses = tineAddress_;
        this.mapTINEDevices = new HashMap<String, Map<String, Integer>>();
        this.mapNumberOfDevices = new HashMap<String, Integer>();
        this.mapNumbers = new HashMap<String, Map<Integer, String>>();
        this.mapUnits = new HashMap<String, Map<String, String>>();
        this.mapPrecisions = new HashMap<String, Map<String, String>>();
        this.mapRangesMin = new HashMap<String, Map<String, Float>>();
        this.mapRangesMax = new HashMap<String, Map<String, Float>>();
        this.mapDescription = new HashMap<String, Map<String, String>>();
        this.mapRecvFactor = new HashMap<String, Map<String, Float>>();
        this.mapSendFactor = new HashMap<String, Map<String, Float>>();
        this.mapChannel = new HashMap<String, Map<String, Integer>>();
        this.mapCrate = new HashMap<String, Map<String, Integer>>();
        this.mapAddress = new HashMap<String, Map<String, Integer>>();

        for (String tineAddress : tineAddress_) {
            // Every address in the array must be a key of the device map; extra keys in the map
            // are allowed.
            if (!mapAppDevices.containsKey(tineAddress)) {
                throw new IllegalArgumentException(
                        "TINE address of " + tineAddress
                                + " is not initialize in the delivered map of the sub"
                                + " constructor -> initialize the device names in this map!");
            }

            // Every data element of each listed address is registered with ComponentSubject; map
            // entries whose key is not in the address array are not registered.
            for (IEData data : mapAppDevices.get(tineAddress).values()) {
                ComponentSubject.getInstance().register(data);
            }
        }
    }

    /**
     * A public method to change the requested TINE timeout for the following
     * TINE calls.
     *
     * @param timeoutMs_ the requested time to rectivate the tcp socket and to
     *                   keep the server information in milliseconds (default is
     *                   1000 ms; maximum is 10000 ms; minimum is 1000 ms)
     */
    @Override
    final public void setTINETimeout(final int timeoutMs_) {
        // Clamps to [1000, 10000] ms: 500 becomes 1000, 20000 becomes 10000, 4000 stays 4000.
        this.requestedTimeout = timeoutMs_ < 1000 ? 1000 : (timeoutMs_ > 10000
            ? 10000 : timeoutMs_);
    }

    /**
     * To get the requested time out at TINE server side.
     *
     * @return the calling time out for the next/current TINE call action
     */
    @Override
    final public int getTINETimeout() {
        return this.requestedTimeout;
    }

    /**
     * To scan all the TINE addresses on the TINE server for all devices and
     * fetching the CDI parameters for all of them. It should be called
     * further on once if any change occurs to refresh all available data
     * elements.
     *
     * @throws TineException deprecated
     * @throws de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException can not find the device names
     */
    @Deprecated
    @Override
    final public void checkEnumElements() throws TineException, EnumerationNotFoundException {
        // Delegates with the SERVER model and no address, so all constructor addresses are
        // refreshed and checked.
        checkEnumElements(EApplicationModel.SERVER, null);
    }

    /**
     * To scan all the TINE addresses on the TINE server for all devices and
     * fetching the CDI parameters for all of them. It should be called further
     * on once if any change occurs to refresh all available data elements.
     *
     * @param model_ the default execution model for the application
     * @throws TineException TINE exception
     * @throws de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException can not find the device names
     */
    @Override
    final public void checkEnumElements(EApplicationModel model_) throws TineException, EnumerationNotFoundException {
        checkEnumElements(model_, null);
    }

    /**
     * To check all the enumeration elements on a prelimiary TINE address.
     *
     * @param preliminaryTineAddress_ a valid prelimiary (deprecated, maybe it is one
     *         out of the initialized prelimiary TINE address) to check
     *         only the devices with this address
     *
     * @throws TineException deprecated
     * @throws de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException can not find device name/element
     */
    @Deprecated
    @Override
    final public void checkEnumElements(String preliminaryTineAddress_) throws TineException, EnumerationNotFoundException {
        // Delegates with the SERVER model, refreshing on every call and initializing all device
        // data.
        checkEnumElements(EApplicationModel.SERVER, preliminaryTineAddress_, true, true);
    }

    /**
     * To check all the enumeration elements on a prelimiary TINE address.
     *
     * @param preliminaryTineAddress_ a valid prelimiary (deprecated, maybe it is one
     *         out of the initialized prelimiary TINE address) to check
     *         only the devices with this address
     * @param model_ the default execution model for the application
     * @throws TineException TINE exception
     * @throws de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException can not find the enumeration
     */
    @Override
    final public void checkEnumElements(final EApplicationModel model_,
            String preliminaryTineAddress_) throws TineException, EnumerationNotFoundException {

        // Always refreshes and initializes all device data before checking.
        checkEnumElements(model_, preliminaryTineAddress_, true, true);
    }

    /**
     * To check all the enumeration elements on a prelimiary TINE address.
     *
     * @param checkEverytime_ {@code true} for checking all elements on every service call
     *         (refresh the elements on client side each call) otherwise a checked should
     *         be made only on the first call for the map of the available TINE element
     * @param initAllDevices_ {@code true} for initializing the data for all devices of
     *           all application devices in the delivered map with the same TINE address
     *           on all elements when refreshing / with the first TINE address, since
     *           initialization occurs only on the first call after initialization and
     *           refresh devices is deactivated
     * @param preliminaryTineAddress_ a valid prelimiary (deprecated, maybe it is one
     *         out of the initialized prelimiary TINE address) to check only the devices
     *         with this address
     * @throws TineException TINE exception
     * @throws de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException
     *          can not find the enumeration
     */
    @Deprecated
    @Override
    final public void checkEnumElements(final String preliminaryTineAddress_,
            final boolean checkEverytime_, final boolean initAllDevices_)
            throws TineException, EnumerationNotFoundException {

        checkEnumElements(EApplicationModel.SERVER, preliminaryTineAddress_, checkEverytime_,
            initAllDevices_);

    }

    /**
     * To check all the enumeration elements on a prelimiary TINE address.
     *
     * @param checkEverytime_ {@code true} for checking all elements on every service call
     *         (refresh the elements on client side each call) otherwise a checked should
     *         be made only on the first call for the map of the available TINE element
     * @param initAllDevices_ {@code true} for initializing the data for all devices of
     *           all application devices in the delivered map with the same TINE address
     *           on all elements when refreshing / with the first TINE address, since
     *           initialization occurs only on the first call after initialization and
     *           refresh devices is deactivated
     * @param preliminaryTineAddress_ a valid prelimiary (deprecated, maybe it is one
     *         out of the initialized prelimiary TINE address) to check only the devices
     *         with this address
     * @param model_ the default execution model for the application
     * @throws TineException TINE exception
     * @throws de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException
     *          can not find the enumeration
     */
    @Override
    final public void checkEnumElements(final EApplicationModel model_,
            final String preliminaryTineAddress_, final boolean checkEverytime_, final boolean initAllDevices_)
            throws TineException, EnumerationNotFoundException {

        /*
         * sanity check: update the enum set
         */
        Logger.SWApp.info(CLAZZ + " - checking all device names on address " + preliminaryTineAddress_ + " (model="+model_+") ...");
        String[] tineInternalAddress;
        // A non-null address restricts the refresh and the enumeration check to that single
        // address; with null the full constructor list is used, unless the device map holds a null
        // key.
        if ((preliminaryTineAddress_ != null) || (mapAppDevices.get(preliminaryTineAddress_) != null)) {
            tineInternalAddress = new String[]{preliminaryTineAddress_};
        } else {
            tineInternalAddress = this.tineAddresses;
        }
        if (checkEverytime_) {
            refreshDevices(model_, initAllDevices_, tineInternalAddress);
        }

        /*
         * sanity check: list of devices are created?
         */
        if ((this.mapTINEDevices.size() == 0) || (this.mapNumbers.size() == 0)) {
            throw new TineException(66, "Expected list of all devices"
                    + "is null and this before calling method getDevices(..).");
        }

        /*
         * check the enumeration elements against the TINE elements
         */
        StringBuffer buffer = checkInternalTineAddresses(tineInternalAddress);

        /*
         * throw error message in case of problems
         */
        if (buffer.length() > 0) {
            throw new EnumerationNotFoundException("Some enumerations cannot be found:\n" + buffer.toString());
        }
        Logger.SWApp.debug(CLAZZ + " - successful checking of all enumeration elements: " + Arrays.toString(tineInternalAddress).toString());
    }

    /**
     * Provides the TINE device name for a device number: the TINE prefix address of
     * this device and the final device name on the given server in order to
     * create the full TINE path.
     *
     * @param deviceNumber_ the valid numer of the device on the server and the
     *             key of the map elements
     * @param prelimiaryTineAddress_ the preliminary TINE address of the device
     * @return a valid TINE device in order to fetching
     */
    @Override
    final public String fetchDevice(final String prelimiaryTineAddress_,
                               final int deviceNumber_) {

        if (!mapNumbers.containsKey(prelimiaryTineAddress_)) {
            throw new IllegalArgumentException("Device number of  prelimiary TINE address "
                    + prelimiaryTineAddress_ + " doesn't exist.");
        }
        // Returns null if the address is known but the number is not.
        return mapNumbers.get(prelimiaryTineAddress_).get(Integer.valueOf(deviceNumber_));
    }

    /**
     * Get the list with all available device name from the given prelimiary TINE address.
     *
     * @param prelimiaryTineAddress_ the preliminary TINE address of the device
     * @return all devices with the valid entry to get the TINE address of the device
     */
    @Override
    final public Collection<String> fetchDevices(final String prelimiaryTineAddress_) {
        if (this.mapTINEDevices.containsKey(prelimiaryTineAddress_)) {
            // Returns the key set of the internal map itself, so removing entries through it
            // changes the stored device names.
            return this.mapTINEDevices.get(prelimiaryTineAddress_).keySet();
        } else {
            throw new IllegalArgumentException("The delivered TINE address "
                    + prelimiaryTineAddress_ + " doesn't have an associated entry.");
        }
    }

    /**
     * To fetch the number of a given device on the TINE service (server element).
     *
     * @param deviceBase_ the valid TINE element on the server to fetch the number
     * @param prelimiaryTineAddress_ the preliminary TINE address of the device
     * @return the number of the device to build up the TINE address associated
     *        with the properties of the device
     */
    @Override
    final public int fetchNumber(final String prelimiaryTineAddress_,
                           final String deviceBase_) {
        if (this.mapTINEDevices.containsKey(prelimiaryTineAddress_)
                && this.mapTINEDevices.get(prelimiaryTineAddress_).containsKey(deviceBase_)) {
            // A name whose number is still null fails on unboxing.
            return this.mapTINEDevices.get(prelimiaryTineAddress_).get(deviceBase_);
        } else {
            // An unknown address or name has no number.
            return -1;
        }
    }

    /**
     * You can also get the total number of all available TINE devices on all servers.
     *
     * @return the number of all devices to build up a TINE path
     */
    @Override
    final public int fetchNumberOfDevices() {
        // Returns 0 until the device counts have been read.
        return this.mapNumberOfDevices.get("ALL") == null ? 0 : this.mapNumberOfDevices.get("ALL").intValue();
    }

    @Deprecated
    @Override
    public IExecute getExec(final IEExpectList expectList_) {
        throw new DeprecatedException(CLAZZ);
    }

    /**
     * To access the method {@link #refreshDevices(java.lang.String[],
     * boolean)} (deprecated).
     *
     * @param initAllDevices_ {@code true} for initializing all values of all
     *           given devices
     * @param prefixTINEAddresses_ a valid prelimiary (deprecated, maybe minus some devices)
     * @throws TineException TINE exception
     */
    @Deprecated
    final synchronized public void getDevices(String[] prefixTINEAddresses_, final boolean initAllDevices_)
            throws TineException {
        refreshDevices(initAllDevices_, prefixTINEAddresses_);
    }

    /**
     * To access the method {@link #refreshDevices(java.lang.String[], boolean)}.
     *
     * @param prefixTINEAddresses_ The tine prelimiary addresses
     * @param initAllDevices_ {@code true} for initializing all values of all given devices
     * @throws TineException TINE exception
     */
    @Deprecated
    final public void refreshDevices(final String[] prefixTINEAddresses_, final boolean initAllDevices_)
            throws TineException {
        refreshDevices(initAllDevices_, prefixTINEAddresses_);
    }

    /**
     * The method refresh the TINE device names for the given prelimiary TINE addresses.
     * You can fetching the device names a TINE server again by calling this method in
     * order to refresh the values of the device names on the client side.
     *
     * @param prefixTINEAddresses_ The tine prelimiary addresses
     * @param initAllDevices_ {@code true} for initializing all values of all given devices
     * @throws TineException TINE exception
     */
    @Deprecated
    final public void refreshDevices(final boolean initAllDevices_, final String... prefixTINEAddresses_)
            throws TineException {
        refreshDevices(EApplicationModel.SERVER, initAllDevices_, prefixTINEAddresses_);
    }

    /**
     * The method refresh the TINE device names for the given prelimiary TINE addresses.
     * You can fetching the device names a TINE server again by calling this method in
     * order to refresh the values of the device names on the client side.
     *
     * @param prefixTINEAddresses_ The tine prelimiary addresses
     * @param initAllDevices_ {@code true} for initializing all values of all given devices
     * @param model_ the default execution model for the application
     * @throws TineException TINE exception
     */
    final public void refreshDevices(final EApplicationModel model_, final boolean initAllDevices_,
                               final String... prefixTINEAddresses_) throws TineException {

        // Any model other than CLIENT is handled like SERVER.
        switch (model_) {
        case CLIENT:
            refreshDevicesOnClient(initAllDevices_, prefixTINEAddresses_);
            break;
        case SERVER:
            refreshDevicesOnServer(initAllDevices_, prefixTINEAddresses_);
            break;
        default:
            refreshDevicesOnServer(initAllDevices_, prefixTINEAddresses_);
            break;
        }
    }

    /**
     * The method refresh the TINE device names for the given prelimiary TINE addresses
     * on server side.
     *
     * @param prefixTINEAddresses_ The tine prelimiary addresses
     * @param initAllDevices_ {@code true} for initializing all values of all given devices
     * @throws TineException
     */
    private void refreshDevicesOnServer(final boolean initAllDevices_,
            final String... prefixTINEAddresses_) throws TineException {

        // Order matters: device names must exist before numbers are fetched, because the number
        // loop iterates the names stored here.
        refreshDeviceNames(prefixTINEAddresses_);

        // Runs after the name refresh because it reads the per-address count and the name map that
        // step created.
        refreshNumbersReflectingDeviceNames(prefixTINEAddresses_);

        // initialize the device data
        if (initAllDevices_) {
            // Ranges iterate the application elements, while addresses and descriptions iterate
            // the server names, so server devices without an application element still get crate,
            // address and description entries.
            refreshIntervalRanges(prefixTINEAddresses_);
            refreshAddresses(prefixTINEAddresses_);
            refreshDescriptions(prefixTINEAddresses_);
        }
    }

    /**
     * The method refresh the TINE device names for the given prelimiary TINE addresses
     * on client side.
     *
     * @param prefixTINEAddresses_ The tine prelimiary addresses
     * @param initAllDevices_ {@code true} for initializing all values of all given devices
     * @throws TineException
     */
    private void refreshDevicesOnClient(final boolean initAllDevices_,
            final String... prefixTINEAddresses_) throws TineException {

        refreshDeviceNames(prefixTINEAddresses_);

        refreshNumbersReflectingDeviceNames(prefixTINEAddresses_);

        // initialize the device data
        if (initAllDevices_) {
            // The client model additionally fetches units and precisions; the server model skips
            // both.
            refreshIntervalRanges(prefixTINEAddresses_);
            refreshUnits(prefixTINEAddresses_);
            refreshPrecisions(prefixTINEAddresses_);
            refreshAddresses(prefixTINEAddresses_);
            refreshDescriptions(prefixTINEAddresses_);
        }
    }

    /**
     * The method refresh the TINE devices names on all prelimiary TINE addresses.
     *
     * @param prefixTINEAddresses_ A list of all valid prefix TINE addresses for all servers
     * @throws TineException
     */
    private void refreshDeviceNames(final String... prefixTINEAddresses_) throws TineException {

        /* Fetching the number of all devices on all servers (done) */
        if ((this.mapNumberOfDevices.get("ALL") == null) || (0 >= this.mapNumberOfDevices.get("ALL").intValue())) {
            // The total is cached under "ALL"; the server is queried again only while it is
            // missing or not positive, so later refreshes reuse the first per-address counts.
            try {
                getNumberOfDevices();
            } catch (TineException exp_) {
                throw new TineException(exp_.getErrorCode(), "Reading the number of all devices on all servers failed.", exp_);
            }
        }

        /* Fetching device names on every TINE server (done) */
        for (String elem : prefixTINEAddresses_) {
            // Per-address counts come only from getNumberOfDevices, which reads the constructor
            // address list, so a prefix outside that list has no count and fails here.
            if (this.mapNumberOfDevices.get(elem) == null) {
                throw new TineException(66, "TINE address of "
                        + elem + " has no elements (possibly it doesn't "
                        + "exists).");
            }

            if (0 >= this.mapNumberOfDevices.get(elem)) {
                throw new TineException(66, "TINE address "
                        + elem + " seemed to have no elements: "
                        + this.mapNumberOfDevices.get(elem));
            } else {
                // Initial capacity is the device count reported for this address.
                Map<String, Integer> mapTINEDevice = new HashMap<String, Integer>(
                        this.mapNumberOfDevices.get(elem).intValue());
                this.mapTINEDevices.put(elem, mapTINEDevice);

                // The prefix must have the form "/context/server": splitting "/A/B" on '/' gives
                // ["", "A", "B"], so the first part must be empty and the other two non-empty.
                String[] elements = elem.split("/");
                if ((elements == null) || (elements.length != 3) || (elements[0] == null) || (elements[1] == null)
                        || (elements[2] == null) || !elements[0].isEmpty() || elements[1].isEmpty() || elements[2].isEmpty()) {
                    throw new TineException(66,
                            "Fetching TINE preliminary address fails: " + elem);
                }

                String[] deviceNames = TQuery.getDeviceNames(elements[1], elements[2]);
                for (String name : deviceNames) {
                    // Names are stored with a null number; refreshNumbersReflectingDeviceNames
                    // fills them in, so fetchNumber needs that step first or it unboxes null.
                    mapTINEDevice.put(name, null);
                }
            }
        }
    }

    /**
     * To check all initialized prefix addresses on the loaded data device
     * names.
     *
     * @param prefixTINEAddresses_ the list of all preliminary (deprecated) TINE addresses
     */
    private StringBuffer checkInternalTineAddresses(final String... prefixTINEAddresses_) {

        StringBuffer buffer = new StringBuffer();
        for (String elemPre : prefixTINEAddresses_) {
            Map<String, Integer> mapTINEDevices = this.mapTINEDevices.get(elemPre);
            Map<String, IEData> setAppDevices = this.mapAppDevices.get(elemPre);

            // Each address must already have been refreshed, since both the server name map and
            // the application map are read without a null check.
            for (String elem : setAppDevices.keySet()) {
                if (!mapTINEDevices.containsKey(elem)) {
                    buffer.append("Enumeration element " + elem + " (" + elemPre + ") hasn't a TINE element!\n");
                }
            }
        }
        return buffer;
    }

    /**
     * To get all devices of all TINE server (find the number of devices on the server - always).
     *
     * @return the number of all devices for all prelimiary TINE address
     * @throws TineException the TINE server doesn't exists/always
     */
    private int getNumberOfDevices() throws TineException {
        /* return the already known total number of devices */
        if ((this.mapNumberOfDevices.get("ALL") != null) && (0 < this.mapNumberOfDevices.get("ALL").intValue())) {
            return this.mapNumberOfDevices.get("ALL").intValue();
        }

        /* Reading the number of devices on the given servers */
        int result = 0;
        // Always iterates the constructor addresses, not the prefixes of the current refresh, so
        // every configured address must answer NDEVICES for any refresh to succeed.
        for (String elem : this.tineAddresses) {

            int[] value = new int[1];
            TDataType output = new TDataType(value);
            TLink link = null;
            try {
            // Reads the device count of the server as a single integer into value[0].
            link = new TLink(elem, ETineProperty.NDEVICES.getName(EName.PROPERTY), output, null, (short) 8193);
            int cc = link.execute(this.requestedTimeout);
            if (cc != 0) {
                throw new TineException(cc, "Reading number of devices on " + elem
                        + " failed: " + TErrorList.getErrorString(cc) + " (" + cc
                        + ") - may be the CDI server is not running?");
            }
            } catch (RuntimeException exp_) {
                Logger.SWApp.error(CLAZZ + " - TLink exception: "
                     + elem + '/'
                     + ETineProperty.NDEVICES.getName(EName.PROPERTY)
                     + " with access READ doesn't exist.");

                throw new TineException(-1, elem + '/'
                    + ETineProperty.NDEVICES.getName(EName.PROPERTY)
                    + " doesn't exist");

            } finally {
                if (link != null) {
                    link.close();
                }
            }

            // The count is added only after the link closed successfully; any failure has already
            // thrown, so "ALL" is never stored partially.
            result += value[0];
            this.mapNumberOfDevices.put(elem, value[0]);
        }

        // The total shares the map with the per-address counts under the key "ALL".
        this.mapNumberOfDevices.put("ALL", result);
        Logger.SWApp.debug(CLAZZ + " - successful getting the number of all devices: " + this.mapNumberOfDevices.get("ALL"));
        return result;
    }

    /**
     * To get all devices names on every server, that are reflected as integer
     * number. The device name and number are inversely stored on the client
     * side, what means, that in case of a change all internal information has
     * to be changed.
     *
     * @param prefixTINEAddresses_ the prelimiary TINE address to fetch the internal device names
     *
     * @throws TineException the TINE server doesn't exists/always
     */
    private void refreshNumbersReflectingDeviceNames(final String... prefixTINEAddresses_) throws TineException {

        /* sanity checks */
        checkNumbers();

        /* fetching device numbers on every server */
        for (String elem : prefixTINEAddresses_) {

            // reset the map containing all returned numbers (reflects number to name)
            Map<Integer, String> mapNumbers = new HashMap<Integer, String>(
                    this.mapNumberOfDevices.get(elem)); // each number corresponds to a element (device base)
            // The number map of this address is replaced, not merged, so numbers of devices
            // removed on the server do not remain.
            this.mapNumbers.put(elem, mapNumbers);

            // the map containing all returned mapTINEDevices (reflects name to number)
            Map<String, Integer> mapTINEDevices = this.mapTINEDevices.get(elem);

            for (String elem_ : mapTINEDevices.keySet()) {
                ADDRESS valNumber[] = new ADDRESS[1];
                valNumber[0] = new ADDRESS();

                TLink link = null;
                int cc = 0; // the return code of the TINE call
                int count = 0; // the number of repeat (after network
                // problems)
                while (true) {
                    try {
                        link = new TLink(elem + '/' + elem_,
                                ETineProperty.NUMBER.getName(EName.PROPERTY),
                                new TDataType(valNumber), null,
                                (short) 8193);
                        cc = link.execute(this.requestedTimeout);

                        if (cc == 0) { // successful CDI property
                            break;
                        } else if ((cc & 0x4000) != 16384) {
                            // repeat construction in the case of a network failure
                            if (count++ > CGeneralConstant.loopCDIArguments()) { // maximum number
                                // of local-loop-calls
                                throw new TineException(cc, "Execution of TINE link " + elem + '/' + elem_ + '/' + ETineProperty.NUMBER.getName(EName.PROPERTY)
                                        + " failed: " + TErrorList.getErrorString(cc));
                            }
                        }
                    } catch (RuntimeException exp_) {
                        Logger.SWApp.error(CLAZZ + " - error on initializing TINE link "
                            + elem + '/' + elem_ + '/'
                            + ETineProperty.NUMBER.getName(EName.PROPERTY));

                        throw new TineException(-1, "error on initializing TINE link "
                            + elem + '/' + elem_ + '/'
                            + ETineProperty.NUMBER.getName(EName.PROPERTY));
                    } finally {
                        if (link != null) {
                            link.close();
                        }
                    }
                }

                // store the element of the server name and the element on the
                // internal list
                if (cc == 0) {
                    // The number is stored in both directions: number to name for fetchDevice and
                    // name to number for fetchNumber.
                    mapNumbers.put(Integer.valueOf(valNumber[0].i1val), elem_);
                    mapTINEDevices.put(elem_, Integer.valueOf(valNumber[0].i1val));
                    link.close();
                }
            }
        }
        Logger.SWApp.debug(CLAZZ + " - successful getting all device numbers: "
                + Arrays.toString(prefixTINEAddresses_));
    }

    /**
     * To check the created map of the numbers.
     * @throws IllegalArgumentException in case of a null pointer
     */
    private void checkNumbers() {
        if (this.mapNumbers == null) {
            throw new IllegalArgumentException("internal map of numbers for each CDI device is null.");
        }
    }

    /**
     * To refresh all units of the devices (fetch them from the server every
     * time called lateron again).
     *
     * @param prefixTINEAddresses_ a prelimiary TINE address of the server element
     */
    private void refreshUnits(final String... prefixTINEAddresses_) throws TineException {

        checkUnits();

        for (String elem : prefixTINEAddresses_) {
            Map<String, IEData> devices = this.mapAppDevices.get(elem);
            Map<String, String> mapUnits = new HashMap<String, String>();
            this.mapUnits.put(elem, mapUnits);

            // Units iterate the server names, so a name without an application element reads the
            // UNITS property of the server path.
            for (String elem_ : this.mapTINEDevices.get(elem).keySet()) {
                // The global counter is reset per device so every device gets the full number of
                // attempts.
                CounterGlobal.reset();
                while (true) {
                    NAME16Reader nameReader;
                    // A UNIT preference element, if present, replaces the standard UNITS property
                    // path of the device.
                    if (devices.get(elem_) instanceof IEDataPreference
                            && ((IEDataPreference) devices.get(elem_)).getPreferenceElement(EServiceElement.UNIT) != null) {
                        IEData dataUnit = ((IEDataPreference) devices.get(elem_)).getPreferenceElement(EServiceElement.UNIT);
                        nameReader = new NAME16Reader(dataUnit.getName(EName.FULL_TINE_ADDRESS));

                    } else {
                        nameReader = new NAME16Reader(elem
                            + '/' + elem_ + '/' + ETineProperty.UNITS.getName(EName.PROPERTY));
                    }
                    nameReader.setConnectionMode(TConnectionMode.STREAM);
                    nameReader.setTimeoutMs(this.requestedTimeout);
                    try {
                        mapUnits.put(elem_, nameReader.getValue().getName());
                        // An empty unit is cached but not written to the data element.
                        if (!mapUnits.get(elem_).isEmpty() && devices.containsKey(elem_)) {
                            devices.get(elem_).putName(EName.UNIT, mapUnits.get(elem_));
                        }
                        break;
                    } catch (TineLinkException exp_) {
                        if (CounterGlobal.isFinished()) {
                            throw new TineException(nameReader.getLinkStatus(),
                                    "Execution of TINE link "
                                            + nameReader.getLinkAddress().getFullPath() + " failed:");
                        }
                    } finally {
                        if (nameReader != null) {
                            nameReader.close();
                        }
                    }

                    // count the failed attempt (see exception)
                    CounterGlobal.increment();
                }
            }
        }
        Logger.SWApp.debug(CLAZZ + " - successful getting all device units: "
                + Arrays.toString(prefixTINEAddresses_));
    }

    /**
     * @throws IllegalArgumentException in case of a null pointer
     */
    private void checkUnits() {
        if (this.mapUnits == null) {
            throw new IllegalArgumentException("Internal unit map for the devices is null.");
        }
    }

    /**
     * To refresh all interval of the devices (fetch them from the server every
     * time called lateron again).
     *
     * @param prefixTINEAddresses_ a prelimiary TINE address of the server element
     */
    private void refreshIntervalRanges(final String... prefixTINEAddresses_) throws TineException {

        checkIntervalRanges();

        for (String elem : prefixTINEAddresses_) {
            Map<String, IEData> devices = this.mapAppDevices.get(elem);
            Map<String, Float> mapRangesMin = new HashMap<String, Float>();
            this.mapRangesMin.put(elem, mapRangesMin);
            Map<String, Float> mapRangesMax = new HashMap<String, Float>();
            this.mapRangesMax.put(elem, mapRangesMax);

            for (String elem_ : devices.keySet()) {
                CounterGlobal.reset();
                while (true) {
                    // Both MINIMUM and MAXIMUM preference elements are needed; with only one the
                    // RANGE property of the server is read instead.
                    if (devices.get(elem_) instanceof IEDataPreference
                            && ((IEDataPreference) devices.get(elem_)).getPreferenceElement(EServiceElement.MAXIMUM) != null
                            && ((IEDataPreference) devices.get(elem_)).getPreferenceElement(EServiceElement.MINIMUM) != null) {
                        IEData dataMin = ((IEDataPreference) devices.get(elem_)).getPreferenceElement(EServiceElement.MINIMUM);
                        IEData dataMax = ((IEDataPreference) devices.get(elem_)).getPreferenceElement(EServiceElement.MAXIMUM);
                        FloatReader minimalReader = new FloatReader(
                                (dataMin.getName(EName.FULL_TINE_ADDRESS)));
                        minimalReader.setConnectionMode(TConnectionMode.STREAM);
                        minimalReader.setTimeoutMs(this.requestedTimeout);
                        FloatReader maximalReader = new FloatReader(
                                (dataMax.getName(EName.FULL_TINE_ADDRESS)));
                        maximalReader.setConnectionMode(TConnectionMode.STREAM);
                        maximalReader.setTimeoutMs(this.requestedTimeout);
                        try {
                            mapRangesMin.put(elem_, minimalReader.getValue());
                            mapRangesMax.put(elem_, maximalReader.getValue());

                            // The range is pushed if at least one bound is a number, so a NaN
                            // bound can still be written to the element.
                            if (  !Float.isNaN(mapRangesMin.get(elem_).floatValue())
                                    || !Float.isNaN(mapRangesMax.get(elem_).floatValue())) {
                                if (devices.containsKey(elem_)) {
                                    if (devices.get(elem_) instanceof IEDataSetValues) {
                                        ((IEDataSetValues) devices.get(elem_)).putMinimum(mapRangesMin.get(elem_).floatValue());
                                        ((IEDataSetValues) devices.get(elem_)).putMaximum(mapRangesMax.get(elem_).floatValue());
                                    }
                                }
                            }

                            // loop end
                            break;
                        } catch (TineLinkException exp_) {
                            if (CounterGlobal.isFinished()) {
                                // On the final failure the minimum reader's status is reported if
                                // non-zero, otherwise the maximum reader's.
                                if (minimalReader.getLinkStatus() != 0) {
                                    throw new TineException(minimalReader.getLinkStatus(),
                                        "Execution of TINE link "
                                                + minimalReader.getLinkAddress().getFullPath() + " failed" + " -> "
                                                + TErrorList.getErrorString(minimalReader.getLinkStatus()));
                                } else {
                                    throw new TineException(maximalReader.getLinkStatus(),
                                        "Execution of TINE link "
                                                + maximalReader.getLinkAddress().getFullPath() + " failed"
                                                + " -> " + TErrorList.getErrorString(maximalReader.getLinkStatus()));
                                }
                            }
                        } finally {
                            if (minimalReader != null) {
                                minimalReader.close();
                            }
                            if (maximalReader != null) {
                                maximalReader.close();
                            }
                        }

                        // count the failed attempt (see exception)
                        CounterGlobal.increment();
                    } else {
                        // RANGE is read as two floats: index 0 is the minimum, index 1 the
                        // maximum.
                        FloatArrayReader rangeReader = new FloatArrayReader(
                            (elem + '/' + elem_
                                + '/' + ETineProperty.RANGE.getName(EName.PROPERTY)), 2);
                        rangeReader.setTimeoutMs(this.requestedTimeout);
                        try {
                            float[] range = rangeReader.getValues();

                            // save value to the global enum map
                            mapRangesMin.put(elem_, range[0]);
                            mapRangesMax.put(elem_, range[1]);

                            if ((!Float.isNaN(mapRangesMin.get(elem_).floatValue())
                                    || !Float.isNaN(mapRangesMax.get(elem_).floatValue()))
                                    && devices.containsKey(elem_)) {

                                if (devices.get(elem_) instanceof IEDataSetValues) {
                                    ((IEDataSetValues) devices.get(elem_)).putMinimum(mapRangesMin.get(elem_).floatValue());
                                    ((IEDataSetValues) devices.get(elem_)).putMaximum(mapRangesMax.get(elem_).floatValue());
                                }
                            }

                            // loop end
                            break;
                        } catch (TineLinkException exp_) {
                            // Failures are retried until CounterGlobal reports the limit; only
                            // then is the error raised.
                            if (CounterGlobal.isFinished()) {
                                throw new TineException(rangeReader.getLinkStatus(),
                                    "Execution of TINE link "
                                            + elem + '/' + elem_
                                            + '/' + ETineProperty.RANGE.getName(EName.PROPERTY)
                                            + " failed: "
                                            + TErrorList.getErrorString(exp_.getErrorCode()));
                            } // else  don't care
                        } finally {
                            if (rangeReader != null) {
                                rangeReader.close();
                            }
                        }

                        // count the failed attempt (see exception)
                        CounterGlobal.increment();
                    }
                }
           }
        }
        Logger.SWApp.debug(CLAZZ + " - successful getting all interval ranges: "
                + Arrays.toString(prefixTINEAddresses_));
    }

    /**
     * To set the default interval [0:1000] on all devices that provide their
     * ranges by preference elements.
     *
     * @param prefixTINEAddresses_ a prelimiary TINE address of the server element
     */
    private void refreshDefaultIntervalRanges(final String... prefixTINEAddresses_) {

        checkIntervalRanges();

        for (String elem : prefixTINEAddresses_) {
            Map<String, IEData> devices = this.mapAppDevices.get(elem);
            Map<String, Float> mapRangesMin = null;
            if (this.mapRangesMin.containsKey(elem)) {
                // Existing range maps are reused and missing ones created empty; the defaults go
                // only to the data elements, not into these maps.
                mapRangesMin = this.mapRangesMin.get(elem);
            } else {
                mapRangesMin = new HashMap<String, Float>();
                this.mapRangesMin.put(elem, mapRangesMin);
            }
            Map<String, Float> mapRangesMax = null;
            if (this.mapRangesMax.containsKey(elem)) {
                mapRangesMax = this.mapRangesMax.get(elem);
            } else {
                mapRangesMax = new HashMap<String, Float>();
                this.mapRangesMax.put(elem, mapRangesMax);
            }

            for (String elem_ : devices.keySet()) {
                // Only elements that are both IEDataSetValues and IEDataPreference get the default
                // interval [0, 1000].
                if (devices.get(elem_) instanceof IEDataSetValues && devices.get(elem_) instanceof IEDataPreference) {
                    ((IEDataSetValues) devices.get(elem_)).putMinimum(0.0F);
                    ((IEDataSetValues) devices.get(elem_)).putMaximum(1000.0F);
                }
            }
        }
        Logger.SWApp.info(CLAZZ + " - successful setting the default interval ranges from data elements of "
                + "IEDataPreferences to [0:1000]");
    }

    /**
     * To check the created map of the interval ranges.
     * @throws IllegalArgumentException in case of a null pointer
     */
    private void checkIntervalRanges() {
        if (this.mapRangesMin == null) {
            throw new IllegalArgumentException("Internal minimal range map of the devices is null.");
        }
        if (this.mapRangesMax == null) {
            throw new IllegalArgumentException("Internal maximal range map of the devices is null.");
        }
    }

    /**
     * To refresh all precisions of the devices (fetch them from the server every time
     * called lateron again).
     *
     * @param prefixTINEAddresses_ a prelimiary TINE address of the server element
     */
    private void refreshPrecisions(final String... prefixTINEAddresses_) throws TineException {

        checkPrecisions();

        for (String elem : prefixTINEAddresses_) {
            Map<String, IEData> devices = this.mapAppDevices.get(elem);
            Map<String, String> mapPrecisions = new HashMap<String, String>();
            this.mapPrecisions.put(elem, mapPrecisions);

            for (String elem_ : devices.keySet()) {
                CounterGlobal.reset();
                while (true) {
                    NAME16Reader nameReader = new NAME16Reader(
                        elem + '/'
                            + elem_ + '/' + ETineProperty.PRECISION.getName(EName.PROPERTY));
                    nameReader.setConnectionMode(TConnectionMode.STREAM);
                    nameReader.setTimeoutMs(this.requestedTimeout);
                    try {
                        // Precisions iterate the application elements, so only those devices are
                        // read.
                        mapPrecisions.put(elem_, nameReader.getValue().getName());
                        // An empty precision is cached but not written to the data element.
                        if (!mapPrecisions.get(elem_).isEmpty() && devices.containsKey(elem_)) {
                            devices.get(elem_).putName(EName.PRECISION, mapPrecisions.get(elem_));
                        }
                        break;
                    } catch (TineLinkException exp_) {
                        if (CounterGlobal.isFinished()) {
                            throw new TineException(nameReader.getLinkStatus(),
                                "Execution of TINE link "
                                        + elem + " on "
                                        + elem_ + " failed");
                        } // else  don't care
                    } finally {
                        if (nameReader != null) {
                            nameReader.close();
                        }
                    }

                    // count the failed attempt (see exception)
                    CounterGlobal.increment();
                }
            }
        }
        Logger.SWApp.debug(CLAZZ + " - successful getting all device precisions: "
                + Arrays.toString(prefixTINEAddresses_));
    }

    /**
     * @throws IllegalArgumentException in case of a null pointer
     */
    private void checkPrecisions() {
        if (this.mapPrecisions == null) {
            throw new IllegalArgumentException("Internal precision map of the devices is null.");
        }
    }

    /**
     * To refresh all descriptions of the devices and the send/receive factors and
     * channels given in them (fetch them from the server every time called lateron again).
     *
     * @param prefixTINEAddresses_ a prelimiary TINE address of the server element
     */
    private void refreshDescriptions(final String... prefixTINEAddresses_) throws TineException {

        checkDescription();

        for (String elemPreAddr : prefixTINEAddresses_) {
            // initialization of all space
            Map<String, IEData> mapAppDevices = this.mapAppDevices.get(elemPreAddr);
            Map<String, String> mapDescription = new HashMap<String, String>();
            this.mapDescription.put(elemPreAddr, mapDescription);
            Map<String, Float> mapRecvFactor = new HashMap<String, Float>();
            this.mapRecvFactor.put(elemPreAddr, mapRecvFactor);
            Map<String, Float> mapSendFactor = new HashMap<String, Float>();
            this.mapSendFactor.put(elemPreAddr, mapSendFactor);
            Map<String, Integer> mapChannel = new HashMap<String, Integer>();
            this.mapChannel.put(elemPreAddr, mapChannel);

            for (String elem_ : this.mapTINEDevices.get(elemPreAddr).keySet()) {
                // Descriptions use their own trial counter instead of CounterGlobal; the test
                // before incrementing allows the limit plus two attempts.
                int trial = 0;
                while (true) {
                    NAME64Reader descriptionReader = new NAME64Reader(elemPreAddr
                            + '/' + elem_ + '/'
                            + ETineProperty.DESCRIPTION.getName(EName.PROPERTY));
                    descriptionReader.setConnectionMode(TConnectionMode.STREAM);
                    descriptionReader.setTimeoutMs(this.requestedTimeout);
                    String description;
                    try {
                        description = descriptionReader.getValue().getName();

                        // set the short and long description name of the element
                        if (!description.isEmpty()) {
                            // parsing the description
                            mapDescription.put(elem_, description);
                            // The description is split on single spaces into tokens such as
                            // "recv=0.5 send=2 channel=3", giving a receive factor 0.5, a send
                            // factor 2.0 and channel 3; other tokens are ignored.
                            String[] value = description.split(" ");
                            for (String val : value) {
                                try {
                                    String[] splitted = val.split("=");
                                    // Tokens with more than one '=' or an unknown key are skipped
                                    // silently.
                                    if (splitted.length == 2 && splitted[0].equals("recv")) {
                                        // save conversion factr and provide it to IEData element
                                        mapRecvFactor.put(elem_, Float.parseFloat(splitted[1]));
                                        if (mapAppDevices.get(elem_) instanceof IEDataSetValues) {
                                            ((IEDataSetValues) mapAppDevices.get(elem_)).putRecvFactor(Float.parseFloat(splitted[1]));
                                        }
                                    } else if (splitted.length == 2 && splitted[0].equals("send")) {
                                        // save conversion factr and provide it to IEData element
                                        mapSendFactor.put(elem_, Float.parseFloat(splitted[1]));
                                        if (mapAppDevices.get(elem_) instanceof IEDataSetValues) {
                                            ((IEDataSetValues) mapAppDevices.get(elem_)).putSendFactor(Float.parseFloat(splitted[1]));
                                        }
                                    } else if (splitted.length == 2 && splitted[0].equals("channel")) {
                                        // save channel and provide it to IEData element
                                        mapChannel.put(elem_, Integer.parseInt(splitted[1]));
                                        if (mapAppDevices.get(elem_) instanceof IEDataMpxChannel) {
                                            ((IEDataMpxChannel) mapAppDevices.get(elem_)).setChannel(Integer.parseInt(splitted[1]));
                                        } else {
                                            Logger.SWApp.warn(CLAZZ + " - data element of " + mapAppDevices.get(elem_)
                                                    + " isn't an instance of " + IEDataMpxChannel.class.getSimpleName());
                                        }
                                    }

                                } catch (IllegalChannelException exp_) {
                                    Logger.SWApp.error(CLAZZ + " - failed to set channel "
                                            + "on " + mapAppDevices.get(elem_).toString() + " :"
                                            + exp_.getChannel());
                                } catch (NumberFormatException exp_) {
                                    Logger.SWApp.error(CLAZZ + " - failed to parse string "
                                            + "on " + mapAppDevices.get(elem_).toString()
                                            + " into float/integer: " + val);
                                }
                            }
                        }
                        // The reader is closed before leaving the loop, and in the catch before
                        // the next attempt, since each attempt opens a new reader.
                        descriptionReader.close();
                        break;
                    } catch (TineLinkException exp_) {
                        // repeat construction in the case of a network failure
                        if ((trial++) > CGeneralConstant.loopCDIArguments()) { // maximum calling limit
                            throw new TineException(-1,
                                "The execution of the TINE link on "
                                        + elem_ + " failed (CDI column DESCRIPTION).");
                        }
                        descriptionReader.close();
                    }
                }
            }
        }
        Logger.SWApp.debug(CLAZZ + " - successful getting all describtions and possibly the send and"
                + " receive conversion factors: " + Arrays.toString(prefixTINEAddresses_));
    }

    /**
     * @throws IllegalArgumentException in case of a null pointer
     */
    private void checkDescription() {
        if (this.mapDescription == null) {
            throw new IllegalArgumentException("Internal description map of the devices is null.");
        }
    }

    /**
     * To refresh all available addresses (crate and address) of the devices.
     *
     * @param prefixTINEAddresses_ a prelimiary TINE address of the server elements
     */
    private void refreshAddresses(final String... prefixTINEAddresses_) throws TineException {

        checkCrateAddresses();

        // One link variable is reused across all devices; the finally block closes each link after
        // every attempt.
        TLink link = null;
        int cc = 0; // The return code of the TINE call.
        for (String elem : prefixTINEAddresses_) {
            Map<String, IEData> mapAppDevices = this.mapAppDevices.get(elem);
            // Initial capacity is the device count read for this address, which must already be
            // known.
            Map<String, Integer> mapCrate = new HashMap<String, Integer>(
                this.mapNumberOfDevices.get(elem));
            this.mapCrate.put(elem, mapCrate);
            Map<String, Integer> mapAddress = new HashMap<String, Integer>(
                this.mapNumberOfDevices.get(elem));
            this.mapAddress.put(elem, mapAddress);

            for (String elem_ : this.mapTINEDevices.get(elem).keySet()) {
                int count = 0; // the number of repeat.
                ADDRESS valAddress[] = new ADDRESS[1];
                valAddress[0] = new ADDRESS();
                while (true) {
                    try {
                        link = new TLink(elem + '/' + elem_,
                            ETineProperty.ADDRESS.getName(EName.PROPERTY), new TDataType(
                                valAddress), null, (short) 8193);
                        cc = link.execute(this.requestedTimeout);

                        if (cc == 0) {
                            break; // no error
                        } else if ((cc & 0x4000) != 16384) {
                            // repeat construction with the case of a network failure
                            if ((count++) > CGeneralConstant.loopCDIArguments()) { // maximum calling limit
                                throw new TineException(cc, "Execution of TINE link "
                                    + elem + '/' + elem_ + '/'
                                    + ETineProperty.ADDRESS.getName(EName.PROPERTY) + " failed: "
                                    + TErrorList.getErrorString(cc));
                            }
                        }
                    } catch (RuntimeException exp_) {
                        Logger.SWApp.error(CLAZZ + " - error on initializing TINE link "
                              + elem + '/' + elem_ + '/'
                              + ETineProperty.ADDRESS.getName(EName.PROPERTY));
                        // Link construction errors end the refresh with code 66 instead of being
                        // retried.
                        throw new TineException(66,
                            "error on initializing TINE link "
                                + elem + '/' + elem_ + '/'
                                + ETineProperty.ADDRESS.getName(EName.PROPERTY));
                    } finally {
                        if (link != null) {
                            link.close();
                        }
                    }
                }

                // store the element of the server name and the element on
                // the internal list
                if (cc == 0) {
                    // i2val is stored as crate and i3val as address, while the number refresh uses
                    // i1val.
                    mapCrate.put(elem_, valAddress[0].i2val);
                    mapAddress.put(elem_, valAddress[0].i3val);
                    if (mapAppDevices.containsKey(elem_)) {
                        if (mapAppDevices.get(elem_) instanceof IEDataSetValues) {
                            ((IEDataSetValues) mapAppDevices.get(elem_)).putCrate(valAddress[0].i2val);
                            ((IEDataSetValues) mapAppDevices.get(elem_)).putAddress(valAddress[0].i3val);
                        }
                    }
                }
                link.close();
            }
        }
        Logger.SWApp.debug(CLAZZ + " - successful getting all device addresses (crate and subaddress): "
                + Arrays.toString(prefixTINEAddresses_));
    }

    /**
     * It's checking the map of the crate and addresses. It has to be called
     * at the begin of all methods that can initiate these maps.
     * @throws IllegalArgumentException in case of a null pointer
     */
    private void checkCrateAddresses() {
        if (this.mapCrate == null) {
            throw new IllegalArgumentException("internal map of the create addresses for each CDI"
                    + " device is null.");
        }
        if (this.mapAddress == null) {
            throw new IllegalArgumentException("internal map of the  address for each CDI"
                    + " device is null.");
        }
    }

    /**
     * To check the array of all TINE addresses.
     * @param tineAddress_ a string contains the TINE address
     * @throws NullPointerException in case of a null pointer
     */
    private void validate(final String[] tineAddress_) {
        // A null array fails at once; an empty array passes, and the constructor then registers
        // nothing.
        if (tineAddress_ ==  null) {
            throw new NullPointerException("TINE address string array is null.");
        }
        for (int i = 0; i < tineAddress_.length; i++) {
            if (tineAddress_[i] ==  null || tineAddress_[i].isEmpty()) {
                throw new NullPointerException("TINE address string of " + i + " is null or empty.");
            }
        }
    }

    /**
     * To check to sorted map containing all enum TINE elements, all
     * corresponding TINE element definitions and data elements to set or fetch
     * values to/from it (every TINE device must contain this in order to check
     * the elements).
     * @param mapAppDevices_ All application devices in a map (initialized on construction) for each given preferences for
     *             this class.
     * @param tineAddress_ Standard TINE prelimiary TINE address parts, use class name.
     * @throws NullPointerException in case of a null pointer
     */
    private void validate(final Map<String, SortedMap<String, IEData>> mapAppDevices_,
            final String[] tineAddress_) {
        if (mapAppDevices_ ==  null) {
            throw new NullPointerException("Map of all application devices is null.");
        }
        for (String tineAddress : mapAppDevices_.keySet()) {
            // Every entry of the device map must be a non-empty sorted map, otherwise construction
            // fails with NullPointerException.
            if (mapAppDevices_.get(tineAddress) == null || mapAppDevices_.get(tineAddress).isEmpty()) {
                throw new NullPointerException("Map of the application devices "
                        + "(TINE preliminary element " + tineAddress + ") is null.");
            }
        }
        // The address array is checked only after the device map has passed.
        validate(tineAddress_);
    }
}
