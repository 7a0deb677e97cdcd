/*
 * Writes arrays of NAME16 values through ATineWriter's writeData. Both setters fill a reused
 * outputBuffer, build a fresh TDataType over it, and throw TineLinkException with the link
 * address, status and error message if writeData returns nonzero.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

public class NAME16ArrayWriter extends ATineWriter{
	/**
	 * Null until a setter runs. It keeps its identity across writes of equal length and is
	 * replaced when the length differs.
	 */
	private NAME16[] outputBuffer = null;
	
	public NAME16ArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public NAME16ArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}
	
	public synchronized void setValues(NAME16[] newValues) throws TineLinkException {
		// A null newValues throws NullPointerException here. An empty array is still written as
		// zero elements.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new NAME16[newValues.length];
		}
		
		for (int i = 0; i < outputBuffer.length; i++) {
			// Stores references to the caller's NAME16 objects rather than copies.
			outputBuffer[i] = newValues[i];
		}

		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	public synchronized void setValueList(List<NAME16> newValues) throws TineLinkException {
		int listSize = newValues.size();
		
		// For example, a list of 6 names after a previous array of 6 reuses the buffer.
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new NAME16[listSize];
		}
		
		int i = 0;
		
		for (NAME16 value : newValues) {
			outputBuffer[i] = value;
			i++;
		}				
		
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	/**
	 * Returns 0 before any setter call, else the length of the last filled buffer, whether or not
	 * that write succeeded.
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
		// The cast makes the compound-object TDataType constructor apply.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);
		return result;
	}	
}
