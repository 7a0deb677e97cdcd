package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.SPECTRUM;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Reads a single SPECTRUM. It is held in one-element arrays because the data type is built from an
 * array.
 */
public class SPECTRUMReader extends ATineReader {
    private static final int ARRAY_SIZE = 1;
    private SPECTRUM[] inputBuffer = new SPECTRUM[ARRAY_SIZE];
    private SPECTRUM[] outputBuffer = new SPECTRUM[ARRAY_SIZE];

    /**
     * Creates a new Reader instance from a given valid link address
     * 
     * @param linkAddress
     *            the link address to read from
     */
    public SPECTRUMReader( TLinkAddress linkAddress ) {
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
    public SPECTRUMReader( String fullDevicePath ) {
        super(fullDevicePath);
        createBuffers();
        setup(createTDataType());
    }

    /**
     * Returns the value of SPECTRUM property
     * 
     * @return the value of SPECTRUM property
     * @throws TineLinkException
     *             if there has been an error reading current value
     */
    public synchronized SPECTRUM getValue() throws TineLinkException {
        // The method is synchronized like copyData, so no other copy can run between this read and
        // the returned element.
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
        // A new SPECTRUM is built on every copy, so a value already returned by getValue is not
        // changed by later copies.
        outputBuffer[0] = new SPECTRUM(inputBuffer[0]);
    }

    /**
     * Initialises the input buffer element and copies it to the output buffer
     */
    private void createBuffers() {
        // An empty SPECTRUM gives copyData a non-null source before any data has been read.
        inputBuffer[0] = new SPECTRUM();
        copyData();
    }

    /**
     * Returns TDataType containing buffers and utility
     * 
     * @return TDataType containing buffers and utility
     */
    private TDataType createTDataType() {
        TDataType result = null;
        // The cast selects the TDataType constructor for compound data objects.
        result = new TDataType((TCompoundDataObject[]) inputBuffer);
        return result;
    }
}
