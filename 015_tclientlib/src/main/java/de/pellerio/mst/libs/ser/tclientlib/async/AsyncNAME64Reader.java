/*
 * Reads a single NAME64 value over a TINE link. createTDataType resets element 0 of a fixed
 * one-element array and wraps that array. getValue reports a link error as TineLinkException and
 * otherwise returns a new NAME64 built from element 0, so the buffered object itself is not handed
 * out.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64;

public class AsyncNAME64Reader extends AAsyncTineReader
{
	// property
	private final static int ARRAY_SIZE = 1;
	private NAME64[] inputBuffer = new NAME64[ARRAY_SIZE];
	
	
	// constructor
	public AsyncNAME64Reader(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public AsyncNAME64Reader(String fullDevicePath) {
		super(fullDevicePath);
	}

	// functions
	public synchronized NAME64 getValue() throws TineLinkException {
		
			if (hasError()) {
				throw new TineLinkException(getLinkStatus(), getErrorMessage());
			}
		
		return new NAME64(inputBuffer[0]);
	}
	
	@Override
	protected final TDataType createTDataType() {
		inputBuffer[0] = new NAME64();
		TDataType result = new TDataType(inputBuffer);
		return result;
	}

}
