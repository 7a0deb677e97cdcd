package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * A simplified Tine Get
 * <p>
 * A Tine capable object to read double arrays.
 * <p>
 * The TDataType is automatically created from the internal conversion buffer.
 * <p>
 * Conversion happens when the fields are updated. You may ask for a double value internally 
 * or you can use customization to control data update of de.pellerio.mst.libs.mvc.ATineProxy
 * <p>
 * 
 * <pre>
 * {@code
 * DoubleArrayReader valueGetter = new DoubleArrayReader(
 *  	"var123://2Tineserver@tine-host.example/PM_DetladeVariationTable_PolR_V2/mode_g0[1:21]", 5);
 * double[] values = valueGetter.getValues();
 * 
 * }
 * </pre>
 * 
 * If using the response time optimized access instead of the the two calls in the
 * example above only ONE call is necessary to get a new value.
 * <p>
 * The first {@code getValues} call reads data from the server, copies the data
 * and returns a reference to an internal buffer attribute.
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
 * At present the DoubleArrayReader refuse to work without properly set dimension.
 * The dimension has to match property varieable dimension. Additionally the dimension 
 * must be >= modifier subrange length.
 * <p>
 * Ohh yes on longer call chains a short {@code getValues()} call may trigger a long read.
 * <p>
 *
 */
public class DoubleArrayReader extends ATineReader
{
	// dimension of ArrayBuffer TODO introduce parameter access
	private int arraySize = 1;
	// primary memory managed conversion buffer
	// This buffer is registered as property in Tine Thread.
	private double[] inputBuffer = null;
	// output buffer to decouple between SOURCE and TARGET objects
	private double[] outputBuffer = null;

	/**
	 * 
	 * Short call to create access object to Tine proeprty.
	 * <p>
	 * Hovewer you may use {@link #DoubleArrayReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * <p>
	 * When constructed getValues() will return a double Array with zero-valued elements.
	 * (Not NULL array)
	 * @param linkAddress The Tine URI object to access a property  
	 * @param arraySize The desired size of the input buffer
	 */
	public DoubleArrayReader(TLinkAddress linkAddress, int arraySize)
	{
		// The super constructor runs first, so the link address is set before any buffer is built
		// or registered.
		super(linkAddress);
		//  can't expect generic ScanList providing correct length
		if (arraySize > 0) {
			// Only a positive size is taken. For zero or less the field keeps its default of 1,
			// and the buffer is then allocated lazily when createTDataType calls getInputBuffer.
			this.arraySize = arraySize;
			// createBuffers also runs copyData, so outputBuffer is already a zero-filled array of
			// the same length before any read.
			createBuffers();
		}
		
		// Must come after the buffers exist, because the TDataType built here wraps inputBuffer,
		// which copyData later reads from.
		setup(createTDataType());
	}

	/**
	 * The constructor of a double array reader requires a proper propertys dimension.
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
	 * @throws TineLinkException If server returns no dimension information
	 */
	public DoubleArrayReader(TLinkAddress linkAddress) throws TineLinkException 
	{
		super(linkAddress);
		// can't expect property to provide correct length
		arraySize = TineQueryUtils.getInstance().getPropertyArraySize(linkAddress);
		// Zero or less means the server gave no usable dimension, so construction fails instead of
		// registering a buffer of unknown length.
		if (arraySize <= 0) {
			
			throw new TineLinkException(getLinkAddress(), TineLinkException.ErrorMap.UNKNOWN_ARRAY_SIZE);
		}
		createBuffers();
		setup(createTDataType());
	}

