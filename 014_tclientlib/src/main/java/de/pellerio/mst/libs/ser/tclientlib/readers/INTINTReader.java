/*
 * Reads a single INTINT value over a TINE link given as TLinkAddress or device path. Construction
 * fills slot 0 of inputBuffer with a new object and copies it into outputBuffer. It then gives
 * setup a TDataType built on inputBuffer. getValue in synchronous mode reads and copies first. In
 * either mode it throws TineLinkException when hasError is true, else returns the copied object in
 * outputBuffer[0].
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINT;
import de.pellerio.tine.types.TCompoundDataObject;

public class INTINTReader extends ATineReader {
    // -------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------
    private static final int ARRAY_SIZE = 1;

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private INTINT[] inputBuffer = new INTINT[ARRAY_SIZE];
    private INTINT[] outputBuffer = new INTINT[ARRAY_SIZE];

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor based on TLinkAddress argument
     * 
     * @param linkAddress
     */
    public INTINTReader(TLinkAddress linkAddress) {
        super(linkAddress);

        // Has to come before createTDataType: the data type is built on inputBuffer, and slot 0
        // stays null until this fills it.
        createBuffers();

        setup(createTDataType());
    }

    /**
     * Constructor based on Device Address argument
     * 
     * @param fullDevicePath
     */
    public INTINTReader(String fullDevicePath) {
        super(fullDevicePath);

        createBuffers();

        setup(createTDataType());
    }

    // -------------------------------------------------------------
    // Functions
    // -------------------------------------------------------------
    public synchronized INTINT getValue() throws TineLinkException {
        // blocking call
        if (isSynchronous()) {
            // Synchronized with copyData on the same object, so another thread's getValue cannot
            // run between this read and the copy.
            readData();
            copyData();
        }

        // Also checked for asynchronous readers, where this call did no read of its own.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        return outputBuffer[0];
    }

    @Override
    synchronized protected void copyData() {
        // Stores a fresh instance made from inputBuffer[0], so objects already returned are not
        // replaced by later copies.
        outputBuffer[0] = new INTINT(inputBuffer[0]);
    }

    private void createBuffers() {
        inputBuffer[0] = new INTINT();

        // Makes outputBuffer[0] non-null from construction on, so asynchronous getValue has an
        // object to return before any read.
        copyData();
    }

    private TDataType createTDataType() {
        TDataType result = null;

        // The array handed over is inputBuffer itself, which copyData reads from; the cast selects
        // the compound-array TDataType form.
        result = new TDataType((TCompoundDataObject[]) inputBuffer);

        return result;
    }
}
