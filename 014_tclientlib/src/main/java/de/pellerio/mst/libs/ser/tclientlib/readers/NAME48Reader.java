package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Reader for properties of type NAME48.
 */
public class NAME48Reader extends ATineReader {

	/**
	 * The single value is held in a one-element array, which is the shape the TDataType is built
	 * from here.
	 */
	private static final int ARRAY_SIZE = 1;
	private NAME48[] inputBuffer = new NAME48[ARRAY_SIZE];
	private NAME48[] outputBuffer = new NAME48[ARRAY_SIZE];

	public NAME48Reader(TLinkAddress linkAddress) {
		super(linkAddress);
		// createBuffers must run before setup, because createTDataType wraps inputBuffer and its
		// slot must already hold an instance.
		createBuffers();
		setup(createTDataType());
	}

	public NAME48Reader(String fullDevicePath) {
		super(fullDevicePath);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Returns the NAME48 value of the currently monitored tine property. If
	 * the reader is synchronous, the data is read before it is returned.
	 * 
	 * @return The NAME48 value as an object
	 * @throws TineLinkException
	 *             If there is an error. See
	 *             {@link TineLinkException.ErrorMap} for more details
	 */
	public synchronized NAME48 getValue() throws TineLinkException {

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
		outputBuffer[0] = new NAME48(inputBuffer[0]);
	}

	private void createBuffers() {

		inputBuffer[0] = new NAME48();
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
