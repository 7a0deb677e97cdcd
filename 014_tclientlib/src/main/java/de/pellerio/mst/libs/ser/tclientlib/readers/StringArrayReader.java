package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * Reads an array of Strings. The link fills the input buffer, whose data type is passed to setup.
 * getValues returns a separate array copied after each read.
 */
public class StringArrayReader extends ATineReader {
    /**
     * This stays one when a sized constructor gets a non-positive size. The lazily built input
     * buffer then holds a single element.
     */
    private int arraySize = 1;
    private String[] inputBuffer = null;
    private String[] outputBuffer = null;

    /**
     * Creates a new ArrayReader instance from a given valid link address and a valid size The size could be less or equal to structure size of given link address
     * 
     * @param linkAddress
     *            the link address to read from
     * @param arraySize
     *            the number of elements to read
     */
    public StringArrayReader( TLinkAddress linkAddress, int arraySize ) {
        super(linkAddress);
        if (arraySize > 0) {
            this.arraySize = arraySize;
            // The buffers must exist before setup, because the data type passed to setup is built
            // from the input buffer.
            createBuffers();
        }
        setup(createTDataType());
    }

    /**
     * Creates a new ArrayReader instance from a given valid link address The size of reading buffer will be automatically determined from given address meta data.
     * 
     * @param linkAddress
     *            the link address to read from
     * @throws TineLinkException
     *             if array size is unknown
     */
    public StringArrayReader( TLinkAddress linkAddress ) throws TineLinkException {
        super(linkAddress);
        // The size comes from the property metadata. Zero or negative means unknown and aborts
        // construction.
        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
        if (arraySize <= 0) {
            throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
        }
        createBuffers();
        setup(createTDataType());
    }

    /**
     * Creates a new ArrayReader instance from a given valid device_property address and a valid size The size could be less or equal to structure size of given link address
     * 
     * @param fullDevicePath
     *            the link address to read from
     * @param arraySize
     *            the number of elements to read
     */
    public StringArrayReader( String fullDevicePath, int arraySize ) {
        super(fullDevicePath);
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }
        setup(createTDataType());
    }

    /**
     * Creates a new ArrayReader instance from a given valid device_property address. The size of reading buffer will be determined from given address meta data.
     * 
     * @param fullDevicePath
     *            the link address to read from
     * @throws TineLinkException
     *             if array size cannot be queried
     */
    public StringArrayReader( String fullDevicePath ) throws TineLinkException {
        super(fullDevicePath);

        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
        // Zero or negative means unknown and aborts construction.
        if (arraySize <= 0) {
            throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
        }
        createBuffers();
        setup(createTDataType());
    }

    /**
     * Returns the value of String property
     * 
     * @return the value of String property
     * @throws TineLinkException
     *             if there has been an error reading current value
     */
    public String[] getValues() throws TineLinkException {
        String[] result = null;
        if (isSynchronous()) { // If synchronous request active_ read and update buffers first
            readData();
            copyData();
        }
        if (hasError()) { // in any case potential error has to be handled
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
        // Each copyData allocates a new array, so arrays already returned keep their contents.
        result = outputBuffer; // Otherwise returns buffered value
        return result;
    }

    /**
     * Copy data from internal input buffer to external output buffer giving access point to pulled data
     */
    @Override
    protected synchronized void copyData() {
        // The output is trimmed to the completion length when that is positive and shorter.
        // Example: with a buffer of 10, a completion length of 3 gives 3 Strings.
        int effectiveArraySize = inputBuffer.length;
        int completionLength = getCompletionLength();
        if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
            effectiveArraySize = completionLength;
        }
        outputBuffer = new String[effectiveArraySize];
        for (int i = 0; i < effectiveArraySize; i++) {
            // Only references are copied. Sharing them is harmless because Strings are immutable.
            outputBuffer[i] = inputBuffer[i];
        }
    }

    /**
     * Returns the value of String property
     * 
     * @return the value of String property
     * @throws TineLinkException
     *             if there has been an error reading current value
     */
    public ArrayList<String> getValueList() throws TineLinkException {
        ArrayList<String> result = new ArrayList<String>(arraySize);
        if (isSynchronous()) { // If synchronous request active_ read and update buffers first
            readData();
            copyData();
        }
        if (hasError()) { // in any case potential error has to be handled
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
        // Otherwise returns buffered value
        for (int i = 0; i < outputBuffer.length; i++) {
            // Like getValues, the list is read from the copy made by copyData, so it follows the
            // completion length and later reads do not change it.
            result.add(outputBuffer[i]);
        }
        return result;
    }

    /**
     * Initialises a new input buffer if none exists
     */
    private void createBuffers() {
        if (inputBuffer == null) {
            // Elements start as null, so results hold nulls until the first read fills them.
            inputBuffer = new String[arraySize];
        }
        copyData();
    }

    /**
     * Returns current input buffer creates buffer if none exists
     * 
     * @return current input buffer
     */
    private String[] getInputBuffer() {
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
        // getInputBuffer creates the buffer when a constructor skipped it.
        TDataType result = new TDataType(getInputBuffer());
        return result;
    }

}
