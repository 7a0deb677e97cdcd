package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * Reads an int array asynchronously. The buffer size is fixed at the first createTDataType call,
 * and the buffer is never reallocated afterwards.
 */
public class AsyncIntArrayReader extends AAsyncTineReader {

    // PROPERTIES

    private int arraySize = 0; // array size, must be set to a value >=0. Zero
                               // means determination through link!
    private int[] inputBuffer = null;

    // CONSTRUCTOR

    public AsyncIntArrayReader(TLinkAddress linkAddress, int arraySize) {
        // A negative size is clamped to 0, so -5 behaves like 0 and the size is asked from the
        // link.
        super(linkAddress);
        // check setting of array size
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0; // set to value that forces determination of
                                // array size from link
        }
    }

    public AsyncIntArrayReader(TLinkAddress linkAddress) {
        this(linkAddress, 0);
    }

    public AsyncIntArrayReader(String fullDevicePath, int arraySize) {
        super(fullDevicePath);
        // check setting of array size
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0; // set to value that forces determination of
                                // array size from link
        }
    }

    public AsyncIntArrayReader(String fullDevicePath) {
        super(fullDevicePath);
        // array size forced from link
        this.arraySize = 0;
    }

    // PUBLIC METHODS

    public int[] getValues() throws TineLinkException {
        int[] result = null;
        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            // Returns the live buffer, not a copy. It is null until createTDataType has run.
            result = this.inputBuffer;
        }
        return result;
    }

    public ArrayList<Integer> getValueList() throws TineLinkException {

        ArrayList<Integer> result = new ArrayList<Integer>(this.arraySize);
        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            // arraySize equals the buffer length once the buffer exists.
            if (this.inputBuffer != null)
                for (int i = 0; i < this.arraySize; i++) {
                    result.add(new Integer(this.inputBuffer[i]));
                }
        }
        return result;
    }

    // PRIVATE METHODS

    private int[] getInputBuffer() {
        if (this.inputBuffer == null) {
            // A size of zero or less, even after the link query, still yields a one-element
            // buffer.
            if (this.arraySize <= 0) {
                this.arraySize = 1;
            }
            this.inputBuffer = new int[this.arraySize];
        }
        return this.inputBuffer;
    }

    // PROTECTED METHODS

    @Override
    protected final TDataType createTDataType() {
        TDataType result = null;

        // determine array size if not already known
        if (this.arraySize == 0) {
            // The query has to come before getInputBuffer, which allocates at the size known now.
            // A query result of 128 gives a 128-element buffer.
            this.arraySize = this.queryArraySize();
        }

        // create TDataType
        result = new TDataType(getInputBuffer());
        return result;
    }

}
