/*
 * Reads one long through an asynchronous link. createTDataType passes a one-element long array to
 * a TDataType, and getValue returns element 0 of that same array. When hasError is set, getValue
 * throws a TineLinkException that carries the link status and error message.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

public class AsyncLongReader extends AAsyncTineReader {

    // PROPERTIES

    private static final int ARRAY_SIZE = 1;
    /**
     * The array is made once at construction and filled with zeros, so getValue returns 0L until
     * element 0 is written.
     */
    private long[] inputBuffer = new long[ARRAY_SIZE];

    // CONSTRUCTOR

    public AsyncLongReader(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    public AsyncLongReader(String fullDevicePath) {
        super(fullDevicePath);
    }

    // PUBLIC METHODS

    public synchronized long getValue() throws TineLinkException {

        long result = 0L;

        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            result = this.inputBuffer[0];
        }
        return result;
    }

    // PROTECTED METHODS

    @Override
    protected final TDataType createTDataType() {
        TDataType result = new TDataType(this.inputBuffer);
        return result;
    }

}
