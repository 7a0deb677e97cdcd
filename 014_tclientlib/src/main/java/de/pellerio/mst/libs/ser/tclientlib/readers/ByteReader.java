package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Provides the mechanism to access TINE-data<br>
 *
 */
public class ByteReader extends ATineReader  {
	private static final int ARRAY_SIZE = 1; //These readers are strictly scalar readers
	/**
	 * Both buffers exist from construction, so createBuffers has nothing to allocate and copyData
	 * never meets a null array.
	 */
	private byte[] inputBuffer = new byte[ARRAY_SIZE];
	private byte[] outputBuffer = new byte[ARRAY_SIZE];

	/**
	 * Directly create the reader for given link address.
	 * In order to read data from TINE, the readData() method has to be called.<br>
	 * @param linkAddress The link-address to interface with
	 */
	public ByteReader(TLinkAddress linkAddress){
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Create the byte reader for the given link address.
	 * In order to read data from TINE, the readData() method has to be called.<br>
	 * @param fullDevicePath The link-address to interface with
	 */
	public ByteReader(String fullDevicePath){
		super(fullDevicePath);
			createBuffers();
		setup(createTDataType());
	}

	/**
	 * Get the data read from TINE.
	 * If the request for data reading isn't yet setup it will be done here, more precisely the readData() routine will be triggered.<br>
	 * If the link-status isn't OK, a TineLinkException will be thrown.
	 * Note that according to the reader type, depending on the acting tag-properties it may not guarantee to read the latest value read from TINE.
	 * If you need a synchronous data reading, use setSynchronousMode() before calling getData()
	 * or do the following steps instead of just calling getData():
	 * -> Trigger a reading cycle
	 * -> Copy the data over into an intermediate buffer - this will lead to waiting for the reading to be completed.
	 * -> Just access the intermediate buffer
	 * @return The actual value read from TINE.
	 * @throws TineLinkException in case of a bad link-partner status
	 */
	public synchronized byte getValue() throws TineLinkException {
		if (isSynchronous()){ //If we are in synchronous mode we always read the data
			// getValue holds this reader's lock, so the read and the copy into outputBuffer do not
			// interleave with another getValue call.
			readData();
			copyData();
		}
		if (hasError()){
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// This returns 0 until a copy has taken place.
		return outputBuffer[0];
	}

	/**
	 * Directly copy the data read into the intermediate buffer.
	 * Note the complete operation is synchronized.
	 */
	@Override
	synchronized protected void copyData(){
			// Only element 0 is copied, because both buffers are fixed at one element.
			outputBuffer[0] = inputBuffer[0];
	}

	/**
	 * The buffers are already allocated on construction, nothing left to do here
	 */
	private void createBuffers(){
	}


	/**
	 * Create the Tine data type we are reading from, here we have a single-element array of byte!
	 * @return My Tine data type
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		// The TDataType is built on inputBuffer; copyData reads element 0 of this same array.
		result = new TDataType(inputBuffer);
		return result;
	}
}
