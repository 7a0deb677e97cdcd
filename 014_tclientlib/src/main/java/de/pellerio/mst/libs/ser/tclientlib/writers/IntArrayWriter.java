/*
 * Writes int arrays through ATineWriter's writeData, copying each input into a reusable primitive
 * buffer. setValues takes an int[] and setValueList a List of Integer; both build a TDataType from
 * the buffer and throw TineLinkException on a nonzero writeData result.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.List;

public class IntArrayWriter extends ATineWriter {
	/**
	 * Null before any write. It is reallocated only when the element count changes.
	 */
	private int[] outputBuffer = null;

	public IntArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public IntArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(int[] newValues) throws TineLinkException {
		// Passing null throws NullPointerException here. An empty array still produces a write of
		// zero elements.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new int[newValues.length];
		}
		
		for (int i = 0; i < outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	public synchronized void setValueList(List<Integer> newValues) throws TineLinkException {
		int listSize = newValues.size();
		
		if (outputBuffer == null || listSize != outputBuffer.length) {
			// For example, List.of(1, 2, 3) makes a three-element buffer holding 1, 2 and 3.
			outputBuffer = new int[listSize];
		}
		
		int i = 0;
		
		for (Integer value : newValues) {
			// Auto-unboxing throws NullPointerException on a null list element, leaving the buffer
			// partly overwritten and nothing written.
			outputBuffer[i] = value;
			i++;
		}				
		
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	/**
	 * Returns 0 before the first setter call. Otherwise it returns the length of the last buffer
	 * filled, even if that write failed.
	 */
	public int getArraySize() {
		int result = 0;
		
		if (outputBuffer != null) {
			result = outputBuffer.length;
		}
		
		return result;
	}

	private TDataType createTDataType() {
		TDataType result = null;
		result = new TDataType(outputBuffer);
		return result;
	}
}
