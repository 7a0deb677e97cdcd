/*
 * Reads an array of NAME64I values over a TINE link. The element count comes from the constructor
 * or, when it is zero, from queryArraySize the first time createTDataType runs. getInputBuffer
 * then builds the buffer once, and every later TDataType wraps that same array. getValues and
 * getValueList both check the link error state first and return per-element copies of the buffer.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64I;

import java.util.ArrayList;

public class AsyncNAME64IArrayReader extends AAsyncTineReader
{
	// property
	private int arraySize = 0;
	private NAME64I[] inputBuffer = null;
	
	
	// constructor
	public AsyncNAME64IArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		// A negative size is stored as zero, which makes createTDataType ask the link for the size
		// instead.
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncNAME64IArrayReader(TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	public AsyncNAME64IArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncNAME64IArrayReader(String fullDevicePath) {
		super(fullDevicePath);
		this.arraySize = 0;
	}

	
	// functions
	public NAME64I[] getValues()throws TineLinkException {
		NAME64I[] result = null;
		
		if (hasError()) { 
			throw new TineLinkException(getLinkStatus(),getErrorMessage()); }

		result = new NAME64I[arraySize];

		for(int i=0; i < arraySize; i++) {
			result[i]=new NAME64I(inputBuffer[i]);
		}
		return result;
	}
	
	public ArrayList<NAME64I> getValueList()throws TineLinkException {
		ArrayList<NAME64I> result = new ArrayList<NAME64I>(this.arraySize);
		
		if (hasError()) { 
			throw new TineLinkException(getLinkStatus(),getErrorMessage()); }

		// Before createTDataType has run the buffer is null, so the list comes back empty.
		if(this.inputBuffer != null)
			for(int i=0; i < this.arraySize; i++) { 
				result.add(new NAME64I(this.inputBuffer[i])); 
			}
		return result;
	}
	
	private NAME64I[] getInputBuffer() {
		if (this.inputBuffer == null) {
			// A size that is still zero or negative after the query becomes 1, so a query yielding
			// 0 gives a one-element buffer and arraySize 1.
			if (this.arraySize <= 0) {
				this.arraySize = 1;
			}
			this.inputBuffer = new NAME64I[this.arraySize];
			for (int i = 0; i < this.inputBuffer.length; i++) {
				this.inputBuffer[i]=new NAME64I();
			}
		}
		return this.inputBuffer;
	}

	@Override
	protected final TDataType createTDataType() {
		TDataType result = null;
		
		if (this.arraySize == 0)
			this.arraySize = queryArraySize();
		
		result = new TDataType(getInputBuffer());
		return result;
	}

}
