/*
 * Reads one NAME32DBLDBL value asynchronously through a one-element buffer that createTDataType
 * wraps in a TDataType; getValue throws TineLinkException on a reported error and otherwise
 * returns a new NAME32DBLDBL built from that element.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32DBLDBL;

/**
 * AsyncNAME32DBLDBLReader:
 * 
 * Implements a reader for NAME32DBLDBL types.
 * 
 */

public class AsyncNAME32DBLDBLReader extends AAsyncTineReader {
    private static final int     ARRAY_SIZE  = 1;
    private NAME32DBLDBL[] inputBuffer = new NAME32DBLDBL [ARRAY_SIZE];

    public AsyncNAME32DBLDBLReader (final TLinkAddress linkAddress) {
        super (linkAddress);
    }

    public AsyncNAME32DBLDBLReader (final String fullDevicePath) {
        super (fullDevicePath);
    }

    /**
     * Synchronized; returns a new NAME32DBLDBL rather than the buffer entry itself.
     */
    public synchronized NAME32DBLDBL getValue () throws TineLinkException {
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        return new NAME32DBLDBL (this.inputBuffer [0]);
    }

    @Override
    final protected TDataType createTDataType () {
        // Each call installs a fresh default NAME32DBLDBL in slot 0 and wraps the same array,
        // discarding the previous entry.
        this.inputBuffer [0] = new NAME32DBLDBL ();
        TDataType result  = new TDataType (this.inputBuffer);
        return result;
    }
}
