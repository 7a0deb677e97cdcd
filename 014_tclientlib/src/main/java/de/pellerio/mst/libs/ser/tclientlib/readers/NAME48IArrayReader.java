/*
 * Reads an array-valued property into NAME48I elements. Constructors fix the array size, fill an
 * input array with empty NAME48I objects and register it through setup as the TDataType of the
 * base reader. copyData turns that input into a new output array, cut to the completion length
 * when that length is positive and smaller. The two getters trigger a read and copy only in
 * synchronous mode, then raise the base reader's error state as a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48I;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

public class NAME48IArrayReader extends ATineReader {
	
	/**
	 * Keeps its default of 1 whenever an explicit size is not positive, which is the size
	 * getInputBuffer then uses.
	 */
	private int arraySize = 1;
	private NAME48I[] inputBuffer = null;
	private NAME48I[] outputBuffer = null;

	/**
	 * With arraySize 0 or -3, createBuffers is skipped here, and the one-element buffers are
	 * created later inside createTDataType.
	 */
	public NAME48IArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	public NAME48IArrayReader(TLinkAddress linkAddress) throws TineLinkException {
		super(linkAddress);

		// Unlike the sized constructors, an unknown or non-positive queried size is an error
		// rather than a fallback to one element.
		this.arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);

		if (arraySize <= 0) {
			throw new TineLinkException(this.getLinkAddress(),
					TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
		createBuffers();
		setup(createTDataType());
	}

	public NAME48IArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	public NAME48IArrayReader(String fullDevicePath) throws TineLinkException {
		super(fullDevicePath);
		this.arraySize = TineQueryUtils.getInstance()
				.getPropertyArraySize(new TLinkAddress(fullDevicePath));
		if (arraySize <= 0) {
			throw new TineLinkException(this.getLinkAddress(),
					TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
		createBuffers();
		setup(createTDataType());
	}

	public NAME48I[] getValues() throws TineLinkException {
		NAME48I[] result = null;
		if (isSynchronous()) {
			readData();
			copyData();
		}
		// Tested after reading, so a synchronous read that failed raises an exception rather than
		// returning stale data.
		if (hasError()) {
			throw new TineLinkException(this.getLinkAddress(), this
					.getLinkStatus(), this.getErrorMessage());
		}
		result = outputBuffer;
		return result;

	}

	protected synchronized void copyData() {

		// Example: input length 8 and completion length 3 give a 3-element output; a completion
		// length of 0, or of 8 or more, keeps 8.
		int effectiveArraySize = inputBuffer.length;

		int completionLength = getCompletionLength();
		if (completionLength > 0 && completionLength < effectiveArraySize) {
			effectiveArraySize = completionLength;
		}

		// Replaces the reference on every call, so arrays handed out earlier keep their contents.
		outputBuffer = new NAME48I[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++) {
			outputBuffer[i] = new NAME48I(inputBuffer[i]);
		}

	}

	public ArrayList<NAME48I> getValueList() throws TineLinkException {
		// arraySize only sets the initial capacity; the list holds as many elements as
		// outputBuffer.
		ArrayList<NAME48I> result = new ArrayList<NAME48I>(arraySize);
		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(this.getLinkAddress(), this.getLinkStatus(),
					this.getErrorMessage());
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
			inputBuffer = new NAME48I[arraySize];
			for (int i = 0; i < inputBuffer.length; i++) {
				inputBuffer[i] = new NAME48I();
			}
		}

		// Called even if the input array already existed, so outputBuffer exists as soon as
		// buffers do.
		copyData();
	}

	private NAME48I[] getInputBuffer() {

		if (inputBuffer == null) {
			createBuffers();
		}

		return inputBuffer;
	}

	private TDataType createTDataType() {
		TDataType result = null;

		// The cast through Object lets the NAME48I array be passed as TCompoundDataObject[]. It is
		// checked at runtime only, and the array is the same object that copyData reads from.
		result = new TDataType((TCompoundDataObject[]) (Object) getInputBuffer());

		return result;
	}

}
