package de.pellerio.mst.libs.ser.tclientlib;

import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineStringUtils;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Class to write a property value to a TINE property.
 * <p>Classes derived from <code>ATineWriter</code> should follow the following
 * scheme:</p>
 * <ul>
 * <li>Implement a constructor that supports parameters for the link
 * address.</li>
 * <li>Implement a constructor that allows for the provision of property data
 *     that will eventually be send to TINE to write the referenced property.
 *     Data is of type TDataType.
 * </li>
 * </ul>
 *
 */
public abstract class ATineWriter implements ITineAccessor {

    /**
     * Default value for time outs.
     */
    public static final int DEFAULT_TIMEOUT = 1000;

    /**
     * Timeout to use when linking.
     */
    private int timeoutMs = DEFAULT_TIMEOUT;

    /**
     * Result of the call to TLink execute method. An error code of 0 means that
     * everything was alright.
     */
    private int errorCode = 0;

    /**
     * Parameters required to link to that property on TINE.
     */
    private TLinkAddress linkAddress = null;

    /**
     * Last TINE error message.
     */
    private String lastErrorMessage = "";

    /**
     * The TLink object providing access to TINE.
     */
    private TLink outputLink = null;

    /**
     * Connection mode.
     */
    private TConnectionMode connectionMode = TConnectionMode.DATAGRAM;

    /**
     * Both constructors reject null up front, so getFullPath() in writeData() always has an
     * address.
     */
    public ATineWriter(String fullDevicePath) {
        if (fullDevicePath == null) {
            throw new NullPointerException();
        }
        linkAddress = new TLinkAddress(fullDevicePath);
    }

    /**
     * Constructor. Initialize this object by providing the address of the TINE
     * property to connect to.
     *
     * @param linkAddress link address
     */
    public ATineWriter(TLinkAddress linkAddress) {
        if (linkAddress == null) {
            throw new NullPointerException();
        }
        this.linkAddress = linkAddress;
    }

    /**
     * Create a TLink object, execute it and then close it.
     * <p>In stream mode the execute call is given the stream flag.
     * </p>
     *
     * @param outputData Output data for TLink
     * @return Return result of the call to the TLink execute method. An error
     * code of 0 means that everything was alright.
     * @throws TineLinkException
     */
    protected int writeData(TDataType outputData) throws TineLinkException {
        try {
            // Any link left from a previous write is closed first, so every write uses its own
            // link.
            close();

            // This is an output-only link: input data are null and the write data go out.
            outputLink = new TLink(linkAddress.getFullPath(), null, outputData, getAccessFlags());
            outputLink.removeOnClose = false;

            if (connectionMode == TConnectionMode.STREAM) {
                // In STREAM mode the execute call carries 8192. The access flags stay 2 in both
                // modes.
                errorCode = outputLink.execute(timeoutMs, (short) 8192);
            } else {
                errorCode = outputLink.execute(timeoutMs);
            }

            // The message is taken after every execute, whatever errorCode is.
            lastErrorMessage = TineStringUtils.getInstance().removeTrailingZero(outputLink.getLastError());
        } catch (Exception e) {
            String errorMessage = "Error in TINE";
            if (e.getMessage() != null) {
                errorMessage += ": " + e.getMessage();
            }
            // re-throw exception as TineLinkException (inheritance hierarchy not useful/preferable)
            throw new TineLinkException(linkAddress, 17, errorMessage, e);
        } finally {
            // This runs after success and after an exception, so no link stays open between
            // writes.
            close();
        }
        return errorCode;
    }

    /**
     * Return TLink access flags for output link.
     *
     * @return access flags for link calls
     */
    public short getAccessFlags() {
        short result = 2;

        return result;
    }

    /**
     * Close the TLink connection and forget it.
     */
    @Override
    public void close() {
        if (outputLink != null) {
            outputLink.close();
            outputLink = null;
        }
    }

    /**
     * Get the time out.
     *
     * @return time out in milliseconds
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Set a timeout value in milliseconds.
     *
     * @param timeoutMs
     */
    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Provide status of {@link TLink} as set by last write operation that had
     * been initiated.
     * <p>
     * Can (should) be checked for errors before using any output property
     * except the error message. A return value of 0 indicates no error.
     * </p>
     *
     * @return Output state
     */
    public int getOutputStatus() {
        return errorCode;
    }

    /**
     * Indicate error.
     *
     * @return <code>true</code> in case of an error
     */
    @Override
    public boolean hasError() {
        return errorCode != 0;
    }

    @Override
    public int getLinkStatus() {
        return errorCode;
    }

    /**
     * Retrieve error message.
     *
     * @return Error message or "" if no error occurred
     */
    @Override
    public String getErrorMessage() {
        return lastErrorMessage;
    }

    /**
     * Clean up.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Clean up
            close();
        } finally {
            // Call superclass finalize
            super.finalize();
        }
    }

    @Override
    public TLinkAddress getLinkAddress() {
        return linkAddress;
    }

    /**
     * Query the array size of the property from its server. A failed query sets the error code
     * and message and gives 0.
     */
    @Override
    public int queryArraySize() {
        try {
            return TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
        } catch (TineLinkException e) {
            errorCode = e.getErrorCode();
            lastErrorMessage = e.getMessage();
            return 0;
        }
    }

    @Override
    public TConnectionMode getConnectionMode() {
        return connectionMode;
    }

    @Override
    public void setConnectionMode(TConnectionMode connectionMode) {
        this.connectionMode = connectionMode;
    }

}
