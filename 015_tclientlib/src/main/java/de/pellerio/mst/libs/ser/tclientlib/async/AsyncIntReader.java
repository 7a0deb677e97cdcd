/*
 * Reads one int through an asynchronous link. createTDataType passes a one-element int array to a
 * TDataType, and getValue later returns element 0 of that same array. Before reading, getValue
 * checks hasError and turns the link status and error message into a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

public class AsyncIntReader extends AAsyncTineReader {

    // PROPERTIES

    private static final int ARRAY_SIZE = 1;
    /**
     * Java fills a new int array with zeros, so getValue returns 0 until something writes element
     * 0.
     */
    private int[] inputBuffer = new int[ARRAY_SIZE];

    // CONSTRUCTOR

    public AsyncIntReader(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    public AsyncIntReader(String fullDevicePath) {
        super(fullDevicePath);
    }

    // PUBLIC METHODS

    public synchronized int getValue() throws TineLinkException {

        int result = 0;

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
