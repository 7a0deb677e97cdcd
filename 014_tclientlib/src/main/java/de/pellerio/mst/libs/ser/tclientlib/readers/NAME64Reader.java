/*
 * Reads one NAME64 record over a link using one-slot input and output arrays. The constructors
 * fill the input slot and pass that array to setup inside a TDataType. When the reader is
 * synchronous, getValue reads and copies first. A link error becomes a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME64Reader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME64[] inputBuffer = new NAME64[ARRAY_SIZE];
	private NAME64[] outputBuffer = new NAME64[ARRAY_SIZE];

	public NAME64Reader(TLinkAddress linkAddress) {
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64Reader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	public synchronized NAME64 getValue() throws TineLinkException {
		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Returns the copy from the last copyData rather than the input element.
		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		// Makes a new object from the input element each time, so earlier returned values are not
		// replaced in place.
		outputBuffer[0] = new NAME64(inputBuffer[0]);
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Runs before createTDataType so the array passed to setup already holds an element.
		inputBuffer[0] = new NAME64();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// The input array itself, which copyData reads, is what TDataType receives.
		result = new TDataType((TCompoundDataObject[]) inputBuffer);

		return result;
	}
}
