package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Reads a single short value through one-element arrays, because the data type is built from an
 * array.
 */
public class ShortReader extends ATineReader {
    private static final int ARRAY_SIZE = 1;
    /**
     * Primitive arrays start at zero, so before any data arrives getValue returns 0 rather than
     * failing.
     */
    private short[] inputBuffer = new short[ARRAY_SIZE];
    private short[] outputBuffer = new short[ARRAY_SIZE];

    /**
     * Creates a new Reader instance from a given valid link address
     * 
     * @param linkAddress
     *            the link address to read from
     */
    public ShortReader( TLinkAddress linkAddress ) {
        super(linkAddress);
        createBuffers();
        setup(createTDataType());
    }

    /**
     * Creates a new Reader instance from a given valid link address
     * 
     * @param fullDevicePath
     *            the link address to read from
     */
    public ShortReader( String fullDevicePath ) {
        super(fullDevicePath);
        createBuffers();
        setup(createTDataType());
    }

    /**
     * Returns the value of Short property
     * 
     * @return the value of Short property
     * @throws TineLinkException
     *             if there has been an error reading current value
     */
    public synchronized short getValue() throws TineLinkException {
        // The method is synchronized like copyData, so no other copy can run between this read and
        // the returned value.
        if (isSynchronous()) { // If synchronous request active_ read and update buffers first
            readData();
            copyData();
        }
        if (hasError()) { // in any case potential error has to be handled
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
        return outputBuffer[0]; // Otherwise returns buffered value
    }

    /**
     * Copy data from internal input buffer to external output buffer giving access point to pulled data
     */
    @Override
    protected synchronized void copyData() {
        // This copies the primitive value. Later reads into the input buffer do not change a
        // returned value.
        outputBuffer[0] = inputBuffer[0];
    }

    /**
     * Nothing to initialise; the primitive buffers are allocated with the instance
     */
    private void createBuffers() {
    }

    /**
     * Returns TDataType containing buffers and utility
     * 
     * @return TDataType containing buffers and utility
     */
    private TDataType createTDataType() {
        TDataType result = null;
        // The data type is built directly on the field initialised with the instance, so no
        // creation step is needed first.
        result = new TDataType(inputBuffer);
        return result;
    }
}
