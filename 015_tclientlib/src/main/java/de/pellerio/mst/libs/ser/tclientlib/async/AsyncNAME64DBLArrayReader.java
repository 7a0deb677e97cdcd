package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * The Class AsyncNAME64DBLArrayReader.
 */
public class AsyncNAME64DBLArrayReader extends AAsyncTineReader {
	/**
	 * A size of 0 is unknown and gets queried in createTDataType. It is at least 1 once the buffer
	 * exists.
	 */
	private int arraySize = 0;
	private NAME64DBL[] inputBuffer = null;

	/**
	 * Instantiates a new async NAME64DBL array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64DBLArrayReader(final TLinkAddress linkAddress,
			final int arraySize) {
		super(linkAddress);
		// Negative sizes become 0, which is treated the same as an unknown size.
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64DBL array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME64DBLArrayReader(final TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	/**
	 * Instantiates a new async NAME64DBL array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64DBLArrayReader(final String fullDevicePath,
			final int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64DBL array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME64DBLArrayReader(final String fullDevicePath) {
		super(fullDevicePath);
		// With no size given, the reader starts at 0 and the length is taken from the link.
		arraySize = 0;
	}

	/**
	 * Gets the values.
	 * 
	 * @return the values
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public NAME64DBL[] getValues() throws TineLinkException {
		NAME64DBL[] result = null;
		if (hasError()) {
			// A failed link yields an exception with the link status and message, never an array.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			result = new NAME64DBL[arraySize];
			for (int i = 0; i < arraySize; ++i) {
				// Every element is a new object, so callers get no references into the buffer.
				result[i] = new NAME64DBL(inputBuffer[i]);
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
	public ArrayList<NAME64DBL> getValueList() throws TineLinkException {
		ArrayList<NAME64DBL> result = new ArrayList<NAME64DBL>(arraySize);
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			if (inputBuffer != null)
				for (int i = 0; i < arraySize; ++i) {
					result.add(new NAME64DBL(inputBuffer[i]));
				}
		}
		return result;
	}

	/**
	 * Gets the input buffer.
	 * 
	 * @return the input buffer
	 */
	private NAME64DBL[] getInputBuffer() {
		if (inputBuffer == null) {
			// A size of 0 or less still gives one element; for example, a query returning 0 leads
			// to a one-slot buffer.
			if (arraySize <= 0) {
				arraySize = 1;
			}
			inputBuffer = new NAME64DBL[arraySize];
			for (int i = 0; i < inputBuffer.length; ++i) {
				// Every slot is filled before TDataType sees the array.
				inputBuffer[i] = new NAME64DBL();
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
			// This is queried only while the size is 0. Once the buffer exists the size is at
			// least 1 and is never queried again.
			arraySize = queryArraySize();
		}
		// The cast picks the compound-object TDataType constructor.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());
		return result;
	}

}
