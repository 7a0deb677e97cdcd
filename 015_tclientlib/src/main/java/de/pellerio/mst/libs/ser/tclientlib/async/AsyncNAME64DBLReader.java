/*
 * Reads a single NAME64DBL value over a TINE link. createTDataType exposes a one-element buffer to
 * the inherited reader. getValue turns a link error into a TineLinkException and otherwise returns
 * a copy of the buffer's only element.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBL;

public class AsyncNAME64DBLReader extends AAsyncTineReader
{
	// property
	private final static int ARRAY_SIZE = 1;
	private NAME64DBL[] inputBuffer = new NAME64DBL[ARRAY_SIZE];
	
	
	// constructor
	public AsyncNAME64DBLReader(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public AsyncNAME64DBLReader(String fullDevicePath) {
		super(fullDevicePath);
	}

	// functions
	public synchronized NAME64DBL getValue() throws TineLinkException {
		
			if (hasError()) {
				throw new TineLinkException(getLinkStatus(), getErrorMessage());
			}
		
		return new NAME64DBL(inputBuffer[0]);
	}
	
	@Override
	protected final TDataType createTDataType() {
		// Each call puts a fresh element into the same array, so the TDataType wraps the slot that
		// getValue later copies from.
		inputBuffer[0] = new NAME64DBL();
		TDataType result = new TDataType(inputBuffer);
		return result;
	}

}
