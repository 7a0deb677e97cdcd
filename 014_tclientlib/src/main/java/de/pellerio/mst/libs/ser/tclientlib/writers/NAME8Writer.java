package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME8;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * This is a tine write link implementation. For more information about tine
 * write links see ATineWriter.
 * 
 * See ATineWriter, ATineReader, ATineInfoReader
 * 
 */
public class NAME8Writer extends ATineWriter {

	private static final int ARRAY_SIZE = 1;
	/**
	 * This one-element buffer is reused by every call. After a failed write it still holds the
	 * value that was attempted.
	 */
	private NAME8 outputBuffer[] = new NAME8[ARRAY_SIZE];

	public NAME8Writer(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public NAME8Writer(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValue(NAME8 newValue) throws TineLinkException {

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

		// The cast selects the TDataType constructor for compound objects.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);

		return result;
	}
}
