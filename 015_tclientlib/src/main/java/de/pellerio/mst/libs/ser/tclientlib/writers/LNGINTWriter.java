/*
 * Sends a single LNGINT value to the link address given at construction. setValue stores the value
 * in slot 0 of a one-element buffer, wraps the buffer in a TDataType and hands it to the inherited
 * writeData. A nonzero return code is thrown as a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.LNGINT;
import de.pellerio.tine.types.TCompoundDataObject;

public class LNGINTWriter extends ATineWriter {

	private static final int ARRAY_SIZE = 1;
	/**
	 * Allocated once and reused, so each call replaces the previous value.
	 */
	LNGINT[] outputBuffer = new LNGINT[ARRAY_SIZE];        

	public LNGINTWriter(TLinkAddress linkAddress) {		
		super(linkAddress);
	}

	public LNGINTWriter(String fullDevicePath) {
		super(fullDevicePath);
	}
	
	public synchronized void setValue(LNGINT newValue) throws TineLinkException {
		outputBuffer[0] = newValue;
	    if (writeData(createTDataType()) != 0)  {
	    	throw new TineLinkException(getLinkStatus(), getErrorMessage());	        
	    }	
	}

	private TDataType createTDataType() {
		TDataType result = null;		
		result = new TDataType((TCompoundDataObject[]) outputBuffer);
		return result;
	}

}
