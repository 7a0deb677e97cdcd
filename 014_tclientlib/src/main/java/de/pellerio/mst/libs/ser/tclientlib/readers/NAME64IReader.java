/*
 * Reads one NAME64I record over a link using one-slot input and output arrays. The constructors
 * fill the input slot, then register that array with setup through a TDataType. When the reader is
 * synchronous, getValue reads and copies first. A link error becomes a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64I;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME64IReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME64I[] inputBuffer = new NAME64I[ARRAY_SIZE];
	private NAME64I[] outputBuffer = new NAME64I[ARRAY_SIZE];

	public NAME64IReader(TLinkAddress linkAddress) {
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64IReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	public synchronized NAME64I getValue() throws TineLinkException {
		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Returns the copy made by the last copyData, not the input element.
		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		// A new object is built from the input element on every call, so values returned before
		// stay unchanged.
		outputBuffer[0] = new NAME64I(inputBuffer[0]);
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Must come before createTDataType so the array given to setup holds an element instead of
		// null.
		inputBuffer[0] = new NAME64I();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// Hands the input array itself to TDataType; copyData reads slot 0 of this same array.
		result = new TDataType((TCompoundDataObject[]) inputBuffer);

		return result;
	}
}
