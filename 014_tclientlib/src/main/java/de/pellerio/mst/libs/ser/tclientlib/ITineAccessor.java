package de.pellerio.mst.libs.ser.tclientlib;

/**
 * Interface definition for all TINE property accessing objects.
 *
 *
 */
public interface ITineAccessor {

    /**
     * Indicate error after the last read update.
     *
     * @return <code>true</code> in case of an error
     */
    boolean hasError();

    /**
     * Provide status of TLink call after the last read update.
     * <p>Can (should) be checked for errors before using any input
     * property except the error message. A return value of 0
     * indicates no error.
     * </p>
     *
     * @return Output state
     */
    int getLinkStatus();

    /**
     * Retrieve TINE error message after the last read update, when an error occurred.
     *
     * @return Error message or "" if no error occurred
     */
    String getErrorMessage();

    /**
     * Retrieve TLinkAddress object.
     *
     * @return TLinkAddress representing the TINE address.
     */
    TLinkAddress getLinkAddress();

    /**
     * Set the connection mode.
     */
    void setConnectionMode(TConnectionMode connectionMode);

    /**
     * Get the connection mode.
     */
    TConnectionMode getConnectionMode();

    /**
     * Query the array size of the property from its server.
     *
     * @return number of array elements of the property
     */
    int queryArraySize();

    /**
     * Close TINE link (if available).
     */
    void close();

}
