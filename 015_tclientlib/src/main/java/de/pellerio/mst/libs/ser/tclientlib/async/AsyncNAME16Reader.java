/*
 * Reads one NAME16 value asynchronously through a one-element buffer that createTDataType wraps in
 * a TDataType; getValue throws TineLinkException when hasError() is set and otherwise returns a
 * new NAME16 built from that element.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16;

/**
 * AsyncNAME16Reader:
 * 
 * Implements a reader for NAME16 types.
 * 
 */

public class AsyncNAME16Reader extends AAsyncTineReader {
    private static final int   ARRAY_SIZE   = 1;
    private NAME16[]        inputBuffer   = new NAME16 [ARRAY_SIZE];

    public AsyncNAME16Reader (final TLinkAddress linkAddress) {
        super (linkAddress);
    }

    public AsyncNAME16Reader (final String fullDevicePath) {
        super (fullDevicePath);
    }

    /**
     * Synchronized; builds a new NAME16 from slot 0, so the caller never receives the buffer entry
     * itself.
     */
    public synchronized NAME16 getValue () throws TineLinkException {
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        return new NAME16 (this.inputBuffer [0]);
    }

    @Override
    final protected TDataType createTDataType () {
        // Every call replaces slot 0 with a fresh default NAME16 and wraps the same one-element
        // array.
        this.inputBuffer [0] = new NAME16 ();
        TDataType result  = new TDataType (this.inputBuffer);
        return result;
    }
}
