/*
 * Sends arrays of INTINT values through ATineWriter's writeData, keeping the last array in a
 * reusable buffer. Both setters copy into outputBuffer, wrap it via createTDataType, and turn a
 * nonzero writeData result into a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

public class INTINTArrayWriter extends ATineWriter {
	/**
	 * Stays null until the first setter call. It is reallocated only when the incoming length
	 * differs, so same-size writes reuse one array.
	 */
	private INTINT[] outputBuffer = null;

	public INTINTArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public INTINTArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(INTINT[] newValues) throws TineLinkException {
		// A null newValues throws NullPointerException here. An empty array gives a zero-length
		// buffer that is still written.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new INTINT[newValues.length];
		}
		
		for (int i = 0; i < outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// The buffer is already updated when this write fails, so getArraySize then reports the
		// size of the failed attempt.
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	public synchronized void setValueList(List<INTINT> newValues) throws TineLinkException {
		int listSize = newValues.size();
		
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new INTINT[listSize];
		}
		
		int i = 0;
		
		for (INTINT value : newValues) {
			outputBuffer[i] = value;
			i++;
		}				
		
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	/**
	 * Returns 0 before any setter call; after setValueList with three items it returns 3.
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
		// The cast selects the TDataType constructor for compound objects.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);
		return result;
	}
}
