package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.DBLDBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Array variant of the scalar writer to write a DBLDBLDBL array value
 * to a TINE property.
 */
public class DBLDBLDBLArrayWriter extends ATineWriter {

	/**
	 * This stays null until the first write, and getArraySize reports 0 until then.
	 */
	private DBLDBLDBL[] outputBuffer = null;
	
	/**
	 * Creates a writer for the given link address.
	 * @param linkAddress address of the property
	 */
	public DBLDBLDBLArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	/**
	 * Creates a writer for the given full device path.
	 * @param fullDevicePath path of the property
	 */
	public DBLDBLDBLArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Write new values to the device. Memory is allocated only once. If the number of values does
	 * not change, then a second call will fill the same memory with new values. If there is a change
	 * in the size, then the old memory is abandoned and new one grabbed.
	 * @param newValues value contents to be written
	 * @throws TineLinkException indicates problems to link against the property;	 
	 */
	public synchronized void setValues( DBLDBLDBL[] newValues ) throws TineLinkException{
		// The buffer is reallocated only when the length changes. Equal lengths reuse the array.
		if( (this.outputBuffer == null) || (newValues.length != this.outputBuffer.length) ){
			this.outputBuffer = new DBLDBLDBL[ newValues.length ];
		}
		for( int i = 0; i < this.outputBuffer.length; i++ ){
			// Only references are copied, so the buffer keeps the caller's DBLDBLDBL objects. A
			// null array throws NullPointerException.
			this.outputBuffer[i] = newValues[i];
		}
		
		// A nonzero return means the write failed. The status and message come from the base
		// class.
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
		}
	}
	
	/**
	 * Provides an array with DBLDBLDBL values. All those DBLDBLDBL values will be
	 * written to the TINE property.
	 * 
	 * {@inheritDoc}
	 */
	public synchronized void setValueList( List<DBLDBLDBL> newValues ) throws TineLinkException{
		int listSize = newValues.size();
		
		if( (this.outputBuffer == null) || (listSize != this.outputBuffer.length) ){
			this.outputBuffer = new DBLDBLDBL[ listSize ];
		}
		
		int i=0;
		for(DBLDBLDBL value : newValues ){
			// Null elements are stored unchanged. The buffer length always equals the list size.
			this.outputBuffer[i++] = value;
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
	 * Creates an array TData object out of this.outputBuffer full of DBLDBLDBL values.
	 * A call to clear the memory of the internal buffer will not be performed inside this call.
	 *
	 * @return TDataType object to use it as writing buffer
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		// The cast selects the TCompoundDataObject[] constructor. Array covariance lets it
		// compile.
		result = new TDataType((TCompoundDataObject[])this.outputBuffer);
		
		return result;
	}	
}
