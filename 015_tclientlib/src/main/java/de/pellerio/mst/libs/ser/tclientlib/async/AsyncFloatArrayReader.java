package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * Asynchronous reading a TINE property of type FLOAT[].
 * A property is read asynchronously after registered as to be observed. The
 * value arrives all the time as soon as it changes.<br>
 * Use this class for properties of type FLOAT[].
 *
 */
public class AsyncFloatArrayReader extends AAsyncTineReader {

    /**
     * 0 means the size is unknown, and createTDataType then takes it from queryArraySize.
     */
    private int arraySize = 0;
    private float[] inputBuffer = null;

    /**
     * Constructor
     * @param linkAddress address of the property to read
     * @param arraySize number of array elements (greater 0) for local caching
     */
    public AsyncFloatArrayReader( final TLinkAddress linkAddress, int arraySize ) {
        super(linkAddress);
        // Negative sizes become 0 and so fall back to the query; for example, -5 acts like the
        // one-argument constructor.
        if ( arraySize >= 0 ) this.arraySize = arraySize;
        else this.arraySize = 0;
    }

    /**
     * Constructor<br>
     * The array size will be determined by a property query when the data
     * type is first created.
     * @param linkAddress address of the property to read
     */
    public AsyncFloatArrayReader( final TLinkAddress linkAddress ) {
        this(linkAddress, 0);
    }

    /**
     * Constructor
     * @param fullDevicePath device and property name, optional with field
     * and format (e.g. dev/prop, dev/prop#field, dev/prop@format, dev/prop#field@format)
     * @param arraySize array size of the property (greater 0)
     */
    public AsyncFloatArrayReader(final String fullDevicePath, int arraySize) {
        super(fullDevicePath);
        if ( arraySize >= 0 ) this.arraySize = arraySize;
        else this.arraySize = 0;
    }

    /**
     * Constructor<br>
     * The array size will be determined by a property query when the data
     * type is first created.
     * @param fullDevicePath device and property name, optional with field
     * and format (e.g. dev/prop, dev/prop#field, dev/prop@format, dev/prop#field@format)
     */
    public AsyncFloatArrayReader(final String fullDevicePath) {
        super(fullDevicePath);
        this.arraySize = 0;
    }

    /**
     * Returns the current value of the asynchronously read property.
     * The method throws an exception if a communication error occures.
     * In such an error case the last received value is keept and can be
     * got as soon as the error state is gone again.<br>
     * If no array size was given, it is set from a property query.
     * @return value or the array
     * @throws TineLinkException
     */
    public float[] getValues() throws TineLinkException {
        // Returns the cached array itself, not a copy, and it is null until createTDataType has
        // run.
        float[] result = null;

        // The buffer is left untouched on error, so the last values are still there once the link
        // recovers.
        if ( this.hasError() )
            throw new TineLinkException(this.getLinkStatus(), this.getErrorMessage());
        else result = this.inputBuffer;

        return result;
    }

    /**
     * Returns the current values of the asynchronously read property as ArrayList.
     * This does mean that every call creates a new ArrayList based on the 
     * copy of the local cache.
     * The method throws an exception if a communication error occures.
     * In such an error case the last received value is keept and can be
     * got as soon as the error state is gone again.
     * @return value or the array
     * @throws TineLinkException
     */
    public ArrayList<Float> getValueList() throws TineLinkException {
        ArrayList<Float> result = new ArrayList<Float>(this.arraySize);

        if ( this.hasError() )
            throw new TineLinkException(this.getLinkStatus(), this.getErrorMessage());
        else {
            // While arraySize is still 0 the list comes back empty.
            if ( this.inputBuffer != null )
                for ( int i=0; i<this.arraySize; i++ ) result.add(new Float(this.inputBuffer[i]));
        }

        return result;
    }

    // Creates the input buffer only once
    private float[] getInputBuffer() {
        if ( this.inputBuffer == null )
        {
            // A size of 0 or less still gives a one-element buffer, and arraySize is raised to
            // match so the copy loop stays in bounds.
            if ( this.arraySize <= 0 ) this.arraySize = 1;
            this.inputBuffer = new float[this.arraySize];
        }
        return this.inputBuffer;
    }

    /**
     * The query must come before getInputBuffer because the buffer length is fixed on first
     * creation. Later calls reuse that buffer without querying.
     */
    @Override
    protected final TDataType createTDataType() {
        TDataType result = null;

        // Query the array size if none was given
        if ( arraySize == 0 ) arraySize = queryArraySize();
        result = new TDataType(getInputBuffer());

        return result;
    }


}
