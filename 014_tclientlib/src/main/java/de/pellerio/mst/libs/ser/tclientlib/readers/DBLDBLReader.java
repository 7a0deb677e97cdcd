package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Provides the mechanism to access TINE-data<br>
 *
 */
public class DBLDBLReader extends ATineReader {
	private static final int ARRAY_SIZE = 1; //These readers are strictly scalar readers
	private DBLDBL[] inputBuffer = new DBLDBL[ARRAY_SIZE];
	private DBLDBL[] outputBuffer = new DBLDBL[ARRAY_SIZE];

	/**
	 * Directly create the reader for given link address.
	 * In order to read data from TINE, the readData() method has to be called.<br>
	 * @param linkAddress The link-address to interface with
	 */
	public DBLDBLReader(TLinkAddress linkAddress){
		super(linkAddress);
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Create the DBLDBL reader for the given link address.
	 * In order to read data from TINE, the readData() method has to be called.<br>
	 * @param fullDevicePath The link-address to interface with
	 */
	public DBLDBLReader(String fullDevicePath){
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
	public synchronized DBLDBL getValue() throws TineLinkException {
		if (isSynchronous()){ //If we are in synchronous mode we always read the data
			// getValue holds this reader's lock, so the read and the copy into outputBuffer do not
			// interleave with another getValue call.
			readData();
			copyData();
		}
		if (hasError()){
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Until a later copy, this is the object built in createBuffers from a default DBLDBL.
		return outputBuffer[0];
	}

	/**
	 * Directly copy the data read into the intermediate buffer.
	 * Note the complete operation is synchronized.
	 */
	@Override
	synchronized protected void copyData(){
			// A new object is made on each copy, so the value returned by getValue is never the
			// object in inputBuffer.
			outputBuffer[0] = new DBLDBL(inputBuffer[0]);
	}

	/**
	 * Create the buffers used for holding the date
	 */
	private void createBuffers(){
		// Element 0 must exist before copyData, which builds outputBuffer[0] from it.
		inputBuffer[0] = new DBLDBL();
		copyData();
	}


	/**
	 * Create the Tine data type we are reading from...
	 * @return My Tine data type
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		// The cast succeeds only if the runtime DBLDBL[] is assignable to TCompoundDataObject[];
		// otherwise a ClassCastException ends construction.
		result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);
		return result;
	}
}
