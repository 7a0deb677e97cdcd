package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.List;

/**
 * Array variant of the scalar writer to write a double array value
 * to a TINE property.
 */
public class DoubleArrayWriter extends ATineWriter {

	/**
	 * This stays null until the first write, and getArraySize reports 0 until then.
	 */
	private double[] outputBuffer = null;
	
	/**
	 * Creates a writer for the given link address.
	 * @param linkAddress address of the property
	 */
	public DoubleArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	/**
	 * Creates a writer for the given full device path.
	 * @param fullDevicePath path of the property
	 */
	public DoubleArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Write new values to the device. Memory is allocated only once. If the number of values does
	 * not change, then a second call will fill the same memory with new values. If there is a change
	 * in the size, then the old memory is abandoned and new one grabbed.
	 * @param newValues value contents to be written
	 * @throws TineLinkException indicates problems to link against the property;	 
	 */
	public synchronized void setValues( double[] newValues ) throws TineLinkException{
		// The buffer is reallocated only when the length changes. Equal lengths reuse the existing
		// double array.
		if( (this.outputBuffer == null) || (newValues.length != this.outputBuffer.length) ){
			this.outputBuffer = new double[ newValues.length ];
		}
		for( int i = 0; i < this.outputBuffer.length; i++ ){
			// Both lengths match here, so every value is copied. A null array throws
			// NullPointerException.
			this.outputBuffer[i] = newValues[i];
		}
		
		// A nonzero return means the write failed. The status and message come from the base
		// class.
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
		}
	}
	
	/**
	 * Provides an array with double values. All those double values will be
	 * written to the TINE property.
	 * 
	 * {@inheritDoc}
	 */
	public synchronized void setValueList( List<Double> newValues ) throws TineLinkException{
		int listSize = newValues.size();
		
		if( (this.outputBuffer == null) || (listSize != this.outputBuffer.length) ){
			this.outputBuffer = new double[ listSize ];
		}
		
		int i=0;
		for( Double value : newValues ){
			// A null element throws NullPointerException on unboxing, and nothing is written in
			// that case.
			this.outputBuffer[i++] = value;
		}
		
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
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
	 * Creates an array TData object out of this.outputBuffer full of double values.
	 * A call to clear the memory of the internal buffer will not be performed inside this call.
	 *
	 * @return TDataType object to use it as writing buffer
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		result = new TDataType(this.outputBuffer);
		
		return result;
	}	
}
