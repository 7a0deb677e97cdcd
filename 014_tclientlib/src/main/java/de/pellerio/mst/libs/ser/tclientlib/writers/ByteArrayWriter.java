package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.List;

/**
 * Array variant of the scalar writer to write a byte array value
 * to a TINE property.
 */
public class ByteArrayWriter  extends ATineWriter {
	/**
	 * This stays null until the first write, and getArraySize reports 0 until then.
	 */
	private byte[] outputBuffer = null;
	
	/**
	 * Creates a writer for the given link address.
	 * @param linkAddress address of the property
	 */
	public ByteArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}
	
	/**
	 * Creates a writer for the given full device path.
	 * @param fullDevicePath path of the property
	 */
	public ByteArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	/**
	 * Write new values to the device. Memory is allocated only once. If the number of values does
	 * not change, then a second call will fill the same memory with new values. If there is a change
	 * in the size, then the old memory is abandoned and new one grabbed.
	 * @param newValues value contents with items to be written
	 * @throws TineLinkException indicates problems to link against the property;	 
	 */
	public synchronized void setValues( byte[] newValues ) throws TineLinkException{
		// The buffer is reallocated only when the length changes. Equal lengths reuse the existing
		// byte array.
		if( (this.outputBuffer == null) || (newValues.length != this.outputBuffer.length) ){
			this.outputBuffer = new byte[ newValues.length ];
		}
		// Both lengths match here, so all input bytes are copied. A null array throws
		// NullPointerException.
		for( int i = 0; i < this.outputBuffer.length; i++ ){
			this.outputBuffer[i] = newValues[i];
		}
		
		// A nonzero return means the write failed. The status and message come from the base
		// class.
		if(writeData( createTDataType()) != 0){
			throw new TineLinkException( getLinkAddress(), getLinkStatus(), getErrorMessage() );
		}
	}
	
	/**
	 * Provides an array with byte values. All those byte values will be
	 * written to the TINE property.
	 * 
	 * {@inheritDoc}
	 */
	public synchronized void setValueList( List<Byte> newValues ) throws TineLinkException{
		int listSize = newValues.size();
		
		if( (this.outputBuffer == null) || (listSize != this.outputBuffer.length) ){
			this.outputBuffer = new byte[ listSize ];
		}
		
		int i=0;
		// A null element throws NullPointerException on unboxing, and nothing is written in that
		// case.
		for(Byte value : newValues ){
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
	 * Creates an array TData object out of this.outputBuffer full of byte values.
	 * A call to clear the memory of the internal buffer will not be performed inside this call.
	 *
	 * @return TDataType object to use it as writing buffer
	 */
	private TDataType createTDataType(){
		TDataType result = null;
		// No format is set here, so the one chosen by the byte[] constructor is used.
		result = new TDataType(this.outputBuffer);
		
		return result;
	}
}
