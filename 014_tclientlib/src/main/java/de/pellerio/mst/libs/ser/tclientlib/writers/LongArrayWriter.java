/*
 * Writes long arrays through ATineWriter's writeData, reusing a primitive buffer between calls.
 * Either setter copies its input into outputBuffer, wraps it with createTDataType, and throws
 * TineLinkException when writeData reports nonzero.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.List;

public class LongArrayWriter extends ATineWriter {
	/**
	 * Null until the first write. A new array is made only when the count of values changes.
	 */
	private long[] outputBuffer = null;

	public LongArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public LongArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(long[] newValues) throws TineLinkException {
		// A null argument throws NullPointerException. A zero-length array is still copied and
		// written.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new long[newValues.length];
		}
		
		for (int i = 0; i < outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	public synchronized void setValueList(List<Long> newValues) throws TineLinkException {
		int listSize = newValues.size();
		
		if (outputBuffer == null || listSize != outputBuffer.length) {
			// For example, writing 8 values and then 8 again reuses the buffer, while 2 values
			// replaces it.
			outputBuffer = new long[listSize];
		}
		
		int i = 0;
		
		for (Long value : newValues) {
			// Unboxing a null Long throws NullPointerException, after earlier slots are already
			// overwritten and before any write.
			outputBuffer[i] = value;
			i++;
		}				
		
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	/**
	 * Gives 0 before any setter call. The buffer is updated before writing, so a failed write
	 * still changes this result.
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
