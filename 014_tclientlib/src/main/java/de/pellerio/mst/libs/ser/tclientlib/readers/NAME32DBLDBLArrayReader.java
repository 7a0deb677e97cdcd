/*
 * Reads an array of NAME32DBLDBL values over a link. The constructors size an input array, either
 * from the given size or from a property size query, and wrap it in a TDataType that is passed to
 * setup. getValues and getValueList return a fresh copy cut to the completion length. Synchronous
 * readers read and copy on each call; otherwise the getters return the copy that copyData last
 * made.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32DBLDBL;

import java.util.ArrayList;

public class NAME32DBLDBLArrayReader extends ATineReader {

	private int arraySize = 1;

	private NAME32DBLDBL[] inputBuffer = null;
	private NAME32DBLDBL[] outputBuffer = null;

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 * @param arraySize
	 *            expected array size
	 */
	public NAME32DBLDBLArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		// A size of zero or less keeps the default of 1, and createTDataType then creates the
		// buffers through getInputBuffer.
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * Constructor with automatic array size detection
	 * 
	 * @param linkAddress
	 *            address to resource
	 * @throws TineLinkException
	 *             if array size could not be detected
	 */
	public NAME32DBLDBLArrayReader(TLinkAddress linkAddress) throws TineLinkException {
		super(linkAddress);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
		// Unlike the String variant, this constructor also refuses a queried size of zero.
		if (arraySize <= 0) {
			throw new TineLinkException(getLinkAddress(),
					TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		} else {
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * Constructor
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 * @param arraySize
	 *            expected array size
	 */
	public NAME32DBLDBLArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * Constructor with automatic array size detection
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 * @throws TineLinkException
	 */
	public NAME32DBLDBLArrayReader(String fullDevicePath) throws TineLinkException {
		super(fullDevicePath);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
				new TLinkAddress(fullDevicePath));
		// A queried size of zero does not throw here, and getInputBuffer then creates zero-length
		// buffers.
		if (arraySize > 0) {
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public NAME32DBLDBL[] getValues() throws TineLinkException {
		NAME32DBLDBL[] result = null;

		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		// The returned array is the current outputBuffer itself. Because copyData always allocates
		// a new array, later copies do not change it.
		result = outputBuffer;

		return result;
	}

	@Override
	protected synchronized void copyData() {
		int effectiveArraySize = inputBuffer.length;
		int completionLength = getCompletionLength();
		// The copy is trimmed only when the completion length is positive and smaller than the
		// buffer. With a buffer length of 10, a completion length of 4 gives 4 elements, and a
		// completion length of 0 or 12 gives 10.
		if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
			effectiveArraySize = completionLength;
		}
		outputBuffer = new NAME32DBLDBL[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++) {
			outputBuffer[i] = new NAME32DBLDBL(inputBuffer[i]);
		}
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public ArrayList<NAME32DBLDBL> getValueList() throws TineLinkException {
		// The capacity is arraySize, but the list takes outputBuffer's length, which may be
		// shorter after trimming.
		ArrayList<NAME32DBLDBL> result = new ArrayList<NAME32DBLDBL>(
				arraySize);

		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		for (NAME32DBLDBL value : outputBuffer) {
			result.add(value);
		}

		return result;
	}

	private void createBuffers() {
		// Because of the null guard, a repeated call only redoes the copy and keeps the existing
		// input array.
		if (inputBuffer == null) {
			inputBuffer = new NAME32DBLDBL[arraySize];

			for (int i = 0; i < inputBuffer.length; i++) {
				inputBuffer[i] = new NAME32DBLDBL();
			}
		}
		copyData();
	}

	private NAME32DBLDBL[] getInputBuffer() {
		if (inputBuffer == null) {
			createBuffers();
		}

		return inputBuffer;
	}

	private TDataType createTDataType() {
		TDataType result = new TDataType(getInputBuffer());
		
		return result;
	}
}
