package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48I;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * The Class AsyncNAME48IArrayReader.
 */
public class AsyncNAME48IArrayReader extends AAsyncTineReader {
	/**
	 * Zero stands for an unknown size, which createTDataType asks from the link. Once the buffer
	 * is built the value is at least 1.
	 */
	private int arraySize = 0;
	private NAME48I[] inputBuffer = null;

	/**
	 * Instantiates a new async NAME48I array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME48IArrayReader(final TLinkAddress linkAddress,
			final int arraySize) {
		super(linkAddress);
		// Negative sizes are clamped to 0 and treated as unknown.
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME48I array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME48IArrayReader(final TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	/**
	 * Instantiates a new async NAME48I array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME48IArrayReader(final String fullDevicePath,
			final int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME48I array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME48IArrayReader(final String fullDevicePath) {
		super(fullDevicePath);
		// Without a size the reader starts at 0, so the length comes from the link.
		arraySize = 0;
	}

	/**
	 * Gets the values.
	 * 
	 * @return the values
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public NAME48I[] getValues() throws TineLinkException {
		NAME48I[] result = null;
		if (hasError()) {
			// On a link error the caller gets an exception carrying the link status and message,
			// never a partial array.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			result = new NAME48I[arraySize];
			for (int i = 0; i < arraySize; ++i) {
				// A new object is built per element, so callers do not share objects with the
				// buffer.
				result[i] = new NAME48I(inputBuffer[i]);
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
	public ArrayList<NAME48I> getValueList() throws TineLinkException {
		ArrayList<NAME48I> result = new ArrayList<NAME48I>(arraySize);
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			if (inputBuffer != null)
				for (int i = 0; i < arraySize; ++i) {
					result.add(new NAME48I(inputBuffer[i]));
				}
		}
		return result;
	}

	/**
	 * Gets the input buffer.
	 * 
	 * @return the input buffer
	 */
	private NAME48I[] getInputBuffer() {
		if (inputBuffer == null) {
			// A size of 0 or less, including a query that returns 0, still gives one element.
			if (arraySize <= 0) {
				arraySize = 1;
			}
			inputBuffer = new NAME48I[arraySize];
			for (int i = 0; i < inputBuffer.length; ++i) {
				// Each slot is filled before TDataType receives the array.
				inputBuffer[i] = new NAME48I();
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
			// This is asked only while the size is 0; getInputBuffer makes it at least 1, so it is
			// not asked again.
			arraySize = queryArraySize();
		}
		// The cast picks the compound-object form of the TDataType constructor.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());
		return result;
	}

}
