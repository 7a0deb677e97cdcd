package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Sends a single int by storing it in a one-element int array and passing it to ATineWriter's
 * writeData. A nonzero result is raised as TineLinkException with the link address, status and
 * error message.
 */
public class IntWriter extends ATineWriter{
	private final static int ARRAY_SIZE = 1; 
	/**
	 * Allocated once and starts as [0], but it is only sent after setValue sets slot 0.
	 */
	private int[] outputBuffer = new int[ARRAY_SIZE];
	
	public IntWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public IntWriter(String fullDevicePath) {
		super(fullDevicePath);
	}	
	
	public synchronized void setValue(int newValue) throws TineLinkException {
		// For example, setValue(5) makes the buffer [5] before the write.
		outputBuffer[0] = newValue;
		
		// Synchronized so two threads cannot overwrite slot 0 between assignment and write.
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}		
	}

	private TDataType createTDataType() {
		TDataType result = null;
		result = new TDataType(outputBuffer);
		
		return result;
	}
}
