/*
 * Reads one NAME32DBLDBL value over a link. The constructors create a one-element input array,
 * copy it once, and pass it to setup as a TDataType. getValue returns a new object built from the
 * input element. It reads and copies on each call only in synchronous mode; otherwise it returns
 * the copy that copyData last produced.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME32DBLDBL;

public class NAME32DBLDBLReader extends ATineReader {

	private static final int ARRAY_SIZE = 1;

	private NAME32DBLDBL[] inputBuffer = new NAME32DBLDBL[ARRAY_SIZE];
	private NAME32DBLDBL[] outputBuffer = new NAME32DBLDBL[ARRAY_SIZE];

	/**
	 * Constructor
	 * 
	 * @param linkAddress
	 *            address to resource
	 */
	public NAME32DBLDBLReader(TLinkAddress linkAddress) {
		super(linkAddress);
		// The input element must be created before createTDataType wraps the array.
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Constructor
	 * 
	 * @param fullDevicePath
	 *            address to resource
	 */
	public NAME32DBLDBLReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * @return data value
	 * @throws TineLinkException
	 */
	public synchronized NAME32DBLDBL getValue() throws TineLinkException {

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
		// The copy keeps returned values apart from the object held by the TDataType.
		outputBuffer[0] = new NAME32DBLDBL(inputBuffer[0]);
	}

	private void createBuffers() {
		inputBuffer[0] = new NAME32DBLDBL();
		copyData();
	}

	private TDataType createTDataType() {
		TDataType result = null;

		result = new TDataType(inputBuffer);

		return result;
	}
}
