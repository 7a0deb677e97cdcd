/*
 * Sends a single INTINTFLTFLT value by placing it in a one-element array and passing that to
 * ATineWriter's writeData. A nonzero result becomes a TineLinkException carrying the link address,
 * status and error message.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTFLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

public class INTINTFLTFLTWriter extends ATineWriter {
	private final static int ARRAY_SIZE = 1;
	/**
	 * Allocated once and reused. Each setValue overwrites slot 0, so every write sends exactly one
	 * element.
	 */
	private INTINTFLTFLT[] outputBuffer = new INTINTFLTFLT[ARRAY_SIZE];

	public INTINTFLTFLTWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public INTINTFLTFLTWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValue(INTINTFLTFLT newValue)
			throws TineLinkException {
		outputBuffer[0] = newValue;

		// Synchronization keeps another setValue from replacing slot 0 between the assignment and
		// this write.
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// The cast picks the TDataType constructor taking compound objects.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);

		return result;
	}
}
