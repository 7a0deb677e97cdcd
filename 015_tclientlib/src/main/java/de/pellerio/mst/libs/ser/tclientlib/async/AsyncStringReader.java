/*
 * Reads a single String over a TINE link. createTDataType wraps the same one-element array each
 * time. getValue, synchronized on the reader, throws TineLinkException on a link error and
 * otherwise returns element 0, which is null until a value is stored there.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

public class AsyncStringReader extends AAsyncTineReader {
	// property
	private final static int ARRAY_SIZE = 1;
	private String[] inputBuffer = new String[ARRAY_SIZE];

	// constructor
	public AsyncStringReader(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public AsyncStringReader(String fullDevicePath) {
		super(fullDevicePath);
	}

	// functions
	public synchronized String getValue() throws TineLinkException {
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
