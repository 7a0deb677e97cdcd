package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * The Class AsyncNAME64DBLDBLReader.
 */
public class AsyncNAME64DBLDBLReader extends AAsyncTineReader {

	/**
	 * The link is read as one element only.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME64DBLDBL[] inputBuffer;

	{
		// The instance initializer serves both constructors, so the one-slot buffer is always
		// present. Slot 0 is set in createTDataType.
		inputBuffer = new NAME64DBLDBL[ARRAY_SIZE];
	}

	/**
	 * Instantiates a new async NAME64DBLDBL reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME64DBLDBLReader(final TLinkAddress linkAddress) {
		super(linkAddress);
	}

	/**
	 * Instantiates a new async NAME64DBLDBL reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME64DBLDBLReader(final String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public synchronized NAME64DBLDBL getValue() throws TineLinkException {
		NAME64DBLDBL result = null;
		if (hasError()) {
			// If the link failed, its status and message are thrown instead of a value being
			// returned.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			// The result is a new object built from slot 0, so it does not share slot 0's object.
			result = new NAME64DBLDBL(inputBuffer[0]);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader#createTDataType()
	 */
	@Override
	protected final TDataType createTDataType() {
		// Slot 0 is replaced with a fresh object on each call, so earlier results never share it.
		inputBuffer[0] = new NAME64DBLDBL();
		TDataType result = new TDataType((TCompoundDataObject[]) inputBuffer);
		return result;
	}

}
