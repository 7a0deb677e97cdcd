package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * The ByteArrayReader class provides the mechanism to read Tine data of a given length.<br>
 *
 */
public class ByteArrayReader extends ATineReader  {
	private int arraySize = 1; //Default array size if unsupported size is given
	private byte[] inputBuffer = null;
	private byte[] outputBuffer = null;

	/**
	 * Directly create the reader for the arraysize provided (has to be an Int!)
	 * @param linkAddress The link-address to interface with
	 * @param arraySize The size of the array to be read
	 */
	public ByteArrayReader(TLinkAddress linkAddress, int arraySize){
		super(linkAddress);
		// A size of zero or less keeps the default of 1; createBuffers is then skipped here, and
		// getInputBuffer allocates the one-element buffer when createTDataType runs.
		if (arraySize > 0){
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * This will create the reading entity with the array size read back from TINE
	 * This might throw a TineLinkException if the array size can't be read.
	 * @param linkAddress The link-address to interface with
	 * @throws TineLinkException
	 */
	public ByteArrayReader(TLinkAddress linkAddress) throws TineLinkException{
		super(linkAddress);
		// The queried property size sets the buffer length. A zero or negative answer is rejected
		// before any buffer is allocated.
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
		if (arraySize <= 0){
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * Create the reader for the given link address and the given arraySize. Thid is the String
	 * implementation of ATineReader.
	 * @param fullDevicePath The link-address to interface with
	 * @param arraySize The size of the array to be read
	 */
	public ByteArrayReader(String fullDevicePath, int arraySize){
		super(fullDevicePath);
		if (arraySize > 0){
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	/**
	 * This will create the reading entity with the array size read back from TINE
	 * This might throw a TineLinkException if the array size can't be read.
	 * @param fullDevicePath The link-address to interface with
	 * @throws TineLinkException
	 */
	public ByteArrayReader(String fullDevicePath) throws TineLinkException{
		super(fullDevicePath);
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
		// A zero or negative queried size is rejected before any buffer is allocated.
		if (arraySize <= 0){
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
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
	public byte[] getValues() throws TineLinkException {
		byte[] result = null;
		if (isSynchronous()){ //If we are in synchronous mode we always read the data
			readData();
			copyData();
		}
		// Checked after the optional synchronous read, so that read's failure is thrown rather
		// than handed back as data.
		if (hasError()){
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// This hands out the internal output array. copyData replaces outputBuffer with a new
		// array instead of writing into it, so later reads leave this array as it is.
		result = outputBuffer;
		return result;
	}

	/**
	 * Directly copy the data read into the intermediate buffer.
	 * Note the complete operation is synchronized.
	 * In order to assess the data-range, the completion-length as read from the TData-object
	 * will be accessed from the TreeNode.
	 * Note: since link-address setup has taken care already of the array size given or as being read
	 * we may safely copy over the input-buffer maximum array-size.
	 */
	@Override
	synchronized protected void copyData(){
		//We use the input-buffer as default for creating our output-buffer
		int effectiveArraySize = inputBuffer.length;
		// The output length is the completion length when it is positive and below the buffer
		// length, otherwise the full buffer. With a buffer of 10, completion 4 gives 4 bytes, and
		// completion 0 or 12 gives 10.
		int completionLength = getCompletionLength();

		if ((completionLength > 0) && (completionLength < effectiveArraySize)){ //This must return a positive value - the completion-length rules!
			effectiveArraySize = completionLength;
		}
		outputBuffer = new byte[effectiveArraySize];
		for (int i = 0; i < effectiveArraySize; i++){
			outputBuffer[i] = inputBuffer[i];
		}
	}

	/**
	 *  Get the data read from TINE.
	 * If the request for data reading isn't yet setup it will be done here, more precisely the readData() routine will be triggered.<br>
	 * If the link-status isn't OK, a TineLinkException will be thrown.
	 * Note that according to the reader type, depending on the acting tag-properties it may not guarantee to read the latest value read from TINE.
	 * If you need a synchronous data reading, use setSynchronousMode() before calling getData()
	 * or do the following steps instead of just calling getData():
	 * -> Trigger a reading cycle
	 * -> Copy the data over into an intermediate buffer - this will lead to waiting for the reading to be completed.
	 * -> Just access the intermediate buffer
	 * @return The actual value read from TINE in form of a list.
	 * @throws TineLinkException in case of a bad link-partner status
	 */
	public ArrayList<Byte> getValueList() throws TineLinkException {
		ArrayList<Byte> result = new ArrayList<Byte>(arraySize);
		if (isSynchronous()){ //If we are in synchronous mode we always read the data
			readData();
			copyData();
		}
		if (hasError()){
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// Like getValues, the list is read from the copy made by copyData, so it follows the
		// completion length and later reads do not change it.
		for (int i = 0; i < outputBuffer.length; i++){
			result.add(new Byte(outputBuffer[i]));
		}
		return result;
	}

	/**
	 * Create the buffers used for holding the date
	 */
	private void createBuffers(){
		// inputBuffer is assigned only here and only while null, so once allocated it stays the
		// same array for the reader's life.
		if (inputBuffer == null){
			inputBuffer = new byte[arraySize];
		}
		// This must follow the allocation above, because copyData reads inputBuffer.length.
		copyData(); //This will create the outputBuffer!
	}

	/**
	 * Return the buffer to be use as input buffer: will never be null!
	 * @return the inputBuffer
	 */
	private byte[] getInputBuffer() {
		if (inputBuffer == null){ //This should not happen
			createBuffers();
		}
		return inputBuffer;
	}

	/**
	 * Create the Tine data type we are reading from, here we have a array of byte!
	 * @return My Tine data type
	 */
	private TDataType createTDataType(){
		// The TDataType is built on inputBuffer itself, and no dFormat is assigned here.
		TDataType result = new TDataType(getInputBuffer());
		return result;
	}
}
