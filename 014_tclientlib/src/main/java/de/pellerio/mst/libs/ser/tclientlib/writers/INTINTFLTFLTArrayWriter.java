/*
 * Writes arrays of INTINTFLTFLT values through ATineWriter's writeData. setValues and setValueList
 * both fill a shared outputBuffer, wrap it in a new TDataType, and raise TineLinkException with
 * the link address, status and error message when writeData returns nonzero.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTFLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

public class INTINTFLTFLTArrayWriter extends ATineWriter {
	/**
	 * Null until first use. It is reallocated only on a length change: writing 4 items, then 4
	 * again, reuses the array, while 5 replaces it.
	 */
	private INTINTFLTFLT[] outputBuffer = null;

	public INTINTFLTFLTArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public INTINTFLTFLTArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(INTINTFLTFLT[] newValues) throws TineLinkException {
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new INTINTFLTFLT[newValues.length];
		}
		
		// Copies element references, not INTINTFLTFLT objects, so later changes to those objects
		// show up in the buffer.
		for (int i = 0; i < outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	public synchronized void setValueList(List<INTINTFLTFLT> newValues) throws TineLinkException {
		int listSize = newValues.size();
		
		// An empty list leaves a zero-length buffer that is still sent.
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new INTINTFLTFLT[listSize];
		}
		
		int i = 0;
		
		for (INTINTFLTFLT value : newValues) {
			outputBuffer[i] = value;
			i++;
		}				
		
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	/**
	 * Reports 0 before any write, otherwise the length of the last buffer filled, whether or not
	 * its write succeeded.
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
