/*
 * Reads an array of NAME64DBLDBLDBL records over a link and gives callers fresh copies of them.
 * Each constructor sizes and fills inputBuffer, then passes that same array to setup through a
 * TDataType. When the reader is synchronous, getValues and getValueList read first and then copy.
 * A link error becomes a TineLinkException. copyData rebuilds outputBuffer from inputBuffer,
 * trimmed to the completion length, so each copy produces a new array.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

public class NAME64DBLDBLDBLArrayReader extends ATineReader {

	/**
	 * Element count used for allocation and list capacity; it stays 1 when a constructor is given
	 * a size of zero or less.
	 */
	private int arraySize = 1;

	private NAME64DBLDBLDBL[] inputBuffer = null;
	private NAME64DBLDBLDBL[] outputBuffer = null;

	/**
	 * A size of zero or less skips createBuffers here. createTDataType still builds the buffers
	 * through getInputBuffer, so the reader falls back to one element.
	 */
	public NAME64DBLDBLDBLArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}

		setup(createTDataType());
	}

	public NAME64DBLDBLDBLArrayReader(TLinkAddress linkAddress) throws TineLinkException {
		super(linkAddress);
		// Asks the link for the property's length. A result of zero or less stops construction
		// with UNKNOWN_ARRAY_SIZE instead of guessing a size.
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
		if (arraySize <= 0)
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64DBLDBLDBLArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}

		setup(createTDataType());
	}

	public NAME64DBLDBLDBLArrayReader(String fullDevicePath) throws TineLinkException {
		super(fullDevicePath);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
		if (arraySize <= 0)
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64DBLDBLDBL[] getValues() throws TineLinkException {
		NAME64DBLDBLDBL[] result = null;
		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// Returns the array itself. copyData always allocates a new array, so an array handed out
		// earlier is not overwritten by later copies.
		result = outputBuffer;
		return result;
	}

	@Override
	protected synchronized void copyData() {
		int effectiveArraySize = inputBuffer.length;
		int completionLength = getCompletionLength();

		// Example: a 10-element input with completion length 4 yields 4 copies; a completion
		// length of 0 or 12 keeps all 10.
		if ((completionLength > 0) && (completionLength < effectiveArraySize))
			effectiveArraySize = completionLength;

		outputBuffer = new NAME64DBLDBLDBL[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++) {
			outputBuffer[i] = new NAME64DBLDBLDBL(inputBuffer[i]);
		}
	}

	public ArrayList<NAME64DBLDBLDBL> getValueList() throws TineLinkException {
		ArrayList<NAME64DBLDBLDBL> result = new ArrayList<NAME64DBLDBLDBL>(arraySize);
		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// Holding the array in a local keeps the loop on one array even if copyData replaces the
		// field meanwhile.
		NAME64DBLDBLDBL[] values = outputBuffer;
		for (int i = 0; i < values.length; i++) {
			result.add(values[i]);
		}
		return result;
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Allocates only once, so the array already given to TDataType is never swapped out. Each
		// slot gets an empty element, so copyData never copies a null.
		if (inputBuffer == null) {
			inputBuffer = new NAME64DBLDBLDBL[arraySize];
			for (int i = 0; i < inputBuffer.length; i++) {
				inputBuffer[i] = new NAME64DBLDBLDBL();
			}
		}
		copyData();
	}

	private NAME64DBLDBLDBL[] getInputBuffer() {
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
