package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32;

import java.util.ArrayList;

/**
 * Reads an array of NAME32; the TDataType fills inputBuffer and each copyData builds a new
 * outputBuffer.
 */
public class NAME32ArrayReader extends ATineReader {

	private int arraySize = 1;

	private NAME32[] inputBuffer = null;
	private NAME32[] outputBuffer = null;

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 * @param arraySize
	 *            expected array size
	 */
	public NAME32ArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		// For a size of 0 or less the buffers stay null and createTDataType creates them with the
		// default size of 1.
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
	public NAME32ArrayReader(TLinkAddress linkAddress) throws TineLinkException {
		super(linkAddress);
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
	public NAME32ArrayReader(String fullDevicePath, int arraySize) {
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
	public NAME32ArrayReader(String fullDevicePath) throws TineLinkException {
		super(fullDevicePath);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(
				new TLinkAddress(fullDevicePath));
		// A negative (unknown) size throws like the TLinkAddress variant; a size of 0 does not,
		// and createTDataType then creates the buffers with that size.
		if (arraySize < 0) {
			throw new TineLinkException(getLinkAddress(),
					TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
		if (arraySize > 0) {
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public NAME32[] getValues() throws TineLinkException {
		NAME32[] result = null;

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
		int completionLength = getCompletionLength();
		// A positive completion length shorter than the buffer trims the output: 100 slots with 40
		// delivered gives 40 elements, while 0 keeps all 100.
		if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
			effectiveArraySize = completionLength;
		}
		outputBuffer = new NAME32[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++) {
			outputBuffer[i] = new NAME32(inputBuffer[i]);
		}
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public ArrayList<NAME32> getValueList() throws TineLinkException {
		ArrayList<NAME32> result = new ArrayList<NAME32>(
				arraySize);

		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		// Like getValues, the list is read from the copy made by copyData, so it follows the
		// completion length and later reads do not change it.
		for (int i = 0; i < outputBuffer.length; i++) {
			result.add(outputBuffer[i]);
		}

		return result;
	}

	private void createBuffers() {
		if (inputBuffer == null) {
			inputBuffer = new NAME32[arraySize];

			for (int i = 0; i < inputBuffer.length; i++) {
				inputBuffer[i] = new NAME32();
			}
		}
		copyData();
	}

	private NAME32[] getInputBuffer() {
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
