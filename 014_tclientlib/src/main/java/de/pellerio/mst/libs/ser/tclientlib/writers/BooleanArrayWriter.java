package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.List;

/**
 * Array variant of the scalar writer to write a boolean array value
 * to a TINE property.
 * Boolean arrays are transmitted as integer arrays: true is written as 1,
 * false as 0.
 */
public class BooleanArrayWriter extends ATineWriter  {

	
	/**
	 * This stays null until the first write, and getArraySize reports 0 until then.
	 */
	private int[] outputBuffer = null;
	
	/**
	 * Creates a writer for the given link address.
	 * @param linkAddress address of the property
	 */
	public BooleanArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	/**
	 * Creates a writer for the given full device path.
	 * @param fullDevicePath path of the property
	 */
	public BooleanArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Write new values to the device. Memory is allocated only once. If the number of values does
	 * not change, then a second call will fill the same memory with new values. If there is a change
	 * in the size, then the old memory is abandoned and new one grabbed.
	 * @param newValues value contents to be written
	 * @throws TineLinkException indicates problems to link against the property;	 
	 */
	public synchronized void setValues( boolean[] newValues ) throws TineLinkException{
		// The buffer is reallocated only when the length changes, so repeated writes of the same
		// length reuse one int array.
		if( (this.outputBuffer == null) || (newValues.length != this.outputBuffer.length) ){
			this.outputBuffer = new int[ newValues.length ];
		}
		// After the check above both arrays have the same length, so every input is converted. A
		// null array throws NullPointerException.
		for( int i = 0; i < this.outputBuffer.length; i++ ){
			this.outputBuffer[i] = newValues[i] ? 1 : 0;
		}
		
		// A nonzero result from writeData means failure. The status and message are taken from the
		// base class for the exception.
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
		}
	}
	
	/**
	 * Provides an array with boolean values. All those boolean values will be
	 * written to the TINE property.
	 * 
	 * {@inheritDoc}
	 */
	public synchronized void setValueList( List<Boolean> newValues ) throws TineLinkException{
		int listSize = newValues.size();
		
		if( (this.outputBuffer == null) || (listSize != this.outputBuffer.length) ){
			this.outputBuffer = new int[ listSize ];
		}
		
		int i=0;
		// A null element throws NullPointerException on unboxing. Entries before it are already in
		// the buffer, but nothing is written.
		for(Boolean value : newValues ){
			this.outputBuffer[i++] = value ? 1 : 0;
		}		
		
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(),  getErrorMessage() );
		}
	}
	
	/**
	 * Query array size of the stored data object.
	 * 
	 * {@inheritDoc}
	 */
	public int getArraySize(){
		int result = 0;
		if( this.outputBuffer != null ){
			result = this.outputBuffer.length;
		}
		return result;
	}
	
	/**
	 * Creates an array TData object out of this.outputBuffer with the boolean data format (33).
	 *
	 * @return TDataType object to use it as writing buffer
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		result = new TDataType(this.outputBuffer);
		// This overwrites the format chosen at construction. The payload stays an int array
		// holding 0 or 1.
		result.dFormat = 33;
		
		return result;
	}	
}
