/*
 * Reads one NAME64DBLDBLDBL record over a link and keeps it in one-slot input and output arrays.
 * The constructors fill the input slot, then pass that array to setup through a TDataType. When
 * the reader is synchronous, getValue reads and copies before returning. A link error becomes a
 * TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME64DBLDBLDBLReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME64DBLDBLDBL[] inputBuffer = new NAME64DBLDBLDBL[ARRAY_SIZE];
	private NAME64DBLDBLDBL[] outputBuffer = new NAME64DBLDBLDBL[ARRAY_SIZE];

	public NAME64DBLDBLDBLReader(TLinkAddress linkAddress) {
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	public NAME64DBLDBLDBLReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	public synchronized NAME64DBLDBLDBL getValue() throws TineLinkException {
		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Returns the copy made by the last copyData, not the element held in inputBuffer.
		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		// Builds a new object from the input element on each call, so a value returned earlier is
		// left untouched by later copies.
		outputBuffer[0] = new NAME64DBLDBLDBL(inputBuffer[0]);
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Runs before createTDataType so the array given to setup already holds an element rather
		// than null.
		inputBuffer[0] = new NAME64DBLDBLDBL();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// Hands the input array itself to TDataType; copyData reads slot 0 of this same array.
		result = new TDataType((TCompoundDataObject[]) inputBuffer);

		return result;
	}
}
