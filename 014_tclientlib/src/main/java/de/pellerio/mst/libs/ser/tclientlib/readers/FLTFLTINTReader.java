package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTFLTINT;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * A simplified Tine Get
 * <p>
 * A Tine capable object to handle a single FLTFLTINT value.
 * <p>
 * The TDataType is automatically created from the internal conversion buffer.
 * <p>
 * Conversion happens when the fields are updated. You may ask for a FLTFLTINT value internally 
 * or you can use customization to control data update of {@link de.pellerio.mst.libs.mvc.ATineProxy}
 * <p>
 * 
 * <pre>
 * {@code
 * FLTFLTINTReader valueGetter = new FLTFLTINTReader(
 * 	"var://tineSrv@shift-host.example:5000/MCS/MCS.ALL/SHIFT_DEFINITION");
 * 
 * FLTFLTINT value = valueGetter.getValue();
 * 
 * }
 * </pre>
 * 
 * If using the response time optimized access instead of the the two calls in the
 * example above only ONE call is necessary to get a new value.
 * <p>
 * The first {@code getValue} call reads data from the server, copies the data
 * and returns a value of lastValue attribute.
 * Nofurther reading on copying happens in all further calls.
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
 * The FLTFLTINTReader needs no arraySize parameter
 * because propertys are always using 1st (0,0,0,0) index.
 * <p>
 * Ohh yes on longer call chains a short {@code getValue()} call may trigger a long read.
 * <p>
 * Further information which could be useful to improve your overall application
 * integration are {@code getLastUpdzate()} and {@code isOnline()} 
 *
 */
public class FLTFLTINTReader extends ATineReader
{
	// there is exactly one element in property and in our buffer
	private static final int ARRAY_SIZE = 1;
	// primary memory managed conversion buffer
	// This buffer is registered as property in Tine Thread.
	private FLTFLTINT[] inputBuffer = new FLTFLTINT[ARRAY_SIZE];
	// output buffer to decouple between SOURCE and TARGET objects
	private FLTFLTINT[] outputBuffer = new FLTFLTINT[ARRAY_SIZE];

	/**
	 * 
	 * Short call to create access object to Tine proeprty.
	 * <p>
	 * Hovewer you may use {@link #FLTFLTINTReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * @param linkAddress The Tine URI object to access a property  
	 */
	public FLTFLTINTReader(TLinkAddress linkAddress)
	{
		// The field initializers run right after super returns, so both one-element arrays exist,
		// still holding null, before createBuffers.
		super(linkAddress);
		// Must precede createTDataType, so the array handed to TDataType holds an object rather
		// than null.
		createBuffers();
		// Wraps the one-element inputBuffer; copyData and getValue use only index 0.
		setup(createTDataType());
	}

	/**
	 * 
	 * Short call to create access object to Tine proeprty.
	 * <p>
	 * Hovewer you may use {@link #FLTFLTINTReader(TLinkAddress)} and try to access
	 * attributes mentioned in the URIs query part.
	 * @param fullDevicePath The Tine URI object to access a property  
	 */
	public FLTFLTINTReader(String fullDevicePath)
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
	 * <p>
	 * The default call blocks until the new value didn't reach the source buffer.
	 * Using a {@link de.pellerio.mst.libs.mvc.ATineProxy#getLinkModifier}
	 * may customize the read pol on out stream.
	 * The call may throw a TimeOut or other Tine access exception.
	 *  
	 * 
	 * @return The FLTFLTINT value received.
	 * @throws TineLinkException to mark all exceptional states of query stream
	 */
	public synchronized FLTFLTINT getValue() throws TineLinkException
	{
		// native definition read in 
		if (isSynchronous()) {
		
			// getValue and copyData lock the same monitor, so no other thread's copy can run
			// between this read and this copy. The copy runs before the error check, so a failed
			// read still replaces outputBuffer[0].
			readData();
			copyData();
		}
		
		// perform ERROR checks
		if (hasError() ) {
			// include bad link access details
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}

		// copyData puts a new object into slot 0 each time, so an object already returned is not
		// modified by later reads.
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
		// A new object is created instead of copying the reference, so callers never hold the
		// registered buffer element.
		outputBuffer[0] = new FLTFLTINT(inputBuffer[0]);
	}


	/**
	 * Memory management on conversion buffers created on first use only.
	 * <p>
	 * This is used in construction time only.
	 */
	private void createBuffers()
	{
		// Slot 0 starts as null from the array initializer, so this gives it an instance. The copy
		// then makes outputBuffer[0] non-null before the first read.
		inputBuffer[0] = new FLTFLTINT();
		copyData();
	}
	
	/**
	 * Constructor helper. Does not preserve state.
	 * @return A TDataType object with inputBuffer as contents.
	 */
	private TDataType createTDataType()
	{
		// The cast goes through Object so it always compiles. Java checks array covariance at run
		// time and throws ClassCastException unless FLTFLTINT is a TCompoundDataObject subtype.
		TDataType result = null;
		// registered as compound data objects
		result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);
		return result;
	}

}
