package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * Calling the TINE device control system as a client:
 * <p>Reading of data from a TINE server and providing a copy of the data on request.
 * If the reader is synchronous, the data is read from the server on every request.
 * <p>The TLinkAddress is composed of:
 * <br> - server host
 * <br> - device name
 * <br> - property name
 * <p>The constructors without an array size query the TINE server for the array size of the addressed property.
 * If the server delivers fewer elements than expected, the returned array is truncated to the delivered length.
 * <p>All exceptions need to be handled in the calling application
 * The reader for INTFLTINT[] arrays.
 * <pre>
 * String fullDevicePath = "IFC1.INTFLTINT/DATA";
 * int channels = 1;
 * INTFLTINTArrayReader myReader = new INTFLTINTArrayReader(fullDevicePath, channels);
 * try {
 * &nbsp;INTFLTINT myValues[] = myReader.getValues();
 * &nbsp;for (INTFLTINT myValue : myValues) {
 * &nbsp;&nbsp;System.out.println(myValue);
 * &nbsp;}
 * } catch (TineLinkException e) {
 * &nbsp;System.out.println(e.getLocalizedMessage());
 * &nbsp;System.out.println(myReader.getExplanationMessage());
 * &nbsp;return;
 * }
 * </pre>
 * 
 * @see ATineReader
 */
public class INTFLTINTArrayReader extends ATineReader {
	
	/**
	 * Stays 1 when a constructor is given an explicit size that is not greater than 0.
	 */
	private int arraySize = 1;
	private INTFLTINT[] inputBuffer = null;
	/**
	 * Replaced by a new array on every copy, so arrays returned earlier are not changed by later
	 * reads.
	 */
	private INTFLTINT[] outputBuffer = null;

	/**
	 * Constructor for {@link TLinkAddress TLinkAddress} representation<br>
	 * The array size is queried from the TINE server first.
	 * @param linkAddress The link address as composed of {@link TLinkAddress TLinkAddress}
	 * @throws TineLinkException if the array size is unknown
	 */
	public INTFLTINTArrayReader(TLinkAddress linkAddress) throws TineLinkException {

		super(linkAddress);
		
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);

		// A queried size of 0 or less is rejected before any buffer is allocated, so this
		// constructor never builds a reader without a usable size.
		if (arraySize <= 0) {
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}

		createBuffers();
		
