package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * Reader for a long array property. inputBuffer is what the data type is built from. outputBuffer
 * is the copy returned to callers.
 */
public class LongArrayReader extends ATineReader {

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private int arraySize = 1;
    /**
     * Stays null until createBuffers runs. getInputBuffer creates it on demand.
     */
    private long[] inputBuffer = null;
    private long[] outputBuffer = null;

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param linkAddress
     */
    public LongArrayReader(TLinkAddress linkAddress, int arraySize) {
        super(linkAddress);

        // initialize buffers now; otherwise they are created when the
        // data type is built.
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }

        // For a zero or negative arraySize the default of 1 is kept, and createTDataType creates
        // the buffers here.
        setup(createTDataType());
    }

    public LongArrayReader(TLinkAddress linkAddress) throws TineLinkException {
        super(linkAddress);

        // The server reports the size. A non-positive answer fails construction with
        // UNKNOWN_ARRAY_SIZE.
        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
                linkAddress);

        if (arraySize > 0) {
            createBuffers();
        } else {
            throw new TineLinkException(getLinkAddress(),
                    TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
        }

        setup(createTDataType());
    }

    /**
     * Constructor based on Device Address argument
     * 
     * @param fullDevicePath
     */
    public LongArrayReader(String fullDevicePath, int arraySize) {
        super(fullDevicePath);

        // initialize buffers now; otherwise they are created when the
        // data type is built.
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }

        setup(createTDataType());
    }

    public LongArrayReader(String fullDevicePath) throws TineLinkException {
        super(fullDevicePath);

        // ask TineServer for the Device/Property size
        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
                new TLinkAddress(fullDevicePath));

        // A negative size throws UNKNOWN_ARRAY_SIZE. A zero size does not throw here, unlike the
        // TLinkAddress variant; createTDataType then creates the buffer from the queried arraySize.
        if (arraySize > 0) {
            createBuffers();
        } else if (arraySize < 0) {
            throw new TineLinkException(getLinkAddress(),
                    TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
        }

        setup(createTDataType());
    }

    // -------------------------------------------------------------
    // Functions
    // -------------------------------------------------------------

    /**
     * Gets a reference to internal property values buffer
     * 
     * @return the property values
     * @throws TineLinkException
     */
    public long[] getValues() throws TineLinkException {
        long[] result = null;

        // blocks until answer is obtained
        if (isSynchronous()) {
            readData();
            copyData();
        }

        // This check runs in both modes, so an error status throws rather than returning old
        // values.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        // Each copyData call allocates a new array, so this array is not overwritten by later
        // reads.
        result = outputBuffer;
        return result;
    }

    @Override
    synchronized protected void copyData() {
        // obtain size
        int effectiveArraySize = inputBuffer.length;

        // Example: with 6 buffered values and a completion length of 2, 2 are copied. A length of
        // 0, a negative length, or 6 or more copies all 6.
        int completionLength = getCompletionLength();

        // If completionLength is positive and smaller than the full size
        // then use its value as the effective array size.
        if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
            effectiveArraySize = completionLength;
        }

        // create new instance with the actual number of elements
        outputBuffer = new long[effectiveArraySize];

        // just iterate the obtained number of elements
        for (int i = 0; i < effectiveArraySize; i++) {
            // Primitive values are copied, so the returned array shares nothing with inputBuffer.
            outputBuffer[i] = inputBuffer[i];
        }
    }

    /**
     * Gets list with property values
     * 
     * @return ArrayList with property values
     * @throws TineLinkException
     */
    public ArrayList<Long> getValueList() throws TineLinkException {
        ArrayList<Long> result = new ArrayList<Long>(arraySize);

        // blocks until answer is obtained
        if (isSynchronous()) {
            readData();
            copyData();
        }

        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }

        // fill ArrayList
        for (int i = 0; i < outputBuffer.length; i++) {
            // Like getValues, the list is read from the copy made by copyData, so it follows the
            // completion length and later reads do not change it.
            result.add(new Long(outputBuffer[i]));
        }

        return result;
    }

    private void createBuffers() {
        if (inputBuffer == null) {
            // Java zero-fills new arrays, so the elements need no setup.
            inputBuffer = new long[arraySize];
        }

        // This runs after allocation because copyData reads inputBuffer.length. It also makes
        // outputBuffer non-null before any read.
        copyData();
    }

    /**
     * 
     * @return internal buffer used in communication with TINE server
     */
    private long[] getInputBuffer() {
        if (inputBuffer == null) {
            createBuffers();
        }
        return inputBuffer;
    }

    private TDataType createTDataType() {
        // The data type is built from inputBuffer, which is created here if still null.
        TDataType result = new TDataType(getInputBuffer());
        return result;
    }
}
