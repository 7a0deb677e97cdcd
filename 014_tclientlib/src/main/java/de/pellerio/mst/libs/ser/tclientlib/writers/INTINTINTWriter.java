/*
 * Sends one INTINTINT value at a time by storing it in a one-element array handed to ATineWriter's
 * writeData. A nonzero return is turned into a TineLinkException with the link address, status and
 * error message.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTINT;
import de.pellerio.tine.types.TCompoundDataObject;

public class INTINTINTWriter extends ATineWriter {
	private final static int ARRAY_SIZE = 1;
	/**
	 * Created once with length 1. setValue reuses it by overwriting index 0.
	 */
	private INTINTINT[] outputBuffer = new INTINTINT[ARRAY_SIZE];

	public INTINTINTWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public INTINTINTWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValue(INTINTINT newValue)
			throws TineLinkException {
		outputBuffer[0] = newValue;

		// Synchronized so concurrent setValue calls cannot swap slot 0 before the write sends it.
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// The cast selects the TDataType constructor for compound objects.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);

		return result;
	}
}
