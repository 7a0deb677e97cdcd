package de.pellerio.mst.libs.ser.tclientlib;

import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineStringUtils;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.client.TLinkCallback;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.LinkedList;

/**
 * Base class for property readers.
 * <p>Property readers read data from a TINE property. Although derived classes
 * exist for a couple of frequently used types of property data, this is also
 * the place to place code for reading properties of which property objects are
 * not available in javatine.jar.</p>
 * <p>Classes derived from <code>ATineReader</code> should follow the following
 * scheme:</p>
 * <ul>
 * <li>Implement a constructor that supports parameters for the link address
 * (context, server, device and property). These parameters should
 * usualy go into the constructor of <code>ATineReader</code> to allow
 * <code>TineReaderGroup</code> to read and compare link addresses as necessary.
 * </li>
 * <li>
 * Implement a constructor that allows for the initialization of data
 * that are necessary to access/read the property. Data is of type TDataType.
 * </li>
 * <li>
 * At least one constructor has to create the input data and call
 * {@link ATineReader#setup(TDataType)} to inform the base class of it.
 * </li>
 * <li>Implement a <code>copyData()</code> method that composes the appropriate
 * fields of the derived class from the input data.</li>
 * <li>Publish methods that allow for the reading of referenced data.</li>
 * </ul>
 *
 */
public abstract class ATineReader implements ITineAccessor, TLinkCallback {

    /**
     * Default value for time outs.
     */
    public static final int DEFAULT_TIMEOUT = 1000;

    // MEMBER

    // set to default value
    private int timeoutMs = DEFAULT_TIMEOUT;

    /**
     * Created lazily by getInputLink() and set back to null by close(), setup() and the mode
     * switches. A null here means the next read builds a new link with the current access flags.
     */
    private TLink inputLink = null;

    private TLinkAddress linkAddress = null;

    /**
     * While true, readData() closes the link after every execute. Each synchronous read then opens
     * a new link and, through close(), also leaves any group.
     */
    private boolean isCloseAfterExecute = true;

    private boolean isAutoLinkErrorAlarms = true;

    /**
     * Zero means no error. It is written by the read path, the mode switches and the TINE callback
     * thread, so it is volatile.
     */
    private volatile int linkStatus = 0;

    private volatile String errorMessage = "";

    /**
     * Set to true for synchronous execute calls, false for asynchronous calls.
     */
    private volatile boolean isSynchronous = true;

    /**
     * Update interval in asynchronous mode [ms].
     */
    private volatile int updateInterval = DEFAULT_TIMEOUT;

    /**
     * Input data.
     */
    private TDataType inputData = null;

    /**
     * Indication that data have been received successfully. The variable is
     * reset when the link is closed and set by the callback after a successful
     * update.
     */
    private volatile boolean isDataReceived = false;

    /**
     * List of listeners to call when the callback has copied data.
     */
    private LinkedList<IReaderListener> listeners = null;

    /**
     * Group of readers this reader belongs to.
     */
    private TineReaderGroup readerGroup = null;

    /**
     * Connection mode.
     */
    private TConnectionMode connectionMode = TConnectionMode.DATAGRAM;

    // METHODS

    /**
     * Query if properties have been read successfully.
     *
     * @return true if properties have been read successfully. Only in this case
     * the properties should be copied into local fields for access by other
     * threads.
     */
    public boolean isDataReceived() {
        return isDataReceived;
    }

    /**
     * Initialization.
     *
     * @param fullDevicePath <code>String</code> object containing the
     *                       absolute path of the device in TINE, of the form /context/server/device/property
     */
    public ATineReader(String fullDevicePath) {
        linkAddress = new TLinkAddress(fullDevicePath);
    }

    /**
     * Set link address.
     *
     * @param linkAddress link address
     */
    public ATineReader(TLinkAddress linkAddress) {
        this.linkAddress = linkAddress;
    }

    /**
     * Set device info.
     *
     * @param fullDevicePath Path to the device, of the form /context/server/device/property
     * @param inputData      Object creating and managing the input data for data readout
     * @see #setup(TDataType)
     */
    public ATineReader(String fullDevicePath, TDataType inputData) {
        linkAddress = new TLinkAddress(fullDevicePath);
        setup(inputData);
    }

    /**
     * Called by constructor.
     * <p>
     * This method is visible to and can me called by derived classes and should
     * be called by the constructor of it to define how input data are read.
     * </p>
     * <p>
     * Note: If the link has already been created, it will be closed.
     * </p>
     *
     * @param inputData Input data to use if different from current
     */
    protected final void setup(TDataType inputData) {
        // Only a non-null argument closes the current link and replaces the data. A null argument
        // keeps the data and only drops the link reference.
        if (inputData != null) {
            close();
            this.inputData = inputData;
        }
        // next attempt to read data will create the a new link
        inputLink = null;
    }

