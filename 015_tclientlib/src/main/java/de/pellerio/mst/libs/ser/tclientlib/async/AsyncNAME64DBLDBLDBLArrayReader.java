package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * The Class AsyncNAME64DBLDBLDBLArrayReader.
 */
public class AsyncNAME64DBLDBLDBLArrayReader extends AAsyncTineReader {
	/**
	 * Zero marks an unknown size, which is queried in createTDataType. Once the buffer exists the
	 * size is at least 1 and does not change.
	 */
	private int arraySize = 0;
	private NAME64DBLDBLDBL[] inputBuffer = null;

	/**
	 * Instantiates a new async NAME64DBLDBLDBL array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64DBLDBLDBLArrayReader(final TLinkAddress linkAddress,
			final int arraySize) {
		super(linkAddress);
		// Negative sizes are clamped to 0 and handled like an unknown size.
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64DBLDBLDBL array reader.
	 * 
	 * @param linkAddress
	 *            the link address
	 */
	public AsyncNAME64DBLDBLDBLArrayReader(final TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	/**
	 * Instantiates a new async NAME64DBLDBLDBL array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 * @param arraySize
	 *            the array size
	 */
	public AsyncNAME64DBLDBLDBLArrayReader(final String fullDevicePath,
			final int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else
			this.arraySize = 0;
	}

	/**
	 * Instantiates a new async NAME64DBLDBLDBL array reader.
	 * 
	 * @param fullDevicePath
	 *            the full device path
	 */
	public AsyncNAME64DBLDBLDBLArrayReader(final String fullDevicePath) {
		super(fullDevicePath);
		// No size is given here, so 0 makes createTDataType take the length from the link.
		arraySize = 0;
	}

	/**
	 * Gets the values.
	 * 
	 * @return the values
	 * @throws TineLinkException
	 *             the tine link exception
	 */
	public NAME64DBLDBLDBL[] getValues() throws TineLinkException {
		NAME64DBLDBLDBL[] result = null;
		if (hasError()) {
			// On a link error the status and message are thrown, and no array is built.
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			result = new NAME64DBLDBLDBL[arraySize];
			for (int i = 0; i < arraySize; ++i) {
				// A fresh object is made for each element, so the returned array holds no buffer
				// entries.
				result[i] = new NAME64DBLDBLDBL(inputBuffer[i]);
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
	public ArrayList<NAME64DBLDBLDBL> getValueList() throws TineLinkException {
		// The capacity is reserved before the error check, so it is allocated even when an
		// exception follows.
		ArrayList<NAME64DBLDBLDBL> result = new ArrayList<NAME64DBLDBLDBL>(
				arraySize);
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		} else {
			if (inputBuffer != null)
				for (int i = 0; i < arraySize; ++i) {
					result.add(new NAME64DBLDBLDBL(inputBuffer[i]));
				}
		}
		return result;
	}

	/**
	 * Gets the input buffer.
	 * 
	 * @return the input buffer
	 */
	private NAME64DBLDBLDBL[] getInputBuffer() {
		if (inputBuffer == null) {
			if (arraySize <= 0) {
				// A size of 0 or less, for example a query that returns 0, is raised to 1 so that
				// the buffer has one element.
				arraySize = 1;
			}
			inputBuffer = new NAME64DBLDBLDBL[arraySize];
			for (int i = 0; i < inputBuffer.length; ++i) {
				// Every slot holds an object before the array reaches TDataType.
				inputBuffer[i] = new NAME64DBLDBLDBL();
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
			// The size is queried only while it is 0. Once getInputBuffer has run it is at least
			// 1, and the same buffer is reused.
			arraySize = queryArraySize();
		}
		// The cast selects TDataType's compound-object constructor.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());
		return result;
	}

}
