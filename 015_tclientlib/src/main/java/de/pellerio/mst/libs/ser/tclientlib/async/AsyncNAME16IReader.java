/*
 * Reads one NAME16I value asynchronously through a one-element buffer that createTDataType wraps
 * in a TDataType; getValue throws TineLinkException when hasError() is set and otherwise returns a
 * new NAME16I built from that element.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16I;

/**
 * AsyncNAME16IReader:
 * 
 * Implements a reader for NAME16I types.
 * 
 */

public class AsyncNAME16IReader extends AAsyncTineReader {
    private static final int   ARRAY_SIZE   = 1;
    private NAME16I[]        inputBuffer   = new NAME16I [ARRAY_SIZE];

    public AsyncNAME16IReader (final TLinkAddress linkAddress) {
        super (linkAddress);
    }

    public AsyncNAME16IReader (final String fullDevicePath) {
        super (fullDevicePath);
    }

    /**
     * Synchronized; the returned NAME16I is a new object, separate from the buffer entry.
     */
    public synchronized NAME16I getValue () throws TineLinkException {
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        return new NAME16I (this.inputBuffer [0]);
    }

    @Override
    final protected TDataType createTDataType () {
        // Slot 0 gets a fresh default NAME16I on every call, while the array wrapped in the
        // TDataType stays the same instance.
        this.inputBuffer [0] = new NAME16I ();
        TDataType result  = new TDataType (this.inputBuffer);
        return result;
    }
}
