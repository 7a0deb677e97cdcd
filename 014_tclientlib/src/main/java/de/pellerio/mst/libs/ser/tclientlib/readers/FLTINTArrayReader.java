package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * A simplified Tine Get
 * <p>
 * A Tine capable object to read FLTINT arrays.
 * <p>
 * The TDataType is automatically created from the internal conversion buffer.
 * <p>
 * Conversion happens when the fields are updated. You may ask for a FLTINT value internally 
 * or you can use customization to control data update of {@link de.pellerio.mst.libs.mvc.ATineProxy}
 * <p>
 * 
 * <pre>
 * {@code
 * FLTINTArrayReader valueGetter = new FLTINTArrayReader(
 * 	"var://tineSrv@shift-host.example:5000/MCS/MCS.ALL/SHIFT_ACT");
 * FLTINT[] values = valueGetter.getValues();
 * 
 * }
 * </pre>
 * 
 * If using the response time optimized access instead of the the two calls in the
 * example above only ONE call is necessary to get a new value.
 * <p>
 * The first {@code getValues} call reads data from the server, copies the data
 * and returns a value of lastValue attribute.
 * Nofurther reading or copying happens in all further calls.
 * <p>
 * Customization controls the reading and copying behavior.
 * The read is a synchronous/blocking call that will wait for the underlying
 * Tine Thread to return the received value.
 * <p>
 * If an error occured prior the {@code getValues} call {@code readData} has no effect
 * AND the lastValue has not been modified.
 * Instead additional error information can be read using
 * all the methods a ATineReader and implemented tine-property interfaces
 * export.
 * some existing examples are {@code hasError()} and {@code getErrorMessage()}
 * <p>
 * At present the FLTINTArrayReader refuse to work without properly set dimension.
 * The dimension has to match property varieable dimension. Additionally the dimension 
 * must be >= modifier subrange length.
 * <p>
 *
 * <p>
 * Ohh yes on longer call chains a short {@code getValues()} call may trigger a long read.
 * <p>
 * The FLTINTArrayReader adds a new Polymorphic method getValueList
 * for additional usability. 
 *
 */
public class FLTINTArrayReader extends ATineReader
{

	
	// dimension of ArrayBuffer
	private int arraySize = 1;
	// primary memory managed conversion buffer
	// This buffer is registered as property in Tine Thread.
	private FLTINT[] inputBuffer = null;
	// output buffer to decouple between SOURCE and TARGET objects
	private FLTINT[] outputBuffer = null;

	/**
	 * 
	 * Short call to create access object to Tine proeprty.
	 * <p>
	 * Hovewer you may use {@link #FLTINTArrayReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * @param linkAddress The Tine URI object to access a property  
	 * @param arraySize The desired size of the input buffer
	 */
	public FLTINTArrayReader(TLinkAddress linkAddress, int arraySize)
	{
		// The super constructor runs first, so the link address is set before any buffer is built
		// or registered.
		super(linkAddress);
		//  can't expect generic ScanList providing correct length
		if (arraySize > 0) {
			// Only a positive size is taken. For zero or less the field keeps its default of 1,
			// and getInputBuffer allocates lazily from createTDataType.
			this.arraySize = arraySize;
			// Allocates the elements and runs copyData, so outputBuffer holds default FLTINT
			// copies before any read.
			createBuffers();
		}
		
		// Must follow buffer creation, because the TDataType wraps inputBuffer, which copyData
		// reads from.
		setup(createTDataType());
	}

