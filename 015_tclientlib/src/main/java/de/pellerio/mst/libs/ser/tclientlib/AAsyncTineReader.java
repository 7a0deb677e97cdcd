package de.pellerio.mst.libs.ser.tclientlib;

import de.pellerio.tine.client.TLink;
import de.pellerio.tine.client.TLinkCallback;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.queryUtils.TPropertyQuery;
import de.pellerio.tine.queryUtils.TQuery;

import java.util.LinkedList;

/**
 * <p>
 * Title: AAsyncTineReader
 * </p>
 * 
 * <p>
 * Description: Super class for asynchronous TINE readers
 * </p>
 */
public abstract class AAsyncTineReader implements ITineAccessor, TLinkCallback
{
    // -- Constants -----------------------------------------------------------

    /**
     * The default update time in milliseconds.
     */
    public static final int DEFAULT_UPDATE_TIME = 1000;

    /**
     * The default timeout in ms.
     */
    public static final int DEFAULT_TIMEOUT = 1000;

    // -- Members -------------------------------------------------------------

    /**
     * The timeout in milliseconds
     */
    private int timeoutMs = DEFAULT_TIMEOUT;

    /**
     * true if the {@link TLink} is already attached to the LSA property
     */
    private boolean isAttached = false;

    /**
     * The {@link TLink} instance to communicate with the device.
     */
    private TLink inputLink = null;

    /**
     * The address information about the TINE device, context, property etc.
     */
    private TLinkAddress linkAddress = null;

    /**
     * The link status reported by the last callback.
     */
    private volatile int linkStatus = 0;

    /**
     * The message from the last link status change.
     */
    private volatile String errorMessage = "";

    /**
     * The value listeners for the value change callback.
     */
    LinkedList<IReaderListener> listeners = new LinkedList<IReaderListener>();

    private TConnectionMode connectionMode = TConnectionMode.DATAGRAM;

    /**
     * Constructor
     * 
     * @param fullDevicePath
     *            full TINE address of a LSA property
     */
    public AAsyncTineReader(String fullDevicePath)
    {
        // The full path is kept only through TLinkAddress. Context, server, device and property
        // are taken from it for queryArraySize().
        linkAddress = new TLinkAddress(fullDevicePath);
    }

    /**
     * Constructor
     * 
     * @param linkAddress
     *            full TINE address of a LSA property
     */
    public AAsyncTineReader(TLinkAddress linkAddress)
    {
        this.linkAddress = linkAddress;
    }

    /**
     * Creates a new input link for the property, closing any previous one.
     * 
     * @return the newly created input link
     * @throws TineLinkException
     *             if the link could not be created
     */
    protected final TLink createInputLink() throws TineLinkException
    {
        // close() runs here as well as in the attach methods, so at most one input link is owned
        // at any time. Calling it twice in a row does nothing more.
        try
        {
            // each attach creates a new instance
            close();

            // The link gets the subclass data type as input and no output data. Subclasses may
            // query the server for the array size inside createTDataType(), so this call can
            // block.
            inputLink = new TLink(linkAddress.getFullPath(), createTDataType(),
                    null, (short) 1);
            inputLink.removeOnClose = false;
        }
        catch (Exception e)
        {
            // Every failure, including one from the size query, leaves as a TineLinkException.
            // inputLink stays null because close() has already cleared it.
            throw new TineLinkException(e);
        }

        // Only a constructed link is returned; every failure leaves through the exception instead.
        return inputLink;
    }

    /**
     * Attach the TINE link for the needed update time. Uses the default update
     * time {@link #DEFAULT_UPDATE_TIME}.
     * 
     * @return true if the TINE properties was attached and the call has
     *              been successful, else false.
     */
    public synchronized final boolean attach() throws TineLinkException
    {
        return attach(DEFAULT_UPDATE_TIME);
    }

