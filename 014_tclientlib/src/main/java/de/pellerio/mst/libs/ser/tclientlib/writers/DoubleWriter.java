package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Provides double type writing capabilities. Scalar variant of the writer allows a single
 * call to have setValue transfer data to TINE. No caching is done.
 */
public class DoubleWriter extends ATineWriter {

	private static final int ARRAY_SIZE = 1;
	
	/**
	 * This one-element buffer is reused by every call.
	 */
	private double[] outputBuffer = new double[ ARRAY_SIZE ];

	/**
	 * Creates a writer for the given link address.
	 * @param linkAddress address of the property
	 */
	public DoubleWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	/**
	 * Creates a writer for the given full device path.
	 * @param fullDevicePath path of the property
	 */
	public DoubleWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Write a new double value to TINE.
	 * 
	 * @param newValue value with new contents to be written.
	 * @throws TineLinkException indicates error situation to write the new value.	 
	 */
	public synchronized void setValue( double newValue ) throws TineLinkException{
		// The method is synchronized so concurrent calls cannot overwrite the shared slot before
		// writeData runs.
		this.outputBuffer[0] = newValue;
		
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
		}
	}
	
	/**
	 * Creates a TData object out of this.outputBuffer full of double values.
	 *
	 * @return TDataType object to use it as writing buffer
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		result = new TDataType(this.outputBuffer);
		
		return result;
	}	
}