	/**
	 * The constructor of a FLTINT array reader requires a proper propertys dimension.
	 * <p>
	 * The Tine API needs the array length to be provided when the tine property is registered.
	 * Tine Client request only supports ScanListmode and not DirectMode.
	 * And no generic ScanList may supply a proper array dimension.
	 * <p>
	 * This Constructor tries to evaluate the propertys dimension from the server using a 
	 * Tine GETPROPERTY call. Depending on server side information the length of the
	 * property variable may be evaluated.
	 * <p>
	 * Alternatively the array size may be set to all index of the
	 * tine property variable at once *["0.0.1.0", "0.0.255.0"]
	 * 
	 * @param linkAddress Server Device Property mask
	 * @throws TineLinkException If server reponse disturbed
	 */
	public FLTINTArrayReader(TLinkAddress linkAddress) throws TineLinkException 
	{
		super(linkAddress);
		// can't expect property to provide correct length
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
		// Zero or less means the server supplied no usable dimension, so construction fails rather
		// than registering a buffer of unknown length.
		if (arraySize <= 0) {
			
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * 
	 * Short call to create access object to Tine property.
	 * <p>
	 * Hovewer you may use {@link #FLTINTArrayReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * @param fullDevicePath The Tine URI string to access a property  
	 * @param arraySize		 The desired size of the input buffer
	 */
	public FLTINTArrayReader(String fullDevicePath, int arraySize)
	{
		super(fullDevicePath);
		if (arraySize > 0) {
			this.arraySize = arraySize;
			createBuffers();
		}
		
		setup(createTDataType());
	}
	
	/**
	 * 
	 * Alternative hardwired constructor starting with a String instead of {@link #FLTINTArrayReader(TLinkAddress)}.
	 * Try getting queries format from server.
	 * <p>
	 * {@link #FLTINTArrayReader(TLinkAddress)}
	 * @param fullDevicePath Server Device Property
	 * @throws TineLinkException If server response disturbed
	 */
	public FLTINTArrayReader(String fullDevicePath) throws TineLinkException
	{
		super(fullDevicePath);
		// Like the TLinkAddress variant, this throws when the server supplies no usable dimension.
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(new TLinkAddress(fullDevicePath));
		if (arraySize <= 0) {
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
		createBuffers();
		
		setup(createTDataType());
	}
	
	
	/**
	 * get the values.
	 * <p>
	 * In synchronous mode the data is read from the specified server link
	 * and copied before it is returned.
	 * <p>
	 * An additional check for tine type may not wanted
	 * in rapid response environments or may
	 * be performed in {@link #copyData()}
	 *  
	 * 
	 * @return The FLTINT array received
	 * @throws TineLinkException to mark all exceptional states of query stream
	 */
	public FLTINT[] getValues() throws TineLinkException
	{
		// native definition read in 
		FLTINT[] result = null;
		
		if (isSynchronous()) {
			// This is a blocking read into inputBuffer, then a copy into a new outputBuffer. The
			// copy precedes the error check, so a failed read still replaces outputBuffer.
			readData();
			copyData();
		}
		// perform ERROR checks
		if (hasError() ) {
			// include bad link access details
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// The internal array is returned, not a copy. copyData allocates a new array and new
		// elements each time, so a returned array is not altered by later reads.
		result = outputBuffer;
		
		return result;
	}

	/**
	 * Perform rapid coversion form TDataType to data field representation.
	 * The default rapid response implementation does not perform any error handling.
	 * The length of the TINE data object is used as maximum size.
	 * Depending on the receive buffer setup and the query setup
	 * the completion length is provided via getCompletionLength.
	 * An amount of received data items < maximum length may be used.
	 * <p>
	 * As long as the server can prevent an update during parsing additional synchronisation
	 * via volatiles, updateInternalLock, getUpdatedLock etc. may work.
	 * <p>
	 * As long as the {@link de.pellerio.tine.dataUtils.TDataType#getValue()} never ever return
	 * the same non-null reference even when multi property reads are performed this approach will work.
	 * When {@link de.pellerio.tine.dataUtils.TDataType#getValue()} returns a "new" non-null on each call 
	 * There is no need of fully serialized inline parsing.
	 * Then the  
	 * {@link de.pellerio.tine.dataUtils.TDataType#getValue()}
	 * value reference can be passed to an external synchronized object that handles the the data conversion.
	 * <p>
	 * Alternatively a subclass override may properly synchronize as necessary for 
	 * usage up to {@link #hasNewData()} / {@link #getReceivedDataCnt()} or getLastFrameId() etc.
	 */
	@Override
	protected synchronized void copyData()
	{
		// use minimum of update and reception count
		int effectiveArraySize = inputBuffer.length;
		// Example: a buffer of 21 with a completion length of 5 gives 5 elements, while 0 or 30
		// keeps all 21. The output never exceeds inputBuffer.length.
		int completionLength = getCompletionLength();
		// if the  completion length has a useful size apply it
		if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
			effectiveArraySize = completionLength;
		}
		// allocate outbuffer to limit the length of returned field
		outputBuffer = new FLTINT[effectiveArraySize];
		// copy in into out
		for (int i = 0; i < effectiveArraySize; i++) {
			// Each element is a new object, so the returned array holds no reference into the
			// registered buffer.
			outputBuffer[i] =  new FLTINT(inputBuffer[i]);
		}
	}
	
	
	
	/**
	 * An additional check for Tine type may 
	 * be performed in {@link #copyData()}.
	 * <p>
	 * Deliver an ArrayList of FLTINTs
	 * <p>
	 * <pre>
	 * {@code
	 * FLTINTArrayReader reader = new FLTINTArrayReader("var://tineSrv@shift-host.example:5000/MCS/MCS.ALL/SHIFT_ACT");
	 * ArrayList<FLTINT> value = reader.getValueList();
	 * }
	 * </pre>
	 * 
	 * Tine always works, never returns null;
	 * <pre>
	 * {@code
	 * 
	 * ArrayList<FLTINT> values = reader.getValueList();
	 *  double value0 = values.get(0).val0;
	 *  double value1 = values.get(1).val1;
	 * }
	 * </pre>
	 * 
	 * @return An ArrayList containing the FLTINT array received.
	 * @throws TineLinkException Tine always works, never returns null
	 */
	public ArrayList<FLTINT> getValueList() throws TineLinkException
	{
		// native definition read in 
		ArrayList<FLTINT> result = new ArrayList<FLTINT>(arraySize);
		
		if (isSynchronous()) {
			// The same read-then-copy order as getValues, including the copy before the error
			// check.
			readData();
			copyData();
		}
		// perform ERROR checks
		if (hasError() ) {
			// include bad link access details
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		FLTINT[] values = outputBuffer;
		for (int i = 0; i < values.length; i++) {
			// This adds the copies made by copyData, not the registered inputBuffer objects. The
			// list therefore covers only the entries within the completion length.
			result.add(values[i]);
		}
		
		return result;
	}
		
	/**
	 * Memory management on conversion buffers created on first use only.
	 * <p>
	 * This is used in construction time only.
	 */
	private void createBuffers() 
	{
		if (inputBuffer == null) {
			// The guard keeps an existing buffer, so the array handed to TDataType is never
			// replaced.
			inputBuffer = new FLTINT[arraySize];
			for (int i = 0; i < inputBuffer.length; i++) {
				// Every slot gets an instance, so no element is null when copyData copies it or
				// TDataType receives the array.
				inputBuffer[i] = new FLTINT();
			}
		}
		// Fills outputBuffer so that getValues has a non-null result before the first read.
		copyData();
	}
	
	/**
	 * Memory manages getter of buffer created on first use.
	 * @return The internal primary conversion buffer.
	 */
	private FLTINT[] getInputBuffer()
	{
		// Reached from createTDataType when a constructor skipped createBuffers; arraySize at that
		// moment sets the length.
		if (inputBuffer == null) {
			createBuffers();
		}
		return inputBuffer;
	}
	
	/**
	 * Constructor helper. Does not preserve state.
	 * <p>
	 * {@link #getInputBuffer()} perform memory management 
	 * to allow the system to lazy allocate the buffers until
	 * first use.
	 * @return A TDataType object with inputBuffer as contents.
	 */
	private TDataType createTDataType()
	{
		// The cast goes through Object so it always compiles. Java checks array covariance at run
		// time and throws ClassCastException unless FLTINT is a TCompoundDataObject subtype.
		TDataType result = null;
		// registered as compound data objects
		result = new TDataType((TCompoundDataObject[]) (Object) getInputBuffer());
		return result;
	}

}
