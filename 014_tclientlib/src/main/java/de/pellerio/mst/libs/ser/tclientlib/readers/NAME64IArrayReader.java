/*
 * Reads an array of NAME64I records over a link and gives callers fresh copies. Each constructor
 * sizes and fills inputBuffer, then hands that array to setup through a TDataType. When
 * synchronous, getValues and getValueList read and copy first. A link error becomes a
 * TineLinkException. copyData rebuilds outputBuffer from inputBuffer, trimmed to the completion
 * length.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64I;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

public class NAME64IArrayReader extends ATineReader {

	/**
	 * Element count for allocation and list capacity; it stays 1 when a constructor receives zero
	 * or less.
	 */
	private int arraySize = 1;

	private NAME64I[] inputBuffer = null;
	private NAME64I[] outputBuffer = null;

	/**
	 * With a size of zero or less, createBuffers is skipped here, but getInputBuffer creates the
	 * buffers during createTDataType, leaving a one-element reader.
	 */
	public NAME64IArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}

		setup(createTDataType());
	}

	public NAME64IArrayReader(TLinkAddress linkAddress) throws TineLinkException {
		super(linkAddress);
		// Takes the size from the link. Zero or less aborts construction with UNKNOWN_ARRAY_SIZE.
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
		if (arraySize <= 0)
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64IArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}

		setup(createTDataType());
	}

	public NAME64IArrayReader(String fullDevicePath) throws TineLinkException {
		super(fullDevicePath);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
		if (arraySize <= 0)
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64I[] getValues() throws TineLinkException {
		NAME64I[] result = null;
		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// Hands out the array itself. copyData replaces the field with a new array, so an earlier
		// result is not rewritten by later copies.
		result = outputBuffer;
		return result;
	}

	@Override
	protected synchronized void copyData() {
		int effectiveArraySize = inputBuffer.length;
		int completionLength = getCompletionLength();

		// Example: 8 input slots with completion length 3 give 3 copies; a completion length of 0
		// or 20 keeps all 8.
		if ((completionLength > 0) && (completionLength < effectiveArraySize))
			effectiveArraySize = completionLength;

		outputBuffer = new NAME64I[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++) {
			outputBuffer[i] = new NAME64I(inputBuffer[i]);
		}
	}

	public ArrayList<NAME64I> getValueList() throws TineLinkException {
		ArrayList<NAME64I> result = new ArrayList<NAME64I>(arraySize);
		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// The local reference keeps the loop on one array even if copyData swaps the field
		// meanwhile.
		NAME64I[] values = outputBuffer;
		for (int i = 0; i < values.length; i++) {
			result.add(values[i]);
		}
		return result;
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Allocates only once, keeping the array already passed to TDataType in place. Each slot
		// is filled so copyData never copies a null.
		if (inputBuffer == null) {
			inputBuffer = new NAME64I[arraySize];
			for (int i = 0; i < inputBuffer.length; i++) {
				inputBuffer[i] = new NAME64I();
			}
		}
		copyData();
	}

	private NAME64I[] getInputBuffer() {
		if (inputBuffer == null) {
			createBuffers();
		}
		return inputBuffer;
	}

	private TDataType createTDataType() {
		TDataType result;
		// Passes the input array itself to TDataType, so the array given to setup is the one
		// copyData reads from.
		result = new TDataType((TCompoundDataObject[]) getInputBuffer());

		return result;
	}

}
