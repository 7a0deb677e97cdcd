package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.tine.types.USTRING;

/**
 * This is a tine write link implementation. For more information about tine
 * write links see ATineWriter.
 * 
 * See ATineWriter, ATineReader, ATineInfoReader
 * 
 */
public class USTRINGWriter extends ATineWriter {

	private static final int ARRAY_SIZE = 1;
	/**
	 * This one-element buffer is reused by every call. After a failed write it still holds the
	 * value that was attempted.
	 */
	private USTRING outputBuffer[] = new USTRING[ARRAY_SIZE];

	public USTRINGWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public USTRINGWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValue(USTRING newValue) throws TineLinkException {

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
