/*
 * Reads an array of short values over a TINE link. The size comes from the constructor or, when
 * zero, from queryArraySize in createTDataType, and getInputBuffer allocates the primitive buffer
 * once. getValues returns that buffer array itself, while getValueList boxes each element into a
 * new list. Both throw TineLinkException first if the link is in error.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

public class AsyncShortArrayReader extends AAsyncTineReader {
	// property
	private int arraySize = 0;
	private short[] inputBuffer = null;

	// constructor
	public AsyncShortArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncShortArrayReader(TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	public AsyncShortArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncShortArrayReader(String fullDevicePath) {
		super(fullDevicePath);
		this.arraySize = 0;
	}

	// functions
	public short[] getValues() throws TineLinkException {
		short[] result = null;

		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		// No copy is made, so a caller that changes the returned array changes the buffer the
		// TDataType wraps; before createTDataType runs this is null.
		result = this.inputBuffer;

		return result;
	}

	public ArrayList<Short> getValueList() throws TineLinkException {
		ArrayList<Short> result = new ArrayList<Short>(this.arraySize);

		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		if (this.inputBuffer != null)
			for (int i = 0; i < this.arraySize; i++) {
				result.add(new Short(this.inputBuffer[i]));
			}
		return result;
	}

	private short[] getInputBuffer() {
		if (this.inputBuffer == null) {
			// A size of zero or less becomes 1, so at least one short is allocated.
			if (this.arraySize <= 0) {
				this.arraySize = 1;
			}
			this.inputBuffer = new short[this.arraySize];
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
