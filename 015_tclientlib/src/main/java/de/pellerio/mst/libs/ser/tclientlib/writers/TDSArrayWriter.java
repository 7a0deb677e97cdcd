/*
 * Sends arrays of TDS values to the link address given at construction. setValues and setValueList
 * copy the caller's elements into a reused buffer, wrap it in a TDataType and call the inherited
 * writeData. A nonzero result throws a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.tine.types.TDS;

import java.util.List;

public class TDSArrayWriter extends ATineWriter {

	/**
	 * Null until the first set call, so getArraySize returns 0 before then. It keeps the last
	 * attempted values even when the write failed.
	 */
	TDS[] outputBuffer = null;        

	public TDSArrayWriter(TLinkAddress linkAddress) {		
		super(linkAddress);
	}

	public TDSArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}
	
	public synchronized void setValues(TDS[] newValues) throws TineLinkException {
		// A new array is allocated only when the length differs from the previous write, for
		// example 2 then 4 elements; equal lengths reuse it.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new TDS[newValues.length];
		}
		for (int i = 0; i < outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}
	    if (writeData(createTDataType()) != 0)  {
	    	throw new TineLinkException(getLinkStatus(), getErrorMessage());	        
	    }	
	}

	
	public synchronized void setValueList(List<TDS>  newValues) throws TineLinkException {
		int listSize = newValues.size();
		// The size is taken before iterating and is used to size the buffer that the loop fills.
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new TDS[listSize];
		}
		int i = 0;
		for (TDS value : newValues) {
			outputBuffer[i] = value;
			i++;
		}
	    if (writeData(createTDataType()) != 0)  {
	    	throw new TineLinkException(getLinkStatus(), getErrorMessage());	        
	    }	
	}
	
	public int getArraySize()  {	
		if (outputBuffer == null) {
			return 0;
		}		
		return outputBuffer.length;
	}
				
	/**
	 * The TDS buffer is passed as a TCompoundDataObject array, which is the form the TDataType
	 * constructor takes.
	 */
	private TDataType createTDataType() {
		TDataType result = null;		
		result = new TDataType((TCompoundDataObject[]) outputBuffer);
		return result;
	}

}