	/**
	 * 
	 * Short call to create access object to Tine proeprty.
	 * <p>
	 * Hovewer you may use {@link #DoubleArrayReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * <p>
	 * When constructed getValues() will return a double Array with zero-valued elements.
	 * (Not NULL array)
	 * @param fullDevicePath The Tine URI string to access a property  
	 * @param arraySize		 The desired size of the input buffer
	 */
	public DoubleArrayReader(String fullDevicePath, int arraySize)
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
	 * Alternative hardwired constructor starting with a String instead of {@link #DoubleArrayReader(TLinkAddress)}.
	 * Try getting queries format from server.
	 * <p>
	 * {@link #DoubleArrayReader(TLinkAddress)}
	 * @param fullDevicePath Server Device Property
	 * @throws TineLinkException  If content of server response 
	 */
	public DoubleArrayReader(String fullDevicePath) throws TineLinkException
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
	 * @return The double array received
	 * @throws TineLinkException Marks all minor and major problems
	 */
	public double[] getValues() throws TineLinkException
	{
		// native definition read in 
		double[] result = null;
		
		if (isSynchronous()) {
		
			// This is a blocking read into inputBuffer, then a copy into a new outputBuffer. The
			// copy runs before the error check, so a failed read still replaces outputBuffer.
			readData();
			copyData();
		}
		// perform ERROR checks
		if (hasError() ) {
			// include bad link access details
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// The internal array itself is returned, not a copy. Later copies allocate a fresh array
		// rather than refill this one, so a returned array is not changed by later reads. In
		// non-synchronous mode nothing is read here, and the result is whatever copyData last
		// produced.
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
		// Example: a buffer of 21 with a completion length of 5 gives an output of 5 elements,
		// while a completion length of 0 or 30 keeps all 21. The output never exceeds
		// inputBuffer.length.
		int completionLength = getCompletionLength();
		// if the  completion length has a useful size apply it
		if ((completionLength > 0) && (completionLength < effectiveArraySize)) {
			effectiveArraySize = completionLength;
		}
		// allocate outbuffer to limit the length of returned field
		outputBuffer = new double[effectiveArraySize];
		// copy in into out
		for (int i = 0; i < effectiveArraySize; i++) {
			// These are primitive copies, so outputBuffer shares no storage with the registered
			// buffer.
			outputBuffer[i] = inputBuffer[i];
		}
	}
	
	
	/**
	 * When dimension counts utmost 1 the provided data buffer may be used easily.
	 * <p>
	 * <pre>
	 * {@code
	 * DoubleArrayReader reader = new DoubleArrayReader("var123://2Tinserver@tine-host.example/SG_MAG_READBACK/TSE362_RB[1,2]");
	 * while(true) {
	 * 	ArrayList<Double> values = reader.getValueList();
	 * 	double first  = values.get(0);
	 * 	double second = values.get(1);
	 * 	System.out.println("SG_MAG Data="+first+","+second);
	 * 	Thread.sleep(1000);
	 * }
	 * }
	 * </pre>
	 * 
	 * @return An ARrayList of 1st DimDoubles.
	 * @throws TineLinkException Tine always works, never returns null, never null list and
	 * never maps to a null value
	 */
	public ArrayList<Double> getValueList() throws TineLinkException
	{
		// This sets only the initial capacity; the list is filled below.
		ArrayList<Double> result = new ArrayList<Double>(arraySize);
		
		if (isSynchronous()) {
		
			readData();
			copyData();
		}
		
		if (hasError() ) {
			// include bad link access details
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// This reads the copied outputBuffer, so the list follows the completion length
		// applied in copyData, like getValues.
		double[] values = outputBuffer;
		for (int i = 0; i < values.length; i++) {
			result.add(new Double(values[i]));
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
		// The guard keeps an existing buffer, so a second call never replaces the array already
		// handed to TDataType.
		if (inputBuffer == null) {
			inputBuffer = new double[arraySize];
		}
		// Fills outputBuffer so that getValues has a non-null result before the first read.
		copyData();
	}
	
	/**
	 * Memory manages getter of buffer created on first use.
	 * @return The internal primary conversion buffer.
	 */
	private double[] getInputBuffer()
	{
		// Reached from createTDataType when a constructor skipped createBuffers. The current
		// arraySize, either the default of 1 or the value from the server, then sets the length.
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
		TDataType result = null;
		result = new TDataType(getInputBuffer());
		return result;
	}

	
}
