package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * The Class AsyncNAME64DBLDBLArrayReader.
 */
public class AsyncNAME64DBLDBLArrayReader extends AAsyncTineReader {
	/**
	 * 0 here means unknown, and the size is then asked from the link in createTDataType. Once the
	 * buffer is built it is at least 1.
	 */
	private int arraySize = 0;
	private NAME64DBLDBL[] inputBuffer = null;

	/**
	 * Instantiates a new async NAME64DBLDBL array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64DBLDBLArrayReader(final TLinkAddress linkAddress,
			final int arraySize) {
		super(linkAddress);
		// A negative argument is stored as 0 and is treated as unknown.
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64DBLDBL array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME64DBLDBLArrayReader(final TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	/**
	 * Instantiates a new async NAME64DBLDBL array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64DBLDBLArrayReader(final String fullDevicePath,
			final int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64DBLDBL array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME64DBLDBLArrayReader(final String fullDevicePath) {
		super(fullDevicePath);
		// Without a size argument the reader starts at 0, so the link supplies the length.
		arraySize = 0;
	}

	/**
	 * Gets the values.
	 * 
	 * @return the values
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public NAME64DBLDBL[] getValues() throws TineLinkException {
		NAME64DBLDBL[] result = null;
		if (hasError()) {
			// If the link failed, an exception with its status and message replaces the result.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			result = new NAME64DBLDBL[arraySize];
			for (int i = 0; i < arraySize; ++i) {
				// A new object is built for each slot, so the returned array shares nothing with
				// the buffer.
				result[i] = new NAME64DBLDBL(inputBuffer[i]);
			}
		}
		return result;
	}

	/**
	 * Gets the value list.
	 * 
	 * @return the value list
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public ArrayList<NAME64DBLDBL> getValueList() throws TineLinkException {
		// Capacity is reserved before the error check, so it is allocated even on failure.
		ArrayList<NAME64DBLDBL> result = new ArrayList<NAME64DBLDBL>(arraySize);
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			if (inputBuffer != null)
				for (int i = 0; i < arraySize; ++i) {
					result.add(new NAME64DBLDBL(inputBuffer[i]));
				}
		}
		return result;
	}

	/**
	 * Gets the input buffer.
	 * 
	 * @return the input buffer
	 */
	private NAME64DBLDBL[] getInputBuffer() {
		if (inputBuffer == null) {
			if (arraySize <= 0) {
				// Any size of 0 or less, including a queried 0, is raised to 1, so the buffer
				// always has an element.
				arraySize = 1;
			}
			inputBuffer = new NAME64DBLDBL[arraySize];
			for (int i = 0; i < inputBuffer.length; ++i) {
				// Each slot receives an object before the buffer is passed to TDataType.
				inputBuffer[i] = new NAME64DBLDBL();
			}
		}
		return inputBuffer;
	}

	/* (non-Javadoc)
	 * @see de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader#createTDataType()
	 */
	@Override
	protected final TDataType createTDataType() {
		TDataType result = null;
		if (arraySize == 0) {
			// The size is asked from the link only while it is 0. getInputBuffer then sets it to
			// at least 1, so later calls reuse the same buffer.
			arraySize = queryArraySize();
		}
		// The cast chooses the compound-object constructor of TDataType.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());
		return result;
	}

}
