package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTINTINT;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Reads a single FLTINTINT property asynchronously, held in a one-element array.
 */
public class AsyncFLTINTINTReader extends AAsyncTineReader {

    private final static int ARRAY_SIZE = 1;
    private FLTINTINT[] inputBuffer = new FLTINTINT[ARRAY_SIZE];

    /**
     * Constructor<br>
     * 
     * @param linkAddress
     *            address of the property to read
     */
    public AsyncFLTINTINTReader(final TLinkAddress linkAddress) {
	super(linkAddress);
    }

    /**
     * Constructor<br>
     * 
     * @param fullDevicePath
     *            device and property name, optional with field and format (e.g. dev/prop, dev/prop#field,
     *            dev/prop@format, dev/prop#field@format)
     */
    public AsyncFLTINTINTReader(final String fullDevicePath) {
	super(fullDevicePath);
    }

    /**
     * Returns the current value of the asynchronously read property. The method throws an exception if a
     * communication error occures. In such an error case the last received value is kept and can be got as
     * soon as the error state is gone again.
     * 
     * @return value
     * @throws TineLinkException
     */
    public synchronized FLTINTINT getValue() throws TineLinkException {
	// On error the slot keeps the last value for use after the error state clears.
	if (this.hasError()) {
	    throw new TineLinkException(this.getLinkStatus(), this.getErrorMessage());
	} else {
	    // A copy is returned so callers cannot change the cached object.
	    return new FLTINTINT(this.inputBuffer[0]);
	}
    }

    @Override
    protected final TDataType createTDataType() {
	// Each call puts a fresh default object in slot 0, so a value from an earlier data type is not
	// carried over.
	inputBuffer[0] = new FLTINTINT();
	TDataType result = new TDataType((TCompoundDataObject[]) inputBuffer);
	return result;
    }
}
