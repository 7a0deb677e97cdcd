package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * The Class AsyncNAME48Reader.
 */
public class AsyncNAME48Reader extends AAsyncTineReader {

	/**
	 * The link is read as a single element.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME48[] inputBuffer;

	{
		// The initializer runs for both constructors, so the one-slot buffer always exists. Slot 0
		// is set in createTDataType.
		inputBuffer = new NAME48[ARRAY_SIZE];
	}

	/**
	 * Instantiates a new async NAME48 reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME48Reader(final TLinkAddress linkAddress) {
		super(linkAddress);
	}

	/**
	 * Instantiates a new async NAME48 reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME48Reader(final String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public synchronized NAME48 getValue() throws TineLinkException {
		NAME48 result = null;
		if (hasError()) {
			// On a link error, the status and message are thrown rather than a value returned.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			// A new object is built from slot 0, so it does not share slot 0's object.
			result = new NAME48(inputBuffer[0]);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader#createTDataType()
	 */
	@Override
	protected final TDataType createTDataType() {
		// Slot 0 gets a fresh object on every call, so values handed out earlier never share it.
		inputBuffer[0] = new NAME48();
		TDataType result = new TDataType((TCompoundDataObject[]) inputBuffer);
		return result;
	}

}