    /**
     * Attach the TINE link for the needed update time. This version of the
     * method used a TINE callback thread for every {@link TLink} connection.
     * This call should be used sparsely.
     * 
     * @see #attachGrouped(TLinkCallback)
     * 
     * @param updateTime
     *            The wanted update rate in milliseconds.
     * @return true if the TINE properties was attached and the call has
     *              been successful, else false.
     */
    public synchronized final boolean attach(int updateTime)
            throws TineLinkException
    {
        // Access mode 3 is the default here. The grouped variant defaults to 4099, which is
        // 0x1003, that is 3 with bit 0x1000 set.
        return attach(updateTime, 3);
    }

    /**
     * Attach the TINE link for the needed update time. This version of the
     * method used a TINE callback thread for every {@link TLink} connection.
     * This call should be used sparsely.
     * 
     * @see #attachGrouped(TLinkCallback)
     * 
     * @param updateTime
     *            The wanted update rate in milliseconds.
     * @param tineModes
     *            The TINE access modes to use.
     * @return true if the TINE properties was attached and the call has
     *              been successful, else false.
     */
    public synchronized final boolean attach(int updateTime, int tineModes)
            throws TineLinkException
    {
        boolean result = false;

        // each attach creates a new instance
        close();

        if (createInputLink() != null)
        {
            try
            {
                // This reader is the callback target, so callback() updates the status and
                // notifies the listeners on every update of this link.
                int linkNr = inputLink.attach(tineModes, this, updateTime);

                // A link number of zero or less is reported as false. isAttached is still set
                // whenever no exception occurs, so callers must check the return value too.
                result = (linkNr > 0);
                isAttached = true;
            }
            catch (Exception e)
            {
                throw new TineLinkException(e);
            }
        }

        return result;
    }

    /**
     * Attach the TINE link for the needed update time. This version of the
     * method allows to use a joint callback for several {@link TLink}s. Use
     * this method if the properties are very dynamic in order to save CPU time.
     * Uses the default update time {@link #DEFAULT_UPDATE_TIME}.
     * 
     * @param callback
     *            The TINE callback instance used by all TINE links,
     * @return true if the TINE properties was attached and the call has
     *              been successful, else false.
     */
    public synchronized final boolean attachGrouped(TLinkCallback callback)
            throws TineLinkException
    {
        return attachGrouped(DEFAULT_UPDATE_TIME, callback);
    }

    /**
     * Attach the TINE link for the needed update time. This version of the
     * method allows to use a joint callback for several {@link TLink}s. Use
     * this method if the properties are very dynamic in order to save CPU time.
     * 
     * @param updateTime
     *            The wanted update rate in milliseconds.
     * @param callback
     *            The TINE callback instance used by all TINE links,
     * @return true if the TINE properties was attached and the call has
     *              been successful, else false.
     */
    public synchronized final boolean attachGrouped(int updateTime,
            TLinkCallback callback) throws TineLinkException
    {
        // 4099 equals 0x1003, so OR-ing in 0x1000 below leaves it unchanged.
        return attachGrouped(updateTime, callback, 4099);
    }

    /**
     * Attach the TINE link for the needed update time. This version of the
     * method allows to use a joint callback for several {@link TLink}s. Use
     * this method if the properties are very dynamic in order to save CPU time.
     * 
     * @param updateTime
     *            The wanted update rate in milliseconds.
     * @param callback
     *            The TINE callback instance used by all TINE links.
     * @param tineModes
     *            The TINE access modes to use; the grouped flag is added.
     * @return true if the TINE properties was attached and the call has
     *              been successful, else false.
     */
    public synchronized final boolean attachGrouped(int updateTime,
            TLinkCallback callback, int tineModes) throws TineLinkException
    {
        boolean result = false;

        // each attach creates a new instance
        close();

        if (createInputLink() != null)
        {
            try
            {
                // Bit 0x1000 is always added: 3 becomes 0x1003 (4099). Callbacks go to the given
                // callback, not to this reader. linkStatus, errorMessage and the listeners change
                // only if that callback calls this reader's callback(link).
                int linkNr = inputLink.attach(tineModes |
                        0x1000, callback, updateTime);

                result = (linkNr > 0);

                isAttached = true;
            }
            catch (Exception e)
            {
                throw new TineLinkException(e);
            }
        }

        return result;
    }

