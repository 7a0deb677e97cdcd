/*
 * Reads an array of NAME8 records over a link and hands out fresh copies. Each constructor sizes
 * and fills inputBuffer, then passes that array to setup through a TDataType. When synchronous,
 * getValues and getValueList read and copy first. A link error becomes a TineLinkException.
 * copyData rebuilds outputBuffer from inputBuffer, cut to the completion length.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME8;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

public class NAME8ArrayReader extends ATineReader {

	/**
	 * Element count for allocation and list capacity; it remains 1 when a constructor is given
	 * zero or less.
	 */
	private int arraySize = 1;

	private NAME8[] inputBuffer = null;
	private NAME8[] outputBuffer = null;

	/**
	 * A size of zero or less skips createBuffers here. createTDataType then builds the buffers
	 * through getInputBuffer, giving a one-element reader.
	 */
	public NAME8ArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}

		setup(createTDataType());
	}

	public NAME8ArrayReader(TLinkAddress linkAddress) throws TineLinkException {
		super(linkAddress);
		// Reads the size from the link. Zero or less stops construction with UNKNOWN_ARRAY_SIZE.
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
		if (arraySize <= 0)
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		createBuffers();
		setup(createTDataType());
	}

	public NAME8ArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}

		setup(createTDataType());
	}

	public NAME8ArrayReader(String fullDevicePath) throws TineLinkException {
		super(fullDevicePath);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
		if (arraySize <= 0)
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		createBuffers();
		setup(createTDataType());
	}

	public NAME8[] getValues() throws TineLinkException {
		NAME8[] result = null;
		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// Returns the array itself. copyData always allocates a fresh one, so an array returned
		// earlier is not overwritten.
		result = outputBuffer;
		return result;
	}

	@Override
	protected synchronized void copyData() {
		int effectiveArraySize = inputBuffer.length;
		int completionLength = getCompletionLength();

		// Example: 5 input slots and completion length 2 give 2 copies; a completion length of 0
		// or 7 keeps all 5.
		if ((completionLength > 0) && (completionLength < effectiveArraySize))
			effectiveArraySize = completionLength;

		outputBuffer = new NAME8[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++) {
			outputBuffer[i] = new NAME8(inputBuffer[i]);
		}
	}

	public ArrayList<NAME8> getValueList() throws TineLinkException {
		ArrayList<NAME8> result = new ArrayList<NAME8>(arraySize);
		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// The list holds the same element objects as outputBuffer, not further copies.
		for (int i = 0; i < outputBuffer.length; i++) {
			result.add(outputBuffer[i]);
		}
		return result;
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Allocates only on the first call, so the array already registered with TDataType stays
		// in place. Each slot gets an empty element, so copyData never copies a null.
		if (inputBuffer == null) {
			inputBuffer = new NAME8[arraySize];
			for (int i = 0; i < inputBuffer.length; i++) {
				inputBuffer[i] = new NAME8();
			}
		}
		copyData();
	}

	private NAME8[] getInputBuffer() {
		if (inputBuffer == null) {
			createBuffers();
		}
		return inputBuffer;
	}

	private TDataType createTDataType() {
		TDataType result;
		// Passes the input array itself to TDataType; copyData reads from this same array.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());

		return result;
	}

}
