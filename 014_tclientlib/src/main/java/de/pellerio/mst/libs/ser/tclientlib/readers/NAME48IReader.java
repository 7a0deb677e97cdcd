package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48I;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Reader for properties of type NAME48I.
 */
public class NAME48IReader extends ATineReader {

	/**
	 * The single value is held in a one-element array, which is the shape the TDataType is built
	 * from here.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME48I[] inputBuffer = new NAME48I[ARRAY_SIZE];
	private NAME48I[] outputBuffer = new NAME48I[ARRAY_SIZE];

	public NAME48IReader(TLinkAddress linkAddress) {
		super(linkAddress);
		// createBuffers must run before setup, because createTDataType wraps inputBuffer and its
		// slot must already hold an instance.
		createBuffers();
		setup(createTDataType());
	}

	public NAME48IReader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Returns the NAME48I value of the currently monitored tine property. If
	 * the reader is synchronous, the data is read before it is returned.
	 * 
	 * @return The NAME48I value as an object
	 * @throws TineLinkException
	 *             If there is an error. See
	 *             {@link TineLinkException.ErrorMap} for more details
	 */
	public synchronized NAME48I getValue() throws TineLinkException {

		if (isSynchronous()) {
			readData();
			copyData();
		}

		if (hasError()) {
			throw new TineLinkException(this.getLinkAddress(),
					this.getLinkStatus(), this.getErrorMessage());
		}

		return outputBuffer[0];
	}

	protected synchronized void copyData() {
		// Each copy is a new object, so a value already returned by getValue is not changed when
		// this slot is reassigned.
		outputBuffer[0] = new NAME48I(inputBuffer[0]);
	}

	private void createBuffers() {

		inputBuffer[0] = new NAME48I();
		// This fills outputBuffer so that getValue returns an object, not null, before the first
		// read.
		copyData();

	}

	private TDataType createTDataType() {
		TDataType result = null;

		// The cast through Object moves the array type check to run time.
		result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);

		return result;
	}

}