		setup(createTDataType());
	}

	/**
	 * Constructor for {@link TLinkAddress TLinkAddress} representation<br>
	 * @param linkAddress The link address as composed of {@link TLinkAddress TLinkAddress}
	 * @param arraySize holds the number of elements declared for the INTFLTINT[]; values not greater than 0 keep the default size of 1
	 */
	public INTFLTINTArrayReader(TLinkAddress linkAddress, int arraySize) {

		super(linkAddress);

		// For a size not greater than 0, createBuffers is skipped here. createTDataType then
		// creates the buffers through getInputBuffer with the default size of 1.
		if (arraySize > 0) {
			this.arraySize = arraySize;

			createBuffers();
		}
		
		setup(createTDataType());
	}

	/**
	 * Constructor for String representation<br>
	 * The content will be converted into a {@link TLinkAddress TLinkAddress}
	 * representation.<br>
	 * The array size is queried from the TINE server first.
	 * @param fullDevicePath The link address as composed of server/device/property
	 * @throws TineLinkException 
	 */
	public INTFLTINTArrayReader(String fullDevicePath) throws TineLinkException {

		super(fullDevicePath);

		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));

		if (arraySize <= 0) {
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}

		createBuffers();
		
		setup(createTDataType());
	}

	/**
	 * Constructor for String representation<br>
	 * The content will be converted into a {@link TLinkAddress TLinkAddress}
	 * representation.
	 * @param fullDevicePath The link address as composed of server/device/property
	 * @param arraySize holds the number of elements declared for the INTFLTINT[]; values not greater than 0 keep the default size of 1
	 */
	public INTFLTINTArrayReader(String fullDevicePath, int arraySize) {

		super(fullDevicePath);

		// Same rule as the other sized constructor: a size not greater than 0 leaves the default
		// of 1.
		if (arraySize > 0) {
			this.arraySize = arraySize;

			createBuffers();
		}
		
		setup(createTDataType());
	}

	/**
	 * Returns a copy of the data of the property addressed by the TLinkAddress.
	 * If the reader is synchronous, the data is read from the server first.
	 * @return INTFLTINT[] an array of values, containing a TINE consistent data packet.
	 * @throws TineLinkException if the link reports an error
	 */
	public INTFLTINT[] getValues() throws TineLinkException {
		INTFLTINT[] result = null;
		
		// fetch data if synchronous
		
		if (isSynchronous()) {
			// Read first, then copy, so the returned array reflects this read. In asynchronous
			// mode the array from the last copy is returned.
			readData();
			copyData();
		}
		// Checked in both modes, so a link error is reported even when no read was made here.
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		// No further copy is made; the caller gets the array most recently built by copyData.
		result = outputBuffer;
		return result;
	}
	
	/**
	 * getCompletionLength gives some insight into the part of data actually provided by the server.
	 * If it is larger than 0 and smaller than the provided expected arraySize the data will be truncated to return only that part.
	 */
	synchronized protected void copyData() {
		// Example: with an input buffer of 100 and a completion length of 40, 40 elements are
		// returned. A completion length of 0, a negative one, or 120 leaves all 100.
		int effectiveArraySize = inputBuffer.length;
		int completionLength = getCompletionLength();
		
		if ((completionLength > 0) && completionLength < effectiveArraySize) {
			effectiveArraySize = completionLength;
		}
		
		// A fresh array on each call keeps arrays handed out earlier as they were.
		outputBuffer = new INTFLTINT[effectiveArraySize];
		
		for(int i = 0; i < effectiveArraySize; i++) {
			// Each slot gets a new object, so no returned element is the object held in
			// inputBuffer.
			outputBuffer[i] = new INTFLTINT(inputBuffer[i]);
		}
	}
	
	/**
	 * Returns the elements of the input buffer as a list.
	 * If the reader is synchronous, the data is read from the server first.
	 * @return ArrayList<INTFLTINT> a list of values, containing a TINE consistent data packet.
	 * @throws TineLinkException if the link reports an error
	 */
	public ArrayList <INTFLTINT> getValueList() throws TineLinkException {
		ArrayList <INTFLTINT> result = new ArrayList<INTFLTINT> (arraySize);

		// fetch data if synchronous

		if (isSynchronous()) {
			readData();
			copyData();
		}
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		for(int i = 0; i < outputBuffer.length; i++) {
			result.add(outputBuffer[i]);
		}

		return result;
	}

	/**
	 * Creates the input buffer if needed and fills the output buffer with a copy of it.
	 */
	private void createBuffers() {
		// The null check means an existing buffer, which may already be wrapped by the TDataType,
		// is never replaced by a second call.
		if (inputBuffer == null) {
			inputBuffer = new INTFLTINT[arraySize];
			// Every slot gets an element, so neither the link nor copyData meets a null entry.
			for (int i=0; i<inputBuffer.length; i++) {
				inputBuffer[i] = new INTFLTINT();
			}
		}

		// Gives outputBuffer a first array, so getValues has a non-null result before any data
		// arrives.
		copyData();
	}

	/**
	 * Returns the input buffer, creating it first if needed.
	 * @return INTFLTINT[] the input buffer. It will not be null.
	 */
	private INTFLTINT[] getInputBuffer() {
		// Covers the constructors that skip createBuffers when no positive size is given.
		if (inputBuffer == null) {
			createBuffers();
		}

		return inputBuffer;
	}

	/**
	 * Create the TDataType wrapping the input buffer.
	 * @return TDataType backed by the input buffer
	 */
	private TDataType createTDataType() {
		TDataType result = null;
		
		// The cast through Object compiles for any array type. At run time it succeeds only if the
		// INTFLTINT[] instance is a TCompoundDataObject[]; otherwise a ClassCastException is
		// thrown.
		result = new TDataType((TCompoundDataObject[]) (Object) getInputBuffer());
		return result;
	}
}
