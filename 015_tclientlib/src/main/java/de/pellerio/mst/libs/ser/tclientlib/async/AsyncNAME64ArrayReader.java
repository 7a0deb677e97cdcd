package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * The Class AsyncNAME64ArrayReader.
 */
public class AsyncNAME64ArrayReader extends AAsyncTineReader {
	/**
	 * 0 marks an unknown size that createTDataType asks from the link. After the buffer is built
	 * the size is at least 1.
	 */
	private int arraySize = 0;
	private NAME64[] inputBuffer = null;

	/**
	 * Instantiates a new async NAME64 array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64ArrayReader(final TLinkAddress linkAddress,
			final int arraySize) {
		super(linkAddress);
		// A negative size is stored as 0 and handled as unknown.
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64 array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME64ArrayReader(final TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	/**
	 * Instantiates a new async NAME64 array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64ArrayReader(final String fullDevicePath,
			final int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64 array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME64ArrayReader(final String fullDevicePath) {
		super(fullDevicePath);
		arraySize = 0;
	}

	/**
	 * Gets the values.
	 * 
	 * @return the values
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public NAME64[] getValues() throws TineLinkException {
		NAME64[] result = null;
		if (hasError()) {
			// No data is returned for a failed link; status and message go into the exception.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			result = new NAME64[arraySize];
			for (int i = 0; i < arraySize; ++i) {
				// Each element is newly built, so the result holds no buffer entries.
				result[i] = new NAME64(inputBuffer[i]);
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
	public ArrayList<NAME64> getValueList() throws TineLinkException {
		// The capacity is taken before the error check, so it is allocated even when an exception
		// follows.
		ArrayList<NAME64> result = new ArrayList<NAME64>(arraySize);
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			if (inputBuffer != null)
				for (int i = 0; i < arraySize; ++i) {
					result.add(new NAME64(inputBuffer[i]));
				}
		}
		return result;
	}

	/**
	 * Gets the input buffer.
	 * 
	 * @return the input buffer
	 */
	private NAME64[] getInputBuffer() {
		if (inputBuffer == null) {
			if (arraySize <= 0) {
				// Zero or negative sizes, such as a query answering 0, give a one-element buffer.
				arraySize = 1;
			}
			inputBuffer = new NAME64[arraySize];
			for (int i = 0; i < inputBuffer.length; ++i) {
				// All slots hold objects before the array reaches TDataType.
				inputBuffer[i] = new NAME64();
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
			// The size is queried only while it is still 0. After getInputBuffer it is at least 1
			// and the buffer is reused.
			arraySize = queryArraySize();
		}
		// The cast selects TDataType's compound-object constructor.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());
		return result;
	}

}
