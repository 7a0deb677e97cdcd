/*
 * Reads one NAME16II value over a link. The constructors fill a one-element input array, and setup
 * hands it to the base class inside a TDataType. getValue returns a separate object built from
 * that element. In synchronous mode each getValue call reads and copies first; otherwise it
 * returns the copy that copyData last made.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16II;

public class NAME16IIReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME16II[] inputBuffer = new NAME16II[ARRAY_SIZE];
	private NAME16II[] outputBuffer = new NAME16II[ARRAY_SIZE];

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 */
	public NAME16IIReader(TLinkAddress linkAddress) {
		super(linkAddress);
		// The buffers must exist before setup, because the TDataType wraps inputBuffer and its
		// element must already be non-null.
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Constructor
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 */
	public NAME16IIReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public synchronized NAME16II getValue() throws TineLinkException {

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
		// Each call builds a new object, so a value already handed to a caller is not the object
		// held by the TDataType.
		outputBuffer[0] = new NAME16II(inputBuffer[0]);
	}

	private void createBuffers() {
		inputBuffer[0] = new NAME16II();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;

		result = new TDataType(inputBuffer);

		return result;
	}
}
