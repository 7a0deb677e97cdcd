package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32I;

import java.util.ArrayList;

/**
 * Reads an array of NAME32I; its size is given, or queried from the property when omitted.
 */
public class NAME32IArrayReader extends ATineReader {

	private int arraySize = 1;

	private NAME32I[] inputBuffer = null;
	private NAME32I[] outputBuffer = null;

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 * @param arraySize
	 *            expected array size
	 */
	public NAME32IArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		// Sizes of 0 or less are ignored: arraySize stays 1 and the buffers are created later by
		// createTDataType.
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
	public NAME32IArrayReader(TLinkAddress linkAddress) throws TineLinkException {
		super(linkAddress);
		// The queried size sets the buffer length; a value of 0 or less means it could not be
		// detected and is rejected.
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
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
	public NAME32IArrayReader(String fullDevicePath, int arraySize) {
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
	public NAME32IArrayReader(String fullDevicePath) throws TineLinkException {
		super(fullDevicePath);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
				new TLinkAddress(fullDevicePath));
		if (arraySize > 0) {
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public NAME32I[] getValues() throws TineLinkException {
		NAME32I[] result = null;

		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		result = outputBuffer;

		return result;
	}

	@Override
	protected synchronized void copyData() {
		int effectiveArraySize = inputBuffer.length;
		// Only a positive completion length below the buffer length trims: 10 slots with 3
		// delivered give 3 elements, with 12 or 0 all 10.
		int completionLength = getCompletionLength();
		if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
			effectiveArraySize = completionLength;
		}
		// Replacing outputBuffer rather than filling it keeps earlier returned arrays unchanged.
		outputBuffer = new NAME32I[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++) {
			outputBuffer[i] = new NAME32I(inputBuffer[i]);
		}
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public ArrayList<NAME32I> getValueList() throws TineLinkException {
		ArrayList<NAME32I> result = new ArrayList<NAME32I>(
				arraySize);

		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		// Reads the current outputBuffer, so the list follows the completion length and holds
		// copies of the input objects.
		NAME32I[] values = outputBuffer;
		for (int i = 0; i < values.length; i++) {
			result.add(values[i]);
		}

		return result;
	}

	private void createBuffers() {
		if (inputBuffer == null) {
			inputBuffer = new NAME32I[arraySize];

			for (int i = 0; i < inputBuffer.length; i++) {
				inputBuffer[i] = new NAME32I();
			}
		}
		copyData();
	}

	private NAME32I[] getInputBuffer() {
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
