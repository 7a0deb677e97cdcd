/*
 * Reads one NAME16 value over a link. A one-element input array is wrapped in a TDataType and
 * given to setup, and getValue returns a new object built from its element. Synchronous readers
 * read and copy on every getValue call; otherwise the last copy made by copyData is returned.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16;

public class NAME16Reader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME16[] inputBuffer = new NAME16[ARRAY_SIZE];
	private NAME16[] outputBuffer = new NAME16[ARRAY_SIZE];

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 */
	public NAME16Reader(TLinkAddress linkAddress) {
		super(linkAddress);
		createBuffers();
		// setup needs the filled input buffer, so this call comes after createBuffers.
		setup(createTDataType());
	}

	/**
	 * Constructor
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 */
	public NAME16Reader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public synchronized NAME16 getValue() throws TineLinkException {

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
		// A new object is built each time, so callers never get the element the TDataType reads
		// into.
		outputBuffer[0] = new NAME16(inputBuffer[0]);
	}

	private void createBuffers() {
		inputBuffer[0] = new NAME16();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;

		result = new TDataType(inputBuffer);

		return result;
	}
}
