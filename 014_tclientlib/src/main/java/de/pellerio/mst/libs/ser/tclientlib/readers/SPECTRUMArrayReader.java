package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.SPECTRUM;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * Reads an array of SPECTRUM structures. The link fills the input buffer, whose data type is
 * passed to setup. The output buffer is a separate copy taken after each read, and getValues
 * returns it.
 */
public class SPECTRUMArrayReader extends ATineReader {
    /**
     * This stays one when a sized constructor gets a non-positive size. The lazily built input
     * buffer then holds a single element.
     */
    private int arraySize = 1;
    private SPECTRUM[] inputBuffer = null;
    private SPECTRUM[] outputBuffer = null;

    /**
     * Creates a new ArrayReader instance from a given valid link address and a valid size The size could be less or equal to structure size of given link address
     * 
     * @param linkAddress
     *            the link address to read from
     * @param arraySize
     *            the number of elements to read
     */
    public SPECTRUMArrayReader( TLinkAddress linkAddress,
                                int arraySize ) {
        super(linkAddress);
        if (arraySize > 0) {
            this.arraySize = arraySize;
            // The buffers must exist before setup, because the data type passed to setup is built
            // from the input buffer.
            createBuffers();
        }
        // With a non-positive size, createBuffers was skipped, so getInputBuffer builds the
        // one-element default here.
        setup(createTDataType());
    }

    /**
     * Creates a new ArrayReader instance from a given valid link address The size of reading buffer will be automatically determined from
     * given address meta data.
     * 
     * @param linkAddress
     *            the link address to read from
     * @throws TineLinkException
     *             if array size is unknown
     */
    public SPECTRUMArrayReader( TLinkAddress linkAddress ) throws TineLinkException {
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
     * Creates a new ArrayReader instance from a given valid device_property address and a valid size The size could be less or equal to
     * structure size of given link address
     * 
     * @param fullDevicePath
     *            the link address to read from
     * @param arraySize
     *            the number of elements to read
     */
    public SPECTRUMArrayReader( String fullDevicePath,
                                int arraySize ) {
        super(fullDevicePath);
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }
        setup(createTDataType());
    }

    /**
     * Creates a new ArrayReader instance from a given valid device_property address. The size of reading buffer will be determined from
     * given address meta data.
     * 
     * @param fullDevicePath
     *            the link address to read from
     * @throws TineLinkException
     *             if array size cannot be queried
     */
    public SPECTRUMArrayReader( String fullDevicePath ) throws TineLinkException {
        super(fullDevicePath);

        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
        // Like the link-address variant, this throws when the server supplies no usable size.
        if (arraySize <= 0) {
            throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
        }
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
    public SPECTRUM[] getValues() throws TineLinkException {
        SPECTRUM[] result = null;
        if (isSynchronous()) { // If synchronous request active_ read and update buffers first
            readData();
            copyData();
        }
        if (hasError()) { // in any case potential error has to be handled
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
        // This is the array object itself. The next copyData allocates a new array, so arrays
        // already handed out are not overwritten.
        result = outputBuffer; // Otherwise returns buffered value
        return result;
    }

    /**
     * Copy data from internal input buffer to external output buffer giving access point to pulled data
     */
    @Override
    protected synchronized void copyData() {
        // The output length is the buffer length, cut to the completion length when that is
        // positive and shorter. Example: with a buffer of 100, a completion length of 40 gives 40
        // elements, while 0 or 120 gives 100.
        int effectiveArraySize = inputBuffer.length;
        int completionLength = getCompletionLength();
        if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
            effectiveArraySize = completionLength;
        }
        outputBuffer = new SPECTRUM[effectiveArraySize];
        for (int i = 0; i < effectiveArraySize; i++) {
            // Each output element is a new SPECTRUM built from the input element, so callers never
            // hold the input buffer's objects.
            outputBuffer[i] = new SPECTRUM(inputBuffer[i]);
        }
    }

    /**
     * Returns the value of SPECTRUM property
     * 
     * @return the value of SPECTRUM property
     * @throws TineLinkException
     *             if there has been an error reading current value
     */
    public ArrayList<SPECTRUM> getValueList() throws TineLinkException {
        ArrayList<SPECTRUM> result = new ArrayList<SPECTRUM>(arraySize);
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
            // Every slot gets an empty SPECTRUM, so no element is null before the first read and
            // copyData always has a source.
            inputBuffer = new SPECTRUM[arraySize];
            for (int i = 0; i < inputBuffer.length; i++) {
                inputBuffer[i] = new SPECTRUM();
            }
        }
        // This runs even when the input buffer already existed, so the output always mirrors the
        // input after this call.
        copyData();
    }

    /**
     * Returns current input buffer creates buffer if none exists
     * 
     * @return current input buffer
     */
    private SPECTRUM[] getInputBuffer() {
        // This covers constructors that skipped createBuffers.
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
        // The cast selects the TDataType constructor for compound data objects.
        TDataType result = new TDataType((TCompoundDataObject[]) getInputBuffer());
        return result;
    }
}