    @Override
    public synchronized void close()
    {
        // Repeated calls only clear isAttached again.
        if (inputLink != null)
        {
            inputLink.close();
            inputLink = null;
        }

        isAttached = false;
    }

    public boolean isAttached()
    {
        return isAttached;
    }

    /**
     * Callback implementation from the TLinkCallback interface.
     * 
     * @param link
     *            The link from which the callback function has been called
     * @see TLinkCallback#callback(TLink)
     * @see TLink
     */
    public final void callback(TLink link)
    {
        // This method is not synchronized. linkStatus and errorMessage are volatile, so other
        // threads see the latest values. Status 0 means valid data and clears the message.
        linkStatus = link.getLinkStatus();

        if (linkStatus != 0)
        {
            errorMessage = link.getLastError();
        }
        else
        {
            errorMessage = "";
        }

        try
        {
            // notifyListeners() is synchronized, so listener calls wait while another thread runs
            // attach, close or a listener change.
            notifyListeners();
        }
        catch (Exception e)
        {
            // A listener that throws stops the loop, and the remaining listeners miss this update.
            // The exception does not leave callback().
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#getLinkStatus()
     */
    @Override
    public final int getLinkStatus()
    {
        return linkStatus;
    }

    /**
     * Query if we have valid data in the readBuffer
     * 
     * @return true if {@link #getLinkStatus()} is equal to zero, else false
     */
    public final boolean isDataValid()
    {
        return (linkStatus == 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#hasError()
     */
    @Override
    public final boolean hasError()
    {
        return linkStatus != 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#getErrorMessage()
     */
    @Override
    public final String getErrorMessage()
    {
        return errorMessage;
    }

    public synchronized void addListener(IReaderListener listener)
    {
        // The field is package-visible and not final, so it is recreated if it has been set to
        // null.
        if (listeners == null)
        {
            listeners = new LinkedList<IReaderListener>();
        }

        // Duplicates are kept: a listener added twice is notified twice. removeListener takes out
        // only the first occurrence.
        listeners.add(listener);
    }

    public synchronized void removeListener(IReaderListener listener)
    {
        if (listeners != null)
        {
            listeners.remove(listener);
        }
    }

    public synchronized void removeListeners()
    {
        if (listeners != null)
        {
            listeners.clear();
        }
    }

    private synchronized void notifyListeners()
    {
        if (listeners != null)
        {
            for (IReaderListener listener : listeners)
            {
                // Listeners must not add or remove listeners from notifyUpdate. The same thread
                // holds the lock, so the list would change during iteration and LinkedList would
                // throw ConcurrentModificationException.
                listener.notifyUpdate(this);
            }
        }
    }

    /**
     * @return the timeoutMs
     */
    public final int getTimeoutMs()
    {
        return timeoutMs;
    }

    /**
     * @param timeoutMs
     *            the timeoutMs to set
     */
    public final void setTimeoutMs(int timeoutMs)
    {
        this.timeoutMs = timeoutMs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#queryArraySize()
     */
    @Override
    public int queryArraySize()
    {
        int result;

        // This is a synchronous server query, and only the first entry's prpSize is used.
        TPropertyQuery[] propertyInfos = TQuery.getPropertyInformation(
                linkAddress.getContext(), linkAddress.getServer(), linkAddress
                        .getDevice(), linkAddress.getProperty());

        if ((propertyInfos != null) && (propertyInfos.length > 0))
        {
            result = propertyInfos[0].prpSize;
        }
        else
        {
            // Without property information the size falls back to 1. A prpSize of 0 is returned as
            // is.
            result = 1;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            removeListeners();
            close();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * @return the tLink
     */
    protected TLink getTLink()
    {
        // Returns null before the first attach and after close().
        return inputLink;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.ITineAccessor#getLinkAddress()
     */
    @Override
    public TLinkAddress getLinkAddress()
    {
        return linkAddress;
    }

    @Override
    public TConnectionMode getConnectionMode()
    {
        return connectionMode;
    }

    @Override
    public void setConnectionMode(TConnectionMode connectionMode)
    {
        this.connectionMode = connectionMode;
    }

    /**
     * Factory method for the allowed TINE data type.
     */
    protected abstract TDataType createTDataType();
}
