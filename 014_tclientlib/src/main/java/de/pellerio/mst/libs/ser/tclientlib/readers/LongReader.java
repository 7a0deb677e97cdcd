/*
 * Reads a single long over a TINE link given as TLinkAddress or device path. The constructors hand
 * setup a TDataType built on the one-slot inputBuffer. copyData transfers inputBuffer[0] to
 * outputBuffer[0]. getValue performs readData and copyData first when synchronous. It then either
 * throws a TineLinkException from link address, status and message, or returns the copied long.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

public class LongReader extends ATineReader {
    // -------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------
    private static final int ARRAY_SIZE = 1;

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private long[] inputBuffer = new long[ARRAY_SIZE];
    private long[] outputBuffer = new long[ARRAY_SIZE];

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor based on TLinkAddress argument
     * 
     * @param linkAddress
     */
    public LongReader(TLinkAddress linkAddress) {
        super(linkAddress);

        // Java already initialises both long arrays to zero, so there is nothing to create and
        // getValue yields 0 before any copy.
        createBuffers();

        setup(createTDataType());
    }

    /**
     * Constructor based on Device Address argument
     * 
     * @param fullDevicePath
     */
    public LongReader(String fullDevicePath) {
        super(fullDevicePath);

        createBuffers();

        setup(createTDataType());
    }

    // -------------------------------------------------------------
    // Functions
    // -------------------------------------------------------------
    public synchronized long getValue() throws TineLinkException {
        // blocking call
        if (isSynchronous()) {
            // Both steps run inside one synchronized call, keeping another thread's getValue from
            // interleaving between read and copy.
            readData();
            copyData();
        }

        // Checked even when no read ran in this call, so asynchronous readers throw on a reported
        // error too.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        return outputBuffer[0];
    }

    @Override
    synchronized protected void copyData() {
        // Copies the primitive value, so the long returned to a caller is unaffected by later
        // reads.
        outputBuffer[0] = inputBuffer[0];
    }

    private void createBuffers() {
    }

    private TDataType createTDataType() {
        TDataType result = null;

        // Wraps inputBuffer directly, the same array copyData later takes slot 0 from.
        result = new TDataType(inputBuffer);

        return result;
    }
}
