/*
 * Reads a NAME32DBLDBL array through the asynchronous reader base class. The element count is set
 * by the constructor or, when zero, obtained from queryArraySize() the first time createTDataType
 * runs; getInputBuffer then creates the buffer once with default entries, and createTDataType
 * wraps it in a TDataType. getValues and getValueList throw TineLinkException when hasError() is
 * set, and otherwise return new NAME32DBLDBL objects built from the buffer.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32DBLDBL;

import java.util.ArrayList;

/**
 * AsyncNAME32DBLDBLArrayReader:
 * 
 * Implements a reader for NAME32DBLDBL arrays.
 * 
 */
	
public class AsyncNAME32DBLDBLArrayReader extends AAsyncTineReader {
    /**
     * Element count: 0 means it is still to be taken from queryArraySize(), and it is at least 1
     * after allocation.
     */
    private int          arraySize   = 0;
    private NAME32DBLDBL[] inputBuffer = null;
    
    public AsyncNAME32DBLDBLArrayReader (final TLinkAddress linkAddress, 
                                    final int arraySize) {
        super (linkAddress);
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0;
        }
    }

    public AsyncNAME32DBLDBLArrayReader (final TLinkAddress linkAddress) {
        this (linkAddress, 0);
    }

    /**
     * A negative size falls back to 0 (for example, -2 becomes 0), leaving the count to
     * queryArraySize().
     */
    public AsyncNAME32DBLDBLArrayReader (final String fullDevicePath,
                                   final int arraySize) {
        super (fullDevicePath);
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0;
        }
    }

    public AsyncNAME32DBLDBLArrayReader (final String fullDevicePath) {
        super (fullDevicePath);
        this.arraySize = 0;
    }

    /**
     * Returns a fresh array of new NAME32DBLDBL objects, one per buffer entry, so callers never
     * hold the buffer entries; when arraySize is 0 the array is empty.
     */
    public NAME32DBLDBL[] getValues () throws TineLinkException {
        NAME32DBLDBL[] result = null;
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        result = new NAME32DBLDBL [this.arraySize];
        for (int i = 0; i < this.arraySize; i++) {
            result [i] = new NAME32DBLDBL (this.inputBuffer [i]);
        }
        return result;		
    }
    
    public ArrayList<NAME32DBLDBL> getValueList () throws TineLinkException {
        ArrayList<NAME32DBLDBL> result = new ArrayList<NAME32DBLDBL> (this.arraySize);
        if (hasError ()) {
          throw new TineLinkException (getLinkStatus (), getErrorMessage ());
        }
        // With no buffer yet, nothing is added and an empty list is returned.
        if (this.inputBuffer != null)
            for (int i = 0; i < this.arraySize; i++) {
                result.add (new NAME32DBLDBL (this.inputBuffer [i]));
            }
        return result;    
    }

    private NAME32DBLDBL[] getInputBuffer () {
        if (this.inputBuffer == null) {
            // A count of 0 or less becomes 1, so even an unknown or non-positive size yields a
            // one-element buffer.
            if (this.arraySize <= 0) {
                this.arraySize = 1;
            }
            this.inputBuffer = new NAME32DBLDBL [this.arraySize];
            for (int i = 0; i < this.inputBuffer.length; i++) {
                this.inputBuffer [i] = new NAME32DBLDBL ();
            }
        }
        return this.inputBuffer;
    }
    
    @Override
    final protected TDataType createTDataType () {
        TDataType result = null;
        // Resolving the size only while it is zero means the query runs at most once, since
        // allocation leaves arraySize at 1 or more.
        if (this.arraySize == 0) {
            this.arraySize = queryArraySize ();
        }
        result = new TDataType (getInputBuffer ());
        return result;
    }
    
}
