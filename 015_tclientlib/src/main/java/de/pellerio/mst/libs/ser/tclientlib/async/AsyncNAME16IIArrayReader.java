/*
 * Reads a NAME16II array through the asynchronous reader base class. The element count comes from
 * the constructor or, if zero, from queryArraySize() when createTDataType first runs;
 * getInputBuffer then allocates the buffer once, filled with default NAME16II entries, and
 * createTDataType wraps it in a TDataType. getValues and getValueList throw TineLinkException when
 * hasError() is set, and otherwise return new NAME16II objects built from the buffer.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16II;

import java.util.ArrayList;

/**
 * AsyncNAME16IIArrayReader:
 * 
 * Implements a reader for NAME16II arrays.
 * 
 */
	
public class AsyncNAME16IIArrayReader extends AAsyncTineReader {
    /**
     * Element count: 0 means unknown until createTDataType runs, and it is at least 1 after the
     * buffer is allocated.
     */
    private int         arraySize   = 0;
    private NAME16II[] inputBuffer = null;
    
    public AsyncNAME16IIArrayReader (final TLinkAddress linkAddress, 
                                    final int arraySize) {
        super (linkAddress);
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0;
        }
    }

    public AsyncNAME16IIArrayReader (final TLinkAddress linkAddress) {
        this (linkAddress, 0);
    }

    /**
     * Negative sizes are clamped to 0, for example -3 becomes 0, which defers the count to
     * queryArraySize().
     */
    public AsyncNAME16IIArrayReader (final String fullDevicePath,
                                   final int arraySize) {
        super (fullDevicePath);
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0;
        }
    }

    public AsyncNAME16IIArrayReader (final String fullDevicePath) {
        super (fullDevicePath);
        this.arraySize = 0;
    }

    /**
     * Returns arraySize new NAME16II objects, one per buffer entry, so callers never hold the
     * buffer entries themselves; a zero size gives an empty array.
     */
    public NAME16II[] getValues () throws TineLinkException {
        NAME16II[] result = null;
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        result = new NAME16II [this.arraySize];
        for (int i = 0; i < this.arraySize; i++) {
            result [i] = new NAME16II (this.inputBuffer [i]);
        }
        return result;		
    }
    
    public ArrayList<NAME16II> getValueList () throws TineLinkException {
        ArrayList<NAME16II> result = new ArrayList<NAME16II> (this.arraySize);
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        // With no buffer allocated yet, the result is an empty list whatever arraySize holds.
        if (this.inputBuffer != null)
            for (int i = 0; i < this.arraySize; i++) {
                result.add (new NAME16II (this.inputBuffer [i]));
            }
        return result;    
    }

    private NAME16II[] getInputBuffer () {
        if (this.inputBuffer == null) {
            // A non-positive count, such as 0 from queryArraySize(), is raised to 1 so the buffer
            // always has at least one element.
            if (this.arraySize <= 0) {
                this.arraySize = 1;
            }
            this.inputBuffer = new NAME16II [this.arraySize];
            for (int i = 0; i < this.inputBuffer.length; i++) {
                this.inputBuffer [i] = new NAME16II ();
            }
        }
        return this.inputBuffer;
    }
    
    @Override
    final protected TDataType createTDataType () {
        TDataType result = null;
        // arraySize is zero only before the first allocation, so the size query happens at most
        // once and later calls wrap the same buffer.
        if (this.arraySize == 0) {
            this.arraySize = queryArraySize ();
        }
        result = new TDataType (getInputBuffer ());
        return result;
    }
    
}
