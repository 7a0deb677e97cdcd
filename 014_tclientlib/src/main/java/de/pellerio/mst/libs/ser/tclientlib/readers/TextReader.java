package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineStringUtils;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Reader for text properties transferred as character arrays
 * 
 */
public class TextReader extends ATineReader {
    private int arraySize = 1;
    private char[] inputBuffer = null;
    private char[] outputBuffer = null;

    /**
     * Creates a new Reader instance from a given valid link address
     * 
     * @param linkAddress
     *            the link address to read from
     * @param arraySize
     *            the maximum length of String to read
     */
    public TextReader( TLinkAddress linkAddress, int arraySize ) {
        // A non-positive maximum length keeps the default of one character. The buffer is then
        // built lazily in createTDataType.
        super(linkAddress);
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }
        setup(createTDataType());
    }

    /**
     * Creates a new Reader instance from a given valid link address
     * 
     * @param linkAddress
     *            the link address to read from
     * @throws TineLinkException
     *             if array size cannot be queried
     */
    public TextReader( TLinkAddress linkAddress ) throws TineLinkException {
        super(linkAddress);
        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
        // A non-positive queried size does not throw in this constructor, and the buffers stay
        // unset here.
        if (arraySize > 0) {
            createBuffers();
        }
        setup(createTDataType());
    }

    /**
     * Creates a new Reader instance from a given valid link address
     * 
     * @param fullDevicePath
     *            the link address to read from
     * @param arraySize
     *            the maximum length of String to read
     */
    public TextReader( String fullDevicePath, int arraySize ) {
        super(fullDevicePath);
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }
        setup(createTDataType());
    }

    /**
     * Creates a new Reader instance from a given valid device_property address
     * 
     * @param fullDevicePath
     *            the link address to read from
     * @throws TineLinkException
     *             if array size cannot be queried
     */
    public TextReader( String fullDevicePath ) throws TineLinkException {
        super(fullDevicePath);
        int queriedSize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
        // A non-positive queried size keeps the default of one character.
        if (queriedSize > 0) {
            arraySize = queriedSize;
        }
        createBuffers();
        setup(createTDataType());
    }

    /**
     * Returns the value of text property as String
     * 
     * @return the value of text property as String
     * @throws TineLinkException
     *             if there has been an error reading current value
     */
    public String getValue() throws TineLinkException {
        String result = null;
        if (isSynchronous()) { // If synchronous request active_ read and update buffers first
            readData();
            copyData();
        }
        if (hasError()) { // in any case potential error has to be handled
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
        // The char buffer is turned into a String by the utility rather than by new String. How
        // trailing characters are handled is left to the utility.
        result = TineStringUtils.getInstance().convertToString(outputBuffer);
        return result;
    }

    /**
     * Copy data from internal input buffer to external output buffer giving access point to pulled data
     */
    @Override
    protected synchronized void copyData() {
        // Unlike the array readers, all arraySize characters are copied, with no trimming to the
        // completion length.
        outputBuffer = new char[arraySize];
        for (int i = 0; i < arraySize; i++) {
            outputBuffer[i] = inputBuffer[i];
        }
    }

    /**
     * Initialises a new input buffer for a positive array size, otherwise clears both buffers
     */
    private void createBuffers() {
        // Only a positive size allocates the buffer. Anything else resets both buffers to null.
        if (arraySize > 0) {
            inputBuffer = new char[arraySize];
            copyData();
        }
        else {
            inputBuffer = null;
            outputBuffer = null;
        }
    }

    /**
     * Returns current input buffer creates buffer if none exists
     * 
     * @return current input buffer
     */
    private char[] getInputBuffer() {
        if (inputBuffer == null) {
            createBuffers();
        }
        return inputBuffer;
    }

    /**
     * Returns TDataType containing buffers and utility
     * 
     * @return TDataType containing buffers and utility
     */
    private TDataType createTDataType() {
        // getInputBuffer retries createBuffers when the input buffer is still null.
        TDataType result = new TDataType(getInputBuffer());
        return result;
    }
}
