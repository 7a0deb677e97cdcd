/*
 * Writes arrays of NAME16DBLDBL values through ATineWriter's writeData, reusing one outputBuffer.
 * setValues and setValueList copy their input into it, createTDataType wraps it, and a nonzero
 * writeData result is raised as a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

public class NAME16DBLDBLArrayWriter extends ATineWriter {
	/**
	 * Null before the first write. It is reallocated only when the new length differs from the
	 * current one.
	 */
	private NAME16DBLDBL[] outputBuffer = null;

	public NAME16DBLDBLArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public NAME16DBLDBLArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(NAME16DBLDBL[] newValues) throws TineLinkException {
		// Passing null throws NullPointerException before anything is sent. An empty array still
		// leads to a write.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new NAME16DBLDBL[newValues.length];
		}
		
		for (int i = 0; i < outputBuffer.length; i++) {
			// Element references are copied, so the buffer shares the caller's NAME16DBLDBL
			// objects.
			outputBuffer[i] = newValues[i];
		}

		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	public synchronized void setValueList(List<NAME16DBLDBL> newValues) throws TineLinkException {
		int listSize = newValues.size();
		
		// For example, after writing 5 entries, a list of 5 reuses the array and a list of 7
		// replaces it.
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new NAME16DBLDBL[listSize];
		}
		
		int i = 0;
		
		for (NAME16DBLDBL value : newValues) {
			outputBuffer[i] = value;
			i++;
		}				
		
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}
	
	/**
	 * Returns 0 before any setter call. Because the buffer is filled before writing, a failed
	 * write still updates this size.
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
		// The cast routes the call to the compound-object TDataType constructor.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);
		return result;
	}	
}
