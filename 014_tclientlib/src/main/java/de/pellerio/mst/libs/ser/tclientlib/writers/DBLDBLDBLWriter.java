package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.DBLDBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Provides DBLDBLDBL type writing capabilities. Scalar variant of the writer allows a single
 * call to have setValue transfer data to TINE. No caching is done.
 */
public class DBLDBLDBLWriter extends ATineWriter {

	private static final int ARRAY_SIZE = 1;
	
	/**
	 * This one-element buffer is reused by every call.
	 */
	private DBLDBLDBL[] outputBuffer = new DBLDBLDBL[ ARRAY_SIZE ];

	/**
	 * Creates a writer for the given link address.
	 * @param linkAddress address of the property
	 */
	public DBLDBLDBLWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	/**
	 * Creates a writer for the given full device path.
	 * @param fullDevicePath path of the property
	 */
	public DBLDBLDBLWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Write a new DBLDBLDBL value to TINE.
	 * 
	 * @param newValue value with new contents to be written.
	 * @throws TineLinkException indicates error situation to write the new value.	 
	 */
	public synchronized void setValue( DBLDBLDBL newValue ) throws TineLinkException{
		// Only the reference is stored. The method is synchronized so concurrent calls cannot swap
		// the slot before writeData runs.
		this.outputBuffer[0] = newValue;
		
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
		}
	}
	
	/**
	 * Creates a TData object out of this.outputBuffer full of DBLDBLDBL values.
	 *
	 * @return TDataType object to use it as writing buffer
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		// The cast routes the single element through the compound-array constructor.
		result = new TDataType((TCompoundDataObject[])this.outputBuffer);
		
		return result;
	}	
}
