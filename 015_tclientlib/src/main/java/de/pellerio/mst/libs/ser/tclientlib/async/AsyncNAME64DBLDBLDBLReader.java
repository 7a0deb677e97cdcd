package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * The Class AsyncNAME64DBLDBLDBLReader.
 */
public class AsyncNAME64DBLDBLDBLReader extends AAsyncTineReader {

	/**
	 * The link is always read as exactly one element.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME64DBLDBLDBL[] inputBuffer;

	{
		// The initializer runs for both constructors, so the one-slot buffer always exists. Slot 0
		// itself is filled in createTDataType.
		inputBuffer = new NAME64DBLDBLDBL[ARRAY_SIZE];
	}

	/**
	 * Instantiates a new async NAME64DBLDBLDBL reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME64DBLDBLDBLReader(final TLinkAddress linkAddress) {
		super(linkAddress);
	}

	/**
	 * Instantiates a new async NAME64DBLDBLDBL reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME64DBLDBLDBLReader(final String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public synchronized NAME64DBLDBLDBL getValue() throws TineLinkException {
		NAME64DBLDBLDBL result = null;
		if (hasError()) {
			// A failed link is reported as an exception with its status and message, not as a
			// value.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			// The result is a new object built from slot 0, so it does not share slot 0's object.
			result = new NAME64DBLDBLDBL(inputBuffer[0]);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader#createTDataType()
	 */
	@Override
	protected final TDataType createTDataType() {
		// Each call places a fresh object in slot 0, so no value handed out earlier shares it.
		inputBuffer[0] = new NAME64DBLDBLDBL();
		TDataType result = new TDataType((TCompoundDataObject[]) inputBuffer);
		return result;
	}

}
