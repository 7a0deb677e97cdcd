/*
 * Reads one NAME32 value over a link. A one-element input array is wrapped in a TDataType for
 * setup, and getValue hands out a separate object built from that element. It reads and copies
 * first only when the reader is synchronous; otherwise it returns the copy from the last copyData.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32;

public class NAME32Reader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME32[] inputBuffer = new NAME32[ARRAY_SIZE];
	private NAME32[] outputBuffer = new NAME32[ARRAY_SIZE];

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 */
	public NAME32Reader(TLinkAddress linkAddress) {
		super(linkAddress);
		// createBuffers must run before setup, because createTDataType wraps inputBuffer and needs
		// its element in place.
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Constructor
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 */
	public NAME32Reader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public synchronized NAME32 getValue() throws TineLinkException {

		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		// Each call builds a fresh object, so a returned value is never the element the TDataType
		// holds.
		outputBuffer[0] = new NAME32(inputBuffer[0]);
	}

	private void createBuffers() {
		inputBuffer[0] = new NAME32();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;

		result = new TDataType(inputBuffer);

		return result;
	}
}
