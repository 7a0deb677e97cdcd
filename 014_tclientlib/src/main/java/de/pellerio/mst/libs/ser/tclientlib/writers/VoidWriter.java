package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * This is a tine write link implementation. For more information about tine
 * write links see ATineWriter.
 * 
 * See ATineWriter, ATineReader, ATineInfoReader
 * 
 */
public class VoidWriter extends ATineWriter {

	public VoidWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public VoidWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Sends an empty TDataType, so the write carries no payload. A nonzero result still becomes a
	 * TineLinkException.
	 */
	public synchronized void setValue() throws TineLinkException {

		// return value of writeData method is NOT the return value as defined
		// in the TLib. Please check documentation of ATineWriter for explanation.
		if (writeData(new TDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}

}
