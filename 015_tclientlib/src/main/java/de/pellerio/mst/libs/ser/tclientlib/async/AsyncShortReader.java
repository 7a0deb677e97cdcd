/*
 * Reads a single short over a TINE link. createTDataType wraps the same one-element primitive
 * array on every call. getValue, synchronized on the reader, throws TineLinkException on a link
 * error or returns element 0, which is 0 until something writes into it.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

public class AsyncShortReader extends AAsyncTineReader {
	// property
	private final static int ARRAY_SIZE = 1;
	private short[] inputBuffer = new short[ARRAY_SIZE];

	// constructor
	public AsyncShortReader(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public AsyncShortReader(String fullDevicePath) {
		super(fullDevicePath);
	}

	// functions
	public synchronized short getValue() throws TineLinkException {
		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		return this.inputBuffer[0];
	}

	@Override
	protected final TDataType createTDataType() {
		TDataType result = new TDataType(this.inputBuffer);
		return result;
	}
}
