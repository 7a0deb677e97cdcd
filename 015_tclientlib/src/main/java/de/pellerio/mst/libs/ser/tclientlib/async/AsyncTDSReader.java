/*
 * Reads one TDS value over a TINE link. createTDataType places a new TDS in element 0 of a fixed
 * one-element array and wraps that array. getValue, synchronized on the reader, reports a link
 * error as TineLinkException and otherwise returns a new TDS built from element 0.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TDS;

public class AsyncTDSReader extends AAsyncTineReader {
	// property
	private final static int ARRAY_SIZE = 1;

	TDS[] inputBuffer = new TDS[ARRAY_SIZE];

	// constructor
	public AsyncTDSReader(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public AsyncTDSReader(String fullDevicePath) {
		super(fullDevicePath);
	}

	// functions
	public synchronized TDS getValue() throws TineLinkException {
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		return new TDS(this.inputBuffer[0]);
	}

	@Override
	protected final TDataType createTDataType() {
		inputBuffer[0] = new TDS();
		TDataType result = new TDataType(inputBuffer);
		return result;
	}
}
