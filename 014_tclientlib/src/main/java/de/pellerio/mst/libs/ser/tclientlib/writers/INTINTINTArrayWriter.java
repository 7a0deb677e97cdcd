/*
 * Writes arrays of INTINTINT values through ATineWriter's writeData, reusing one outputBuffer
 * across calls. Each setter fills the buffer, builds a TDataType over it with createTDataType, and
 * throws TineLinkException when writeData returns nonzero.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

public class INTINTINTArrayWriter extends ATineWriter {
	/**
	 * Null before the first write. It is resized only when the new count differs from the current
	 * length.
	 */
	private INTINTINT[] outputBuffer = null;

	public INTINTINTArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public INTINTINTArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(INTINTINT[] newValues) throws TineLinkException {
		// Passing null throws NullPointerException on newValues.length, before anything is
		// written.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new INTINTINT[newValues.length];
		}
		
		// The loop runs to the buffer length, which now equals newValues.length, so every element
		// is copied.
		for (int i = 0; i < outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	public synchronized void setValueList(List<INTINTINT> newValues) throws TineLinkException {
		int listSize = newValues.size();
		
		// For example, two writes of 10 items share one array, and a later write of 3 allocates a
		// new one.
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new INTINTINT[listSize];
		}
		
		int i = 0;
		
		for (INTINTINT value : newValues) {
			outputBuffer[i] = value;
			i++;
		}				
		
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	/**
	 * Returns 0 until a setter has run. The buffer is filled before writing, so a failed write
	 * still changes this value.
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
		// The cast directs the call to the compound-object TDataType constructor.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);
		return result;
	}	

}