    /**
     * Create input link. If the link has already been created, it is reused.
     *
     * @return TLink Input link to read the property at the address specified in
     * the constructor, or <code>null</code> when no input data are set
     * @throws TineLinkException
     */
    private TLink getInputLink() throws TineLinkException {

        // Once created, the link is returned until close() or setup() clears the field. Access
        // flags and the alarm setting are read only here, so a changed connection mode takes
        // effect only after the link is closed.
        if (inputLink == null) {
            // no link yet: create one
            try {
                if (inputData != null) {
                    // create a new TINE link with the member fields linkAddress
                    // and input data
                    inputLink = new TLink(linkAddress.getFullPath(), this.inputData, null, getAccessFlags());
                    inputLink.removeOnClose = false;
                    inputLink.setAutoLinkErrorAlarms(isAutoLinkErrorAlarms);
                } else {
                    inputLink = null;
                }
            } catch (Exception e) {
                // Status and message are set before throwing, so getLinkStatus() and
                // getErrorMessage() report the failure even when a caller such as getTLink()
                // swallows the exception. 17 is the same code as ErrorMap.TINE_RUNTIME_EXCEPTION.
                linkStatus = 17;
                errorMessage = "Error in TINE";
                if (e.getMessage() != null) {
                    errorMessage += ": " + e.getMessage();
                }
                // re-throw exception as TineLinkException (inheritance hierarchy not useful/preferable)
                throw new TineLinkException(linkAddress, linkStatus, errorMessage, e);
            }
        }

        return inputLink;
    }

    /**
     * Return TLink access flags for input link.
     *
     * @return access flags for link calls
     */
    public short getAccessFlags() {
        // The base value is 1, and 0x2000 is ORed in only in STREAM mode, giving 0x2001. A group's
        // mode overrides the reader's own.
        short result = 1;

        TConnectionMode mode = connectionMode;
        if (readerGroup != null) {
            // group uses the same mode
            mode = readerGroup.getConnectionMode();
        }

        if (mode == TConnectionMode.STREAM) {
            result |= 0x2000;
        }

        return result;
    }

    /**
     * Close the TLink connection and forget it.
     */
    @Override
    public final void close() {
        // data are now invalid
        isDataReceived = false;

        if (inputLink != null) {
            inputLink.close();
            inputLink = null;
        }

        if (readerGroup != null) {
            readerGroup.removeReader(this);
            readerGroup = null;
        }
    }

    /**
     * Close the TLink connection and forget it.
     *
     * @deprecated Use <code>close()</code> in order to have a common
     * nomenclature across TINE accessors.
     */
    @Deprecated
    public final void detach() {
        close();
    }

    /**
     * Provide status of {@link TLink} as set by last call to
     * <code>readData()</code>.
     *
     * @return can (should) be checked for errors before using any output
     * property except the error message. A return value of 0 indicates no error.
     */
    @Override
    public final int getLinkStatus() {
        return linkStatus;
    }

    /**
     * Check if the last link status indicates no error.
     *
     * @return <code>true</code> when the link status is 0
     */
    public final boolean isDataValid() {
        return linkStatus == 0;
    }

    /**
     * Read data in synchronous mode.
     *
     * @throws TineLinkException in case of error
     */
    protected final synchronized void readData() throws TineLinkException {
        // Without input data no link exists, so nothing is executed and status and message keep
        // their previous values.
        if (getInputLink() != null) {
            try {
                inputLink.execute(timeoutMs);
                // The status is read back from the link rather than taken from the execute return
                // value.
                linkStatus = inputLink.getLinkStatus();

                if (linkStatus != 0) {
                    // Handle link error as documented
                    errorMessage = TineStringUtils.getInstance().removeTrailingZero(inputLink.getLastError());
                } else {
                    errorMessage = "";
                }

            } catch (Exception e) {
                linkStatus = 17;
                errorMessage = "Error in TINE";
                if (e.getMessage() != null) {
                    errorMessage += ": " + e.getMessage();
                }
                // re-throw exception as TineLinkException (inheritance hierarchy not useful/preferable)
                throw new TineLinkException(linkAddress, linkStatus, errorMessage, e);
            } finally {
                // This runs after both success and failure. close() also clears isDataReceived and
                // removes the reader from its group. copyData() is not called on this path.
                if (isCloseAfterExecute) {
                    close();
                }
            }
            isDataReceived = (linkStatus == 0);
        }
    }

