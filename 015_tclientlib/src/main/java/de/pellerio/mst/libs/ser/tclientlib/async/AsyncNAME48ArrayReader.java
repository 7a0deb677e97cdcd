package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * The Class AsyncNAME48ArrayReader.
 */
public class AsyncNAME48ArrayReader extends AAsyncTineReader {
	/**
	 * Zero means the size is not yet known and is asked from the link in createTDataType. Once the
	 * buffer exists it is at least 1.
	 */
	private int arraySize = 0;
	private NAME48[] inputBuffer = null;

	/**
	 * Instantiates a new async NAME48 array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME48ArrayReader(final TLinkAddress linkAddress,
			final int arraySize) {
		super(linkAddress);
		// A negative size is stored as 0, so it is handled like an unknown size.
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME48 array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME48ArrayReader(final TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	/**
	 * Instantiates a new async NAME48 array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME48ArrayReader(final String fullDevicePath,
			final int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME48 array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME48ArrayReader(final String fullDevicePath) {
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
	public NAME48[] getValues() throws TineLinkException {
		NAME48[] result = null;
		// A failed link returns no data. The link status and message travel in the exception
		// instead.
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			result = new NAME48[arraySize];
			for (int i = 0; i < arraySize; ++i) {
				// Each entry is a new object, so the returned array holds none of the buffer's
				// entries.
				result[i] = new NAME48(inputBuffer[i]);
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
	public ArrayList<NAME48> getValueList() throws TineLinkException {
		// The capacity is reserved before the error check, so a failed link still allocates it.
		ArrayList<NAME48> result = new ArrayList<NAME48>(arraySize);
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			if (inputBuffer != null)
				for (int i = 0; i < arraySize; ++i) {
					result.add(new NAME48(inputBuffer[i]));
				}
		}
		return result;
	}

	/**
	 * Gets the input buffer.
	 * 
	 * @return the input buffer
	 */
	private NAME48[] getInputBuffer() {
		if (inputBuffer == null) {
			// A given or queried size of 0 or less still yields a one-element buffer; for example,
			// 0 becomes 1.
			if (arraySize <= 0) {
				arraySize = 1;
			}
			inputBuffer = new NAME48[arraySize];
			for (int i = 0; i < inputBuffer.length; ++i) {
				// Every slot holds an object before the buffer is handed to TDataType.
				inputBuffer[i] = new NAME48();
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
			// The size is queried only while it is unknown. After the first buffer is built it
			// stays fixed, and later calls reuse that buffer.
			arraySize = queryArraySize();
		}
		// The cast selects the compound-object constructor of TDataType.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());
		return result;
	}

}
