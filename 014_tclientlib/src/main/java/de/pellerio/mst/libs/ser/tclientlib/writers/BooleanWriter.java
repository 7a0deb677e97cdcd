package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Provides boolean external writing capabilities. Scalar variant of the writer allows a single
 * call to have setValue transfer data to TINE. No caching is done.
 * Boolean values are transmitted as integers: true is written as 1, false as 0.
 */
public class BooleanWriter extends ATineWriter {

	private static final int ARRAY_SIZE = 1;
	
	/**
	 * This one-element buffer is reused by every call, so no allocation happens per write.
	 */
	private int[] outputBuffer = new int[ ARRAY_SIZE ];

	/**
	 * Creates a writer for the given link address.
	 * @param linkAddress address of the property
	 */
	public BooleanWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	/**
	 * Creates a writer for the given full device path.
	 * @param fullDevicePath path of the property
	 */
	public BooleanWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Write a new boolean value to TINE.
	 * 
	 * @param newValue value with new contents to be written.
	 * @throws TineLinkException indicates error situation to write the new value.	 
	 */
	public synchronized void setValue( boolean newValue ) throws TineLinkException{
		// The method is synchronized so another call cannot overwrite the shared slot between this
		// assignment and the write.
		this.outputBuffer[0] = newValue ? 1 : 0;
		
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
		}
	}
	
	/**
	 * Creates a TData object out of this.outputBuffer with the boolean data format (33).
	 *
	 * @return TDataType object to use it as writing buffer
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		result = new TDataType(this.outputBuffer);
		// The int payload is sent tagged with the boolean format. true is sent as 1 and false as
		// 0.
		result.dFormat = 33;
		
		return result;
	}	
}
