/*
 * Reads one NAME64DBL record over a link and keeps it in one-slot input and output arrays. The
 * constructors fill the input slot and pass that array to setup inside a TDataType. When
 * synchronous, getValue reads and copies before returning. A link error becomes a
 * TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBL;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME64DBLReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME64DBL[] inputBuffer = new NAME64DBL[ARRAY_SIZE];
	private NAME64DBL[] outputBuffer = new NAME64DBL[ARRAY_SIZE];

	public NAME64DBLReader(TLinkAddress linkAddress) {
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64DBLReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	public synchronized NAME64DBL getValue() throws TineLinkException {
		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Returns the copy from the last copyData, never the input element itself.
		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		// Each call builds a new object from the input element, so earlier returned values are not
		// replaced in place.
		outputBuffer[0] = new NAME64DBL(inputBuffer[0]);
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Runs before createTDataType, so the array given to setup already contains an element.
		inputBuffer[0] = new NAME64DBL();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// Passes the input array itself, the same one copyData reads, to TDataType.
		result = new TDataType((TCompoundDataObject[]) inputBuffer);

		return result;
	}
}
