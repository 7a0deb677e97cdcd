/*
 * Reads a single NAME16I value through a one-element input array that setup passes to the base
 * class as a TDataType. getValue returns an object copied out of that array. It reads and copies
 * on each call only when the reader is synchronous; otherwise it returns the result of the last
 * copyData.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16I;

public class NAME16IReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME16I[] inputBuffer = new NAME16I[ARRAY_SIZE];
	private NAME16I[] outputBuffer = new NAME16I[ARRAY_SIZE];

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 */
	public NAME16IReader(TLinkAddress linkAddress) {
		super(linkAddress);
		// createBuffers runs first so the array given to createTDataType already holds an element
		// and outputBuffer[0] is not null before any read.
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Constructor
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 */
	public NAME16IReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public synchronized NAME16I getValue() throws TineLinkException {

		if (isSynchronous()) {
			readData();
			copyData();
		}

		// The check comes after the read, so a failed synchronous read throws instead of returning
		// a value.
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		outputBuffer[0] = new NAME16I(inputBuffer[0]);
	}

	private void createBuffers() {
		inputBuffer[0] = new NAME16I();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;

		result = new TDataType(inputBuffer);

		return result;
	}
}
