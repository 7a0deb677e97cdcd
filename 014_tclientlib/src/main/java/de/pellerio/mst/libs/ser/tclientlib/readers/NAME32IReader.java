/*
 * Reads one NAME32I value over a link. setup receives a TDataType around a one-element input
 * array, and getValue returns a new object copied from that element. Synchronous readers read and
 * copy on each call; otherwise getValue returns the result of the last copyData.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32I;

public class NAME32IReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME32I[] inputBuffer = new NAME32I[ARRAY_SIZE];
	private NAME32I[] outputBuffer = new NAME32I[ARRAY_SIZE];

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 */
	public NAME32IReader(TLinkAddress linkAddress) {
		super(linkAddress);
		// This comes before setup so that the wrapped array already has its element and
		// outputBuffer[0] is set before the first read.
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Constructor
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 */
	public NAME32IReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public synchronized NAME32I getValue() throws TineLinkException {

		if (isSynchronous()) {
			readData();
			copyData();
		}

		// A failed synchronous read throws here instead of returning a value.
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(),
					getErrorMessage());
		}

		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData() {
		outputBuffer[0] = new NAME32I(inputBuffer[0]);
	}

	private void createBuffers() {
		inputBuffer[0] = new NAME32I();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;

		result = new TDataType(inputBuffer);

		return result;
	}
}
