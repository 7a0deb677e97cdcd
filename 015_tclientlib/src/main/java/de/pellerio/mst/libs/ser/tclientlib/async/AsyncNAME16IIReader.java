/*
 * Reads one NAME16II value asynchronously through a one-element buffer that createTDataType wraps
 * in a TDataType; getValue throws TineLinkException on a reported error and otherwise returns a
 * new NAME16II built from that element.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16II;

/**
 * AsyncNAME16IIReader:
 * 
 * Implements a reader for NAME16II types.
 * 
 */

public class AsyncNAME16IIReader extends AAsyncTineReader {
    private static final int   ARRAY_SIZE   = 1;
    private NAME16II[]        inputBuffer   = new NAME16II [ARRAY_SIZE];

    public AsyncNAME16IIReader (final TLinkAddress linkAddress) {
        super (linkAddress);
    }

    public AsyncNAME16IIReader (final String fullDevicePath) {
        super (fullDevicePath);
    }

    /**
     * Synchronized; returns a distinct object, so callers never share the buffer entry.
     */
    public synchronized NAME16II getValue () throws TineLinkException {
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        return new NAME16II (this.inputBuffer [0]);
    }

    @Override
    final protected TDataType createTDataType () {
        // Each call puts a fresh default NAME16II in slot 0 and wraps the same array, replacing
        // whatever that slot held before.
        this.inputBuffer [0] = new NAME16II ();
        TDataType result  = new TDataType (this.inputBuffer);
        return result;
    }
}
