package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTFLTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * Reads a TINE property of type FLTFLTINT[] asynchronously into a locally cached array.
 */
public class AsyncFLTFLTINTArrayReader extends AAsyncTineReader {

    /**
     * 0 means the size is unknown, and createTDataType then takes it from queryArraySize.
     */
    private int arraySize = 0;
    private FLTFLTINT[] inputBuffer = null;

    /**
     * Constructor
     * 
     * @param linkAddress
     *            address of the property to read
     * @param arraySize
     *            number of array elements (greater 0) for local caching
     */
    public AsyncFLTFLTINTArrayReader(final TLinkAddress linkAddress, int arraySize) {
	super(linkAddress);
	// Negative sizes become 0 and fall back to the query.
	if (arraySize >= 0) {
	    this.arraySize = arraySize;
	} else {
	    this.arraySize = 0;
	}
    }

    /**
     * Constructor<br>
     * The array size will be determined by a property query when the data type is first created.
     * 
     * @param linkAddress
     *            address of the property to read
     */
    public AsyncFLTFLTINTArrayReader(final TLinkAddress linkAddress) {
	this(linkAddress, 0);
    }

    /**
     * Constructor
     * 
     * @param fullDevicePath
     *            device and property name, optional with field and format (e.g. dev/prop, dev/prop#field,
     *            dev/prop@format, dev/prop#field@format)
     * @param arraySize
     *            array size of the property (greater 0)
     */
    public AsyncFLTFLTINTArrayReader(final String fullDevicePath, int arraySize) {
	super(fullDevicePath);
	if (arraySize >= 0) {
	    this.arraySize = arraySize;
	} else {
	    this.arraySize = 0;
	}
    }

    /**
     * Constructor<br>
     * The array size will be determined by a property query when the data type is first created.
     * 
     * @param fullDevicePath
     *            device and property name, optional with field and format (e.g. dev/prop, dev/prop#field,
     *            dev/prop@format, dev/prop#field@format)
     */
    public AsyncFLTFLTINTArrayReader(final String fullDevicePath) {
	super(fullDevicePath);
	this.arraySize = 0;
    }

    /**
     * Returns the current value of the asynchronously read property. The method throws an exception if a
     * communication error occures. In such an error case the last received value is keept and can be got as
     * soon as the error state is gone again.<br>
     * If no array size was given, it is set from a property query.
     * 
     * @return value or the array
     * @throws TineLinkException
     */
    public FLTFLTINT[] getValues() throws TineLinkException {
	FLTFLTINT[] result = null;

	// On error the cache is left as it is, so the last values are available again once the link
	// recovers.
	if (this.hasError()) {
	    throw new TineLinkException(this.getLinkStatus(), this.getErrorMessage());
	} else {
	    // Element copies keep callers from changing the cached objects.
	    result = new FLTFLTINT[this.arraySize];
	    for (int i = 0; i < this.arraySize; i++) {
		result[i] = new FLTFLTINT(this.inputBuffer[i]);
	    }
	}

	return result;
    }

    public ArrayList<FLTFLTINT> getValueList() throws TineLinkException {
	// The list is empty while arraySize is still 0.
	ArrayList<FLTFLTINT> result = new ArrayList<>(this.arraySize);

	if (this.hasError()) {
	    throw new TineLinkException(this.getLinkStatus(), this.getErrorMessage());
	} else {
	    if (this.inputBuffer != null)
		for (int i = 0; i < this.arraySize; i++) {
		    result.add(new FLTFLTINT(this.inputBuffer[i]));
		}
	}
	return result;
    }

    // Creates the input buffer only once
    private FLTFLTINT[] getInputBuffer() {
	if (this.inputBuffer == null) {
	    // A size of 0 or less still gives one element, and arraySize is raised so the copy loops
	    // stay in bounds.
	    if (this.arraySize <= 0) {
		this.arraySize = 1;
	    }
	    this.inputBuffer = new FLTFLTINT[this.arraySize];
	    // Every slot gets a default object, so the copies never start from a null entry.
	    for (int i = 0; i < this.inputBuffer.length; i++) {
		inputBuffer[i] = new FLTFLTINT();
	    }
	}
	return this.inputBuffer;
    }

    /**
     * The query must come before getInputBuffer because the buffer length is fixed on first
     * creation and later calls reuse it. The cast picks the compound-array constructor of
     * TDataType.
     */
    @Override
    protected final TDataType createTDataType() {
	TDataType result = null;

	// Query the array size if none was given
	if (arraySize == 0) {
	    arraySize = queryArraySize();
	}
	result = new TDataType((TCompoundDataObject[]) getInputBuffer());

	return result;
    }
}