    /**
     * Copy data from the input data to local class properties.
     * <p>This abstract method is called, when execution was successful.</p>
     */
    protected abstract void copyData();

    /**
     * Indicate error.
     *
     * @return <code>true</code> in case of an error
     */
    @Override
    public final boolean hasError() {
        return linkStatus != 0;
    }

    /**
     * Retrieve error message.
     *
     * @return Error message or "" if no error occurred
     */
    @Override
    public final String getErrorMessage() {
        return errorMessage;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    public final void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Clean up.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Clean up
            // just in case : detach link if still existing
            removeListeners();
            // Listeners are removed before closing, so no listener keeps a reference to this
            // reader after cleanup.
            close();
        } finally {
            // Call superclass finalize
            super.finalize();
        }
    }

    /**
     * Provide the link used to read data, creating it if necessary.
     *
     * @return Link used to read data, <code>null</code> if it cannot be created.
     */
    public final TLink getTLink() {
        TLink result;
        try {
            // Any creation error is swallowed here. The status and message fields still hold the
            // failure.
            result = getInputLink();
        } catch (TineLinkException e) {
            result = null;
        }

        return result;
    }

    @Override
    public TLinkAddress getLinkAddress() {
        return linkAddress;
    }

    /**
     * TINE calls this for each update of an attached link, and the group calls it through
     * callbackFromGroup(). It is not synchronized. copyData() runs before the volatile
     * isDataReceived is set to true, so a thread that reads true also sees the copied fields.
     */
    public final void callback(TLink link) {
        linkStatus = link.getLinkStatus();

        if (linkStatus != 0) {
            errorMessage = TineStringUtils.getInstance().removeTrailingZero(link.getLastError());
            isDataReceived = false;
        } else {
            errorMessage = "";
            copyData();
            isDataReceived = true;
        }

        // Listeners are notified after errors as well as after successful updates, so they should
        // check hasError().
        if (listeners != null) {
            notifyListeners();
        }
    }

    /**
     * Callback to be called by {@link TineReaderGroup}.
     */
    final void callbackFromGroup(TLink link) {
        callback(link);
    }

    public synchronized boolean isSynchronous() {
        return isSynchronous;
    }

    /**
     * Turn back to synchronous mode.
     */
    public synchronized void setSynchronous() {
        // only independent readers can be reconfigured
        if (readerGroup != null) {
            return;
        }

        // Only an asynchronous link is closed here. A synchronous link is kept for the next
        // readData().
        if (!isSynchronous) {
            if (inputLink != null) {
                // close old link (cannot be reused)
                close();
            }
        }

        isDataReceived = false;
        isSynchronous = true;
    }

    /**
     * Make readout asynchronous.
     *
     * @param updateInterval Time between two updates [ms]
     * @throws TineLinkException when base class receives {@link TineLinkException}
     */
    public synchronized void setAsychronous(int updateInterval) throws TineLinkException {
        // Access mode 3 is passed on unchanged.
        setAsynchronous(3, updateInterval);
    }

    /**
     * Make readout asynchronous.
     *
     * @param accessMode     flags defining the access mode
     * @param updateInterval Time between two updates [ms]
     * @throws TineLinkException when base class receives {@link TineLinkException}
     */
    public synchronized void setAsynchronous(int accessMode, int updateInterval) throws TineLinkException {
        // cannot use this method in group mode
        if (readerGroup != null) {
            return;
        }

        // An existing asynchronous attachment is closed before a new one is made.
        if (!isSynchronous) {
            if (inputLink != null) {
                // close old link (cannot be re-used)
                close();
            }
        }

        // State is reset before attaching, so isDataAvailable() stays false until the first
        // successful callback.
        linkStatus = 0;
        errorMessage = "";
        isDataReceived = false;
        isSynchronous = false;
        this.updateInterval = updateInterval;

        try {
            if (getInputLink() != null) {
                // TINE calls callback() on each update
                inputLink.attach(accessMode, this, updateInterval);
            }
        } catch (Exception e) {
            linkStatus = 17;
            errorMessage = "Error in TINE";
            if (e.getMessage() != null) {
                errorMessage += ": " + e.getMessage();
            }
            // re-throw exception as TineLinkException (inheritance hierarchy not useful/preferable)
            throw new TineLinkException(linkAddress, 17, errorMessage, e);
        }
    }

    /**
     * Set this instance to be grouped with others.
     *
     * @param group group of readers this reader joins
     * @throws TineLinkException when base class receives {@link TineLinkException}
     */
    synchronized void setGrouped(TineReaderGroup group) throws TineLinkException {
        // nothing to do
        if (group == null) {
            return;
        }

        // was running as asynchronous reader, need to close link before grouping
        if (!isSynchronous) {
            if (inputLink != null) {
                close();
            }
        }

        // already grouped in another group, remove first, then add
        if (readerGroup == null) {
            // first readout as a group
            this.readerGroup = group;
            group.addReader(this);
        } else if (group != readerGroup) {
            readerGroup.removeReader(this);
            this.readerGroup = group;
            group.addReader(this);
        }

        linkStatus = 0;
        errorMessage = "";
        isDataReceived = false;
        isSynchronous = false;
        group.addReader(this);

        try {
            if (getInputLink() != null) {
                // calls method in group with group's update cycle
                inputLink.attach(4099, group, group.getUpdateInterval());
            }
        } catch (Exception e) {
            linkStatus = 17;
            errorMessage = "Error in TINE";
            if (e.getMessage() != null) {
                errorMessage += ": " + e.getMessage();
            }
            // re-throw exception as TineLinkException (inheritance hierarchy not useful/preferable)
            throw new TineLinkException(linkAddress, 17, errorMessage, e);
        }
    }

    /**
     * Make sure this reader is not linked to a group.
     */
    synchronized void setUngrouped() {
        // currently this reader has a group so remove it
        if (readerGroup != null) {
            // close link before removing from group
            close();
            readerGroup = null;
        }
    }

    /**
     * Return the update interval in the asynchronous mode.
     *
     * @return update interval in milliseconds
     */
    public int getUpdateInterval() {
        return updateInterval;
    }

    /**
     * Indicate data validity.
     *
     * @return <code>true</code> when data were received without error, <code>false</code>
     * otherwise
     */
    public boolean isDataAvailable() {
        // Both conditions are required: a successful update must have been flagged, and the last
        // status must be zero.
        return isDataReceived && linkStatus == 0;
    }

    /**
     * Adds the specified listener to receive events from this component.
     *
     * @param listener
     */
    public synchronized void addListener(IReaderListener listener) {
        // The list is created on first use. A null list means no listeners, which lets callback()
        // skip notification.
        if (listeners == null) {
            listeners = new LinkedList<>();
        }

        listeners.add(listener);
    }

    /**
     * Removes a listener if it is registered.
     *
     * @param listener
     */
    public synchronized void removeListener(IReaderListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            // An empty list is set back to null so that callback() skips the synchronized notify
            // call.
            if (listeners.isEmpty()) {
                listeners = null;
            }
        }
    }

    /**
     * Remove all listeners.
     */
    public synchronized void removeListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * Notify all listeners.
     */
    private synchronized void notifyListeners() {
        // Listeners run while this reader's monitor is held. A listener that waits for another
        // thread must not have that thread call synchronized methods of this reader.
        if (listeners != null) {
            for (final IReaderListener listener : listeners) {
                listener.notifyUpdate(this);
            }
        }
    }

    /**
     * Query the array size of the property from its server. A failed query sets the link status
     * and error message and gives 0.
     */
    @Override
    public int queryArraySize() {
        try {
            return TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
        } catch (TineLinkException e) {
            linkStatus = e.getErrorCode();
            errorMessage = e.getMessage();
            return 0;
        }
    }

    @Override
    public TConnectionMode getConnectionMode() {
        return connectionMode;
    }

    @Override
    public void setConnectionMode(TConnectionMode connectionMode) {
        // This takes effect only when the next link is created. An existing link keeps its flags.
        this.connectionMode = connectionMode;
    }

    protected int getCompletionLength() {
        int result = 0;

        if (inputData != null) {
            // Returns 0 when no input data have been set.
            result = inputData.getCompletionLength();
        }

        return result;
    }

    /**
     * Query whether link error alarms are raised automatically.
     *
     * @return <code>true</code> when automatic link error alarms are enabled
     * @see ATineReader#setAutoLinkErrorAlarms(boolean)
     */
    public synchronized boolean isAutoLinkErrorAlarms() {
        return isAutoLinkErrorAlarms;
    }

    public synchronized void setAutoLinkErrorAlarms(boolean isAutoLinkErrorAlarms) {
        this.isAutoLinkErrorAlarms = isAutoLinkErrorAlarms;
        // The setting is applied to the live link as well. A new link picks up the stored value
        // when it is created.
        if (inputLink != null) {
            inputLink.setAutoLinkErrorAlarms(isAutoLinkErrorAlarms);
        }
    }

}
