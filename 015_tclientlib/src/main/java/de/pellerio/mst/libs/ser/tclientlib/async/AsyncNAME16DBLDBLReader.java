/*
 * Reads one NAME16DBLDBL compound value through an asynchronous link. createTDataType stores a new
 * NAME16DBLDBL in a one-element array and passes the array to a TDataType. getValue builds a new
 * NAME16DBLDBL from element 0, unless hasError is set, in which case it throws TineLinkException
 * with the link status and error message.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

public class AsyncNAME16DBLDBLReader extends AAsyncTineReader {

    // PROPERTIES

    private static final int ARRAY_SIZE = 1;
    private NAME16DBLDBL[] inputBuffer = new NAME16DBLDBL[ARRAY_SIZE];

    // CONSTRUCTOR

    public AsyncNAME16DBLDBLReader(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    public AsyncNAME16DBLDBLReader(String fullDevicePath) {
        super(fullDevicePath);
    }

    // PUBLIC METHODS

    public synchronized NAME16DBLDBL getValue() throws TineLinkException {

        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            return new NAME16DBLDBL(this.inputBuffer[0]);
        }

    }

    // PROTECTED METHODS

    @Override
    protected final TDataType createTDataType() {

        // Each call puts a new object into element 0, which stays null before the first call.
        this.inputBuffer[0] = new NAME16DBLDBL();

        // The cast to TCompoundDataObject[] picks the TDataType constructor for compound arrays.
        TDataType result = new TDataType((TCompoundDataObject[]) this.inputBuffer);
        return result;
    }

}
