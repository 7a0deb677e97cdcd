package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * A simplified Tine Get
 * <p>
 * A Tine capable object to handle a single double value.
 * <p>
 * The TDataType is automatically created from the internal conversion buffer.
 * <p>
 * Conversion happens when the fields are updated. You may ask for a double value internally 
 * or you can use customization to control data update of {@link de.pellerio.mst.libs.mvc.ATineProxy}
 * <p>
 * 
 * <pre>
 * {@code
 * DoubleReader valueGetter = new DoubleReader(
 *  	"var123://2Tinesrv@tine-host.example/PM/VALUE");
 * double value = valueGetter.getValue();
 * 
 * }
 * </pre>
 * 
 * If using the response time optimized access instead of the the two calls in the
 * example above only ONE call is necessary to get a new value.
 * <p>
 * The first {@code getValue} call reads data from the server, copies the data
 * and returns a value of lastValue attribute.
 * Nofurther reading or copying happens in all further calls.
 * <p>
 * Customization controls the reading and copying behavior.
 * The read is a synchronous/blocking call that will wait for the underlying
 * Tine Thread to return the received value.
 * <p>
 * If an error occured prior the {@code getValue} call {@code readData} has no effect
 * AND the lastValue has not been modified.
 * Instead additional error information can be read using
 * all the methods a ATineReader and implemented tine-property interfaces
 * export.
 * some existing examples are {@code hasError()} and {@code getErrorMessage()}
 * <p>
 * The double reader needs no arraySize parameter 
 * because propertys are always using 1st (0,0,0,0) index.
 * <p>
 * Ohh yes on longer call chains a short {@code getValue()} call may trigger a long read.
 * <p>
 * Further information which could be useful to improve your overall application
 * integration are {@code getLastUpdzate()} and {@code isOnline()} 
 *
 */
public class DoubleReader extends ATineReader
{
	// there is exactly one element in property and in our buffer
	private static final int ARRAY_SIZE = 1;
	// primary memory managed conversion buffer
	// This buffer is registered as property in Tine Thread.
	private double[] inputBuffer = new double[ARRAY_SIZE];
	// output buffer to decouple between SOURCE and TARGET objects
	private double[] outputBuffer = new double[ARRAY_SIZE];

	/**
	 * 
	 * Short call to create access object to Tine proeprty.
	 * <p>
	 * Hovewer you may use {@link #DoubleReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * @param linkAddress The Tine URI object to access a property  
	 */
	public DoubleReader(TLinkAddress linkAddress)
	{
		// The field initializers run right after super returns, so both one-element arrays exist
		// before the next line.
		super(linkAddress);
		// No allocation happens here; both arrays come from the field initializers.
		createBuffers();
		// Wraps the one-element inputBuffer; copyData and getValue use only index 0.
		setup(createTDataType());
	}

	/**
	 * 
	 * Short call to create access object to Tine proeprty.
	 * <p>
	 * Hovewer you may use {@link #DoubleReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * @param fullDevicePath The Tine URI object to access a property  
	 */
	public DoubleReader(String fullDevicePath)
	{
		super(fullDevicePath);
		// array size known or fixed by type
		createBuffers();
		setup(createTDataType());
	}
	
	
	/**
	 * get the value
	 * <p>
	 * In synchronous mode the data is read from the specified server link
	 * and copied before it is returned.
	 * <p>
	 * An additional check for tine type may not wanted
	 * in rapid response environments or may
	 * be performed in {@link #copyData()}
	 *  
	 * 
	 * @return The double
	 * @throws TineLinkException to mark all exceptional states of query stream
	 */
	public synchronized double getValue() throws TineLinkException
	{
		// native definition read in 
		if (isSynchronous()) {
		
			// getValue and copyData lock the same monitor, so no other thread's copy can run
			// between this read and this copy. The copy runs before the error check, so a failed
			// read still overwrites outputBuffer[0].
			readData();
			copyData();
		}
		
		// perform ERROR checks
		if (hasError() ) {
			// include bad link access details
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// A primitive is returned, so the caller gets its own value. If no copy has run yet, it is
		// 0.0 from the array default.
		return outputBuffer[0];
	}

	/**
	 * Perform rapid coversion form TDataType to data field representation.
	 * The default rapid response implementation does not perform any error handling.
	 * The maximum contents count is known to be exaclty 1 element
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
	 * <p>
	 * Construction time calls may not be fully protected. Please don't call this method explicitly.
	 */
	@Override
	protected synchronized void copyData()
	{
		// ARRAY_SIZE is fixed at 1, so index 0 is the whole property.
		outputBuffer[0] = inputBuffer[0];
	}


	/**
	 * The conversion buffers are already allocated with the fields,
	 * so nothing is left to do here.
	 * <p>
	 * This is used in construction time only.
	 */
	private void createBuffers()
	{
	}
	
	/**
	 * Constructor helper. Does not preserve state.
	 * @return A TDataType object with inputBuffer as contents.
	 */
	private TDataType createTDataType()
	{
		// The same inputBuffer instance must be used here and in copyData; a different array would
		// leave copyData reading stale data.
		TDataType result = null;
		result = new TDataType(inputBuffer);
		return result;
	}

}
