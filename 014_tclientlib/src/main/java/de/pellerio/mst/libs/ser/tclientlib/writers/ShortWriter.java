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
public class ShortWriter extends ATineWriter {

	private static final int ARRAY_SIZE = 1;
	/**
	 * This one-element buffer is reused by every call, so after a failed write it still holds the
	 * attempted value.
	 */
	private short outputBuffer[] = new short[ARRAY_SIZE];

	public ShortWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public ShortWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValue(short newValue) throws TineLinkException {

		outputBuffer[0] = newValue;

		// return value of writeData method is NOT the return value as defined
		// in the TLib. Please check documentation of ATineWriter for explanation.
		if (writeData(createTDataType()) != 0) {
			// Link status and error message are read right after the failed write.
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}

	/**
	 * Helper method to create the TDataType from the output buffer.
	 * 
	 * @return TDataType
	 */
	private TDataType createTDataType() {
		TDataType result = null;

		// Only the one-element array is sent, so each write carries a single short.
		result = new TDataType(outputBuffer);

		return result;
	}
}
