package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTFLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * Reader for an array property of INTINTFLTFLT elements. inputBuffer is the array the data type is
 * built from. outputBuffer is the copy handed to callers.
 */
public class INTINTFLTFLTArrayReader extends ATineReader {

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private int arraySize = 1;
    /**
     * Stays null until createBuffers runs. getInputBuffer creates it on first use.
     */
    private INTINTFLTFLT[] inputBuffer = null;
    private INTINTFLTFLT[] outputBuffer = null;

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param linkAddress
     */
    public INTINTFLTFLTArrayReader(TLinkAddress linkAddress, int arraySize) {
        super(linkAddress);

        // initialize buffers now; otherwise they are created when the
        // data type is built.
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }

        // If arraySize was zero or negative, the default of 1 is kept and createTDataType creates
        // the buffers here.
        setup(createTDataType());
    }

    public INTINTFLTFLTArrayReader(TLinkAddress linkAddress)
            throws TineLinkException {
        super(linkAddress);

        // The size is asked from the server. A zero or negative answer makes construction fail
        // with UNKNOWN_ARRAY_SIZE.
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
    public INTINTFLTFLTArrayReader(String fullDevicePath, int arraySize) {
        super(fullDevicePath);

        // initialize buffers now; otherwise they are created when the
        // data type is built.
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }

        setup(createTDataType());
    }

    public INTINTFLTFLTArrayReader(String fullDevicePath)
            throws TineLinkException {
        super(fullDevicePath);

        // ask TineServer for the Device/Property size
        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
                new TLinkAddress(fullDevicePath));

        // As in the TLinkAddress constructor, a zero or negative size makes construction fail
        // with UNKNOWN_ARRAY_SIZE.
        if (arraySize > 0) {
            createBuffers();
        } else {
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
    public INTINTFLTFLT[] getValues() throws TineLinkException {
        INTINTFLTFLT[] result = null;

        // blocks until answer is obtained
        if (isSynchronous()) {
            readData();
            copyData();
        }

        // This check runs in both modes, so an error status makes the getter throw instead of
        // returning the last values.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        // copyData allocates a new array on every call, so an array returned here is not
        // overwritten by later reads. When not synchronous, this is whatever the last copyData
        // produced.
        result = outputBuffer;
        return result;
    }

    @Override
    synchronized protected void copyData() {
        // obtain size
        int effectiveArraySize = inputBuffer.length;

        // Example: with a buffer of 10, a completion length of 4 gives 4 output elements. A length
        // of 0, a negative length, or 10 and more keeps all 10.
        int completionLength = getCompletionLength();

        // If completionLength is positive and smaller than the full size
        // then use its value as the effective array size.
        if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
            effectiveArraySize = completionLength;
        }

        // create new instance with the actual number of elements
        outputBuffer = new INTINTFLTFLT[effectiveArraySize];

        // just iterate the obtained number of elements
        for (int i = 0; i < effectiveArraySize; i++) {
            // Each output element is a new object built from the input element.
            outputBuffer[i] = new INTINTFLTFLT(inputBuffer[i]);
        }
    }

    /**
     * Gets list with property values
     * 
     * @return ArrayList with property values
     * @throws TineLinkException
     */
    public ArrayList<INTINTFLTFLT> getValueList() throws TineLinkException {
        ArrayList<INTINTFLTFLT> result = new ArrayList<INTINTFLTFLT>(arraySize);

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
            result.add(outputBuffer[i]);
        }

        return result;
    }

    private void createBuffers() {
        // An existing buffer is kept, so a repeated call only refreshes outputBuffer.
        if (inputBuffer == null) {
            inputBuffer = new INTINTFLTFLT[arraySize];
            for (int i = 0; i < inputBuffer.length; i++) {
                inputBuffer[i] = new INTINTFLTFLT();
            }
        }

        // This must come after allocation because copyData reads inputBuffer.length. It leaves
        // outputBuffer non-null before the first read.
        copyData();
    }

    private INTINTFLTFLT[] getInputBuffer() {
        if (inputBuffer == null) {
            createBuffers();
        }
        return inputBuffer;
    }

    private TDataType createTDataType() {
        // The data type is built from inputBuffer, so the buffer is created here if the
        // constructor has not done so.
        TDataType result = new TDataType((TCompoundDataObject[]) getInputBuffer());
        return result;
    }
}
