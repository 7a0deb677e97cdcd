/*
 * Sends a single NAME16DBLDBL value by placing it in a one-element array passed to ATineWriter's
 * writeData. A nonzero return from writeData is turned into a TineLinkException with the link
 * address, status and error message.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME16DBLDBLWriter extends ATineWriter {
	private final static int ARRAY_SIZE = 1;
	/**
	 * Created once with one slot. Every setValue overwrites index 0, so each write carries exactly
	 * one element.
	 */
	private NAME16DBLDBL[] outputBuffer = new NAME16DBLDBL[ARRAY_SIZE];

	public NAME16DBLDBLWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	public NAME16DBLDBLWriter(String fullDevicePath) {
		super(fullDevicePath);
	}	
	
	public synchronized void setValue(NAME16DBLDBL newValue) throws TineLinkException {
		outputBuffer[0] = newValue;
		
		// Synchronization keeps slot 0 from being replaced by another caller before this write
		// completes.
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}		
	}	
	
	private TDataType createTDataType() {
		TDataType result = null;
		// The cast selects the TDataType constructor for compound objects.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);
		
		return result;
	}
}
