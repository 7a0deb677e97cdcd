/*
 * Reads one NAME64DBLDBL record over a link and keeps it in one-slot input and output arrays. The
 * constructors fill the input slot and register that array with setup through a TDataType. When
 * the reader is synchronous, getValue reads and copies first. A link error becomes a
 * TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME64DBLDBLReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME64DBLDBL[] inputBuffer = new NAME64DBLDBL[ARRAY_SIZE];
	private NAME64DBLDBL[] outputBuffer = new NAME64DBLDBL[ARRAY_SIZE];

	public NAME64DBLDBLReader(TLinkAddress linkAddress) {
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64DBLDBLReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	public synchronized NAME64DBLDBL getValue() throws TineLinkException {
		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Returns the copy made by the last copyData rather than the input element.
		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		// Creates a new object from the input element each time, so a value handed out earlier
		// stays as it was after later copies.
		outputBuffer[0] = new NAME64DBLDBL(inputBuffer[0]);
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Must precede createTDataType so the array passed to setup holds an element, not null.
		inputBuffer[0] = new NAME64DBLDBL();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// The input array itself goes to TDataType; copyData reads slot 0 of this same array.
		result = new TDataType((TCompoundDataObject[]) inputBuffer);

		return result;
	}
}
