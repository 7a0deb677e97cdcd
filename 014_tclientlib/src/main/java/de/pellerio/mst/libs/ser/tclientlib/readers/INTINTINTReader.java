/*
 * Reads a single INTINTINT value over a TINE link, addressed either by TLinkAddress or by device
 * path string. The constructors place a new object into the one-element inputBuffer and copy it
 * into outputBuffer. They then register a TDataType built on inputBuffer through setup. getValue,
 * if synchronous, calls readData then copyData, throws a TineLinkException built from link
 * address, status and message on error, and otherwise returns outputBuffer[0].
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTINT;
import de.pellerio.tine.types.TCompoundDataObject;

public class INTINTINTReader extends ATineReader {
    // -------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------
    private static final int ARRAY_SIZE = 1;

    // -------------------------------------------------------------
    // Internal variables
    // -------------------------------------------------------------
    private INTINTINT[] inputBuffer = new INTINTINT[ARRAY_SIZE];
    private INTINTINT[] outputBuffer = new INTINTINT[ARRAY_SIZE];

    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------
    /**
     * Constructor based on TLinkAddress argument
     * 
     * @param linkAddress
     */
    public INTINTINTReader(TLinkAddress linkAddress) {
        super(linkAddress);

        // Ordering matters: createTDataType wraps inputBuffer, whose single slot is null until
        // this call fills it.
        createBuffers();

        setup(createTDataType());
    }

    /**
     * Constructor based on Device Address argument
     * 
     * @param fullDevicePath
     */
    public INTINTINTReader(String fullDevicePath) {
        super(fullDevicePath);

        createBuffers();

        setup(createTDataType());
    }

    // -------------------------------------------------------------
    // Functions
    // -------------------------------------------------------------
    public synchronized INTINTINT getValue() throws TineLinkException {
        // blocking call
        if (isSynchronous()) {
            // Both steps sit in the same synchronized method, so concurrent getValue calls cannot
            // interleave a read with another thread's copy.
            readData();
            copyData();
        }

        // Runs whether or not this call performed a read.
        if (hasError()) {
            throw new TineLinkException(getLinkAddress(), getLinkStatus(),
                    getErrorMessage());
        }
        return outputBuffer[0];
    }

    @Override
    synchronized protected void copyData() {
        // Each copy is a newly created object, so instances handed out by earlier getValue calls
        // are not overwritten by later copies.
        outputBuffer[0] = new INTINTINT(inputBuffer[0]);
    }

    private void createBuffers() {
        inputBuffer[0] = new INTINTINT();

        // Seeds outputBuffer[0] so an asynchronous getValue returns an object rather than null
        // before any other copy.
        copyData();
    }

    private TDataType createTDataType() {
        TDataType result = null;

        // Passes the live inputBuffer, the same array copyData later copies from; the cast picks
        // the compound-array TDataType constructor.
        result = new TDataType((TCompoundDataObject[]) inputBuffer);

        return result;
    }
}
