/*
 * Reads one NAME8 record over a link using one-slot input and output arrays. The constructors fill
 * the input slot, then pass that array to setup through a TDataType. When the reader is
 * synchronous, getValue reads and copies first. A link error becomes a TineLinkException.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME8;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME8Reader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME8[] inputBuffer = new NAME8[ARRAY_SIZE];
	private NAME8[] outputBuffer = new NAME8[ARRAY_SIZE];

	public NAME8Reader(TLinkAddress linkAddress) {
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	public NAME8Reader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	public synchronized NAME8 getValue() throws TineLinkException {
		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Returns the copy made by the last copyData, never the input element.
		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		// Each call creates a new object from the input element, so a value returned earlier is
		// left as it was.
		outputBuffer[0] = new NAME8(inputBuffer[0]);
	}

	/********************************************************************
	 * Private methods
	 ********************************************************************/

	private void createBuffers() {
		// Must run before createTDataType so the array given to setup holds an element rather than
		// null.
		inputBuffer[0] = new NAME8();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;
		// Hands the input array itself, the one copyData reads, to TDataType.
		result = new TDataType((TCompoundDataObject[]) inputBuffer);

		return result;
	}
}
