package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * Reads an array of NAME16DBLDBL values. The buffer is allocated once, at the size known on the
 * first createTDataType call.
 */
public class AsyncNAME16DBLDBLArrayReader extends AAsyncTineReader {

    // PROPERTIES

    private int arraySize = 0; // array size, must be set to a value >=0. Zero
                               // means determination through link!
    private NAME16DBLDBL[] inputBuffer = null;

    // CONSTRUCTOR

    public AsyncNAME16DBLDBLArrayReader(TLinkAddress linkAddress, int arraySize) {
        // A negative size is clamped to 0, which makes createTDataType ask the link for the size.
        super(linkAddress);
        // check setting of array size
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0; // set to value that forces determination of
                                // array size from link
        }
    }

    public AsyncNAME16DBLDBLArrayReader(TLinkAddress linkAddress) {
        this(linkAddress, 0);
    }

    public AsyncNAME16DBLDBLArrayReader(String fullDevicePath, int arraySize) {
        super(fullDevicePath);
        // check setting of array size
        if (arraySize >= 0) {
            this.arraySize = arraySize;
        } else {
            this.arraySize = 0; // set to value that forces determination of
                                // array size from link
        }
    }

    public AsyncNAME16DBLDBLArrayReader(String fullDevicePath) {
        super(fullDevicePath);
        // array size forced from link
        this.arraySize = 0;
    }

    // PUBLIC METHODS

    public NAME16DBLDBL[] getValues() throws TineLinkException {
        NAME16DBLDBL[] result = null;

        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            // Builds a new array of NAME16DBLDBL objects from the buffer elements, so the caller
            // never holds the buffer array itself.
            result = new NAME16DBLDBL[this.arraySize];
            for (int i = 0; i < this.arraySize; i++) {
                result[i] = new NAME16DBLDBL(this.inputBuffer[i]);
            }
        }
        return result;
    }

    public ArrayList<NAME16DBLDBL> getValueList()
            throws TineLinkException {
        ArrayList<NAME16DBLDBL> result = new ArrayList<NAME16DBLDBL>(
                this.arraySize);

        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            // arraySize equals the buffer length once the buffer exists.
            if (this.inputBuffer != null)
                for (int i = 0; i < this.arraySize; i++) {
                    result.add(new NAME16DBLDBL(this.inputBuffer[i]));
                }
        }
        return result;
    }

    // PRIVATE METHODS

    private NAME16DBLDBL[] getInputBuffer() {
        if (this.inputBuffer == null) {
            // Zero or less, even after the link query, still gives a one-element buffer.
            if (this.arraySize <= 0) {
                this.arraySize = 1;
            }
            this.inputBuffer = new NAME16DBLDBL[this.arraySize];
            // Every slot gets an instance so TDataType receives no null elements.
            for (int i = 0; i < this.inputBuffer.length; i++) {
                this.inputBuffer[i] = new NAME16DBLDBL();
            }
        }
        return this.inputBuffer;
    }

    // PROTECTED METHODS

    @Override
    protected final TDataType createTDataType() {
        TDataType result = null;

        // determine array size if not already known
        if (this.arraySize == 0) {
            // Must precede getInputBuffer, which allocates at the size known now. A query result
            // of 20 gives 20 elements.
            this.arraySize = this.queryArraySize();
        }

        // create TDataType
        result = new TDataType((TCompoundDataObject[]) getInputBuffer());
        return result;
    }

}
