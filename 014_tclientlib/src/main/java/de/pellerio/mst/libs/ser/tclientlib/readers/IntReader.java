/*
 * Reads a single int over a TINE link given as TLinkAddress or device path. Both constructors pass
 * setup a TDataType built on the one-element inputBuffer. copyData moves inputBuffer[0] into
 * outputBuffer[0]. getValue, when synchronous, runs readData and copyData first. It then throws
 * TineLinkException if hasError is true or returns the copied int.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

public class IntReader extends ATineReader {
    // -------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------
    private static final int ARRAY_SIZE = 1;

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private int[] inputBuffer = new int[ARRAY_SIZE];
    private int[] outputBuffer = new int[ARRAY_SIZE];

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor based on TLinkAddress argument
     * 
     * @param linkAddress
     */
    public IntReader(TLinkAddress linkAddress) {
        super(linkAddress);

        // Nothing to allocate for primitives: Java starts both arrays at zero, so getValue returns
        // 0 until a copy brings in another value.
        createBuffers();

        setup(createTDataType());
    }

    /**
     * Constructor based on Device Address argument
     * 
     * @param fullDevicePath
     */
    public IntReader(String fullDevicePath) {
        super(fullDevicePath);

        createBuffers();

        setup(createTDataType());
    }

    // -------------------------------------------------------------
    // Functions
    // -------------------------------------------------------------
    public synchronized int getValue() throws TineLinkException {
        // blocking call
        if (isSynchronous()) {
            // Inside the synchronized getValue, so no other getValue on this reader can run
            // between the read and the copy.
            readData();
            copyData();
        }

        // Applies in both modes; an asynchronous reader also throws whenever hasError is true.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        return outputBuffer[0];
    }

    @Override
    synchronized protected void copyData() {
        // A plain value copy; callers receive a primitive, so nothing they hold changes on later
        // reads.
        outputBuffer[0] = inputBuffer[0];
    }

    private void createBuffers() {
    }

    private TDataType createTDataType() {
        TDataType result = null;

        // The TDataType is built on inputBuffer itself, the array copyData copies from.
        result = new TDataType(inputBuffer);

        return result;
    }
}
