package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48I;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * The Class AsyncNAME48IReader.
 */
public class AsyncNAME48IReader extends AAsyncTineReader {

	/**
	 * The link is read as exactly one element.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME48I[] inputBuffer;

	{
		// The instance initializer gives both constructors the same one-slot buffer. Slot 0 is
		// filled in createTDataType.
		inputBuffer = new NAME48I[ARRAY_SIZE];
	}

	/**
	 * Instantiates a new async NAME48I reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME48IReader(final TLinkAddress linkAddress) {
		super(linkAddress);
	}

	/**
	 * Instantiates a new async NAME48I reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME48IReader(final String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public synchronized NAME48I getValue() throws TineLinkException {
		NAME48I result = null;
		if (hasError()) {
			// A failed link raises an exception with the link status and message instead of
			// returning a value.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			// A new object is built from slot 0, so the returned value does not share slot 0's
			// object.
			result = new NAME48I(inputBuffer[0]);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader#createTDataType()
	 */
	@Override
	protected final TDataType createTDataType() {
		// Each call puts a fresh object into slot 0, leaving earlier results untouched.
		inputBuffer[0] = new NAME48I();
		TDataType result = new TDataType((TCompoundDataObject[]) inputBuffer);
		return result;
	}

}
