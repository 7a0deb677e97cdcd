package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * Reader for an int array property. inputBuffer is what the data type is built from. outputBuffer
 * is the copy returned to callers.
 */
public class IntArrayReader extends ATineReader {

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private int arraySize = 1;
    /**
     * Stays null until createBuffers runs. getInputBuffer creates it on demand.
     */
    private int[] inputBuffer = null;
    private int[] outputBuffer = null;

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param linkAddress
     */
    public IntArrayReader(TLinkAddress linkAddress, int arraySize) {
        super(linkAddress);

        // initialize buffers now; otherwise they are created when the
        // data type is built.
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }

        // For a zero or negative arraySize the default of 1 stays, and createTDataType creates the
        // buffers here.
        setup(createTDataType());
    }

    public IntArrayReader(TLinkAddress linkAddress) throws TineLinkException {
        super(linkAddress);

        // The size comes from the server. A non-positive answer fails construction with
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
    public IntArrayReader(String fullDevicePath, int arraySize) {
        super(fullDevicePath);

        // initialize buffers now; otherwise they are created when the
        // data type is built.
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }

        setup(createTDataType());
    }

    public IntArrayReader(String fullDevicePath) throws TineLinkException {
        super(fullDevicePath);

        // ask TineServer for the Device/Property size
        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
                new TLinkAddress(fullDevicePath));

        // No exception here for a zero size, unlike the TLinkAddress variant; a negative size
        // fails with UNKNOWN_ARRAY_SIZE.
        // createTDataType then creates the buffer from the queried arraySize.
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
    public int[] getValues() throws TineLinkException {
        int[] result = null;

        // blocks until answer is obtained
        if (isSynchronous()) {
            readData();
            copyData();
        }

        // This check runs in both modes, so an error status throws instead of returning old
        // values.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        // copyData allocates a new array on every call, so a returned array keeps its values after
        // later reads.
        result = outputBuffer;
        return result;
    }

    @Override
    synchronized protected void copyData() {
        // obtain size
        int effectiveArraySize = inputBuffer.length;

        // Example: with 8 buffered values and a completion length of 5, 5 are copied. A length of
        // 0, a negative length, or 8 or more copies all 8.
        int completionLength = getCompletionLength();

        // If completionLength is positive and smaller than the full size
        // then use its value as the effective array size.
        if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
            effectiveArraySize = completionLength;
        }

        // create new instance with the actual number of elements
        outputBuffer = new int[effectiveArraySize];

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
    public ArrayList<Integer> getValueList() throws TineLinkException {
        ArrayList<Integer> result = new ArrayList<Integer>(arraySize);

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
            result.add(new Integer(outputBuffer[i]));
        }

        return result;
    }

    private void createBuffers() {
        if (inputBuffer == null) {
            // Java zero-fills new arrays, so the elements need no setup.
            inputBuffer = new int[arraySize];
        }

        // This must follow allocation because copyData reads inputBuffer.length. It leaves
        // outputBuffer non-null before the first read.
        copyData();
    }

    /**
     * 
     * @return internal buffer used in communication with TINE server
     */
    private int[] getInputBuffer() {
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
