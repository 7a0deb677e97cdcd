package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * Reader for an array property of INTINTINT elements. inputBuffer is what the data type is built
 * from. outputBuffer is the copy returned to callers.
 */
public class INTINTINTArrayReader extends ATineReader {

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private int arraySize = 1;
    /**
     * Stays null until createBuffers runs. getInputBuffer creates it on demand.
     */
    private INTINTINT[] inputBuffer = null;
    private INTINTINT[] outputBuffer = null;

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param linkAddress
     */
    public INTINTINTArrayReader(TLinkAddress linkAddress, int arraySize) {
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

    public INTINTINTArrayReader(TLinkAddress linkAddress)
            throws TineLinkException {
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
    public INTINTINTArrayReader(String fullDevicePath, int arraySize) {
        super(fullDevicePath);

        // initialize buffers now; otherwise they are created when the
        // data type is built.
        if (arraySize > 0) {
            this.arraySize = arraySize;
            createBuffers();
        }

        setup(createTDataType());
    }

    public INTINTINTArrayReader(String fullDevicePath) throws TineLinkException {
        super(fullDevicePath);

        // ask TineServer for the Device/Property size
        arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
                new TLinkAddress(fullDevicePath));

        // A non-positive size fails construction with UNKNOWN_ARRAY_SIZE, as in the TLinkAddress
        // variant.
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
    public INTINTINT[] getValues() throws TineLinkException {
        INTINTINT[] result = null;

        // blocks until answer is obtained
        if (isSynchronous()) {
            readData();
            copyData();
        }

        // This check runs in both modes, so an error status makes the getter throw rather than
        // return old values.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        // Each copyData call allocates a fresh array, so this array is not overwritten by later
        // reads.
        result = outputBuffer;
        return result;
    }

    @Override
    synchronized protected void copyData() {
        // obtain size
        int effectiveArraySize = inputBuffer.length;

        // Example: with 10 buffered elements and a completion length of 3, 3 are copied. A length
        // of 0, a negative length, or one of 10 or more copies all 10.
        int completionLength = getCompletionLength();

        // If completionLength is positive and smaller than the full size
        // then use its value as the effective array size.
        if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
            effectiveArraySize = completionLength;
        }

        // create new instance with the actual number of elements
        outputBuffer = new INTINTINT[effectiveArraySize];

        // just iterate the obtained number of elements
        for (int i = 0; i < effectiveArraySize; i++) {
            // Each output element is a new object built from the input element.
            outputBuffer[i] = new INTINTINT(inputBuffer[i]);
        }
    }

    /**
     * Gets list with property values
     * 
     * @return ArrayList with property values
     * @throws TineLinkException
     */
    public ArrayList<INTINTINT> getValueList() throws TineLinkException {
        ArrayList<INTINTINT> result = new ArrayList<INTINTINT>(arraySize);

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
        INTINTINT[] values;
        synchronized (this) {
            values = outputBuffer;
        }
        for (int i = 0; i < values.length; i++) {
            // The list is filled from copyData's copies and has as many entries as that copy.
            result.add(values[i]);
        }

        return result;
    }

    private void createBuffers() {
        // An existing buffer is kept, so repeated calls only rebuild outputBuffer.
        if (inputBuffer == null) {
            inputBuffer = new INTINTINT[arraySize];
            for (int i = 0; i < inputBuffer.length; i++) {
                inputBuffer[i] = new INTINTINT();
            }
        }

        // This runs after allocation because copyData reads inputBuffer.length. It also makes
        // outputBuffer non-null before any read.
        copyData();
    }

    private INTINTINT[] getInputBuffer() {
        if (inputBuffer == null) {
            createBuffers();
        }
        return inputBuffer;
    }

    private TDataType createTDataType() {
        // The data type is built from inputBuffer, which is created here if it is still null.
        TDataType result = new TDataType((TCompoundDataObject[]) getInputBuffer());
        return result;
    }
}
