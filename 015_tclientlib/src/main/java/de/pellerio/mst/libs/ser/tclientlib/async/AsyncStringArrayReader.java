/*
 * Reads an array of strings over a TINE link. createTDataType takes the element count from
 * queryArraySize when none was given, then wraps the buffer that getInputBuffer builds once.
 * getValues returns that buffer array itself, and getValueList copies its references into a new
 * list. Each first throws TineLinkException if the link is in error.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

public class AsyncStringArrayReader extends AAsyncTineReader {
	// property
	private int arraySize = 0;
	private String[] inputBuffer = null;

	// constructor
	public AsyncStringArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncStringArrayReader(TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	public AsyncStringArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncStringArrayReader(String fullDevicePath) {
		super(fullDevicePath);
		this.arraySize = 0;
	}

	// functions
	public String[] getValues() throws TineLinkException {
		String[] result = null;

		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		// Returns the live buffer, not a copy; it is null until createTDataType has run.
		result = this.inputBuffer;

		return result;
	}

	public ArrayList<String> getValueList() throws TineLinkException {
		ArrayList<String> result = new ArrayList<String>(this.arraySize);

		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		if (this.inputBuffer != null)
			for (int i = 0; i < this.arraySize; i++) {
				result.add(this.inputBuffer[i]);
			}
		return result;
	}

	private String[] getInputBuffer() {
		if (this.inputBuffer == null) {
			// A size of 0 or less, for example from the query, is raised to 1.
			if (this.arraySize <= 0) {
				this.arraySize = 1;
			}
			// The slots are left unfilled, so every element starts as null, and getValueList adds
			// any remaining nulls as they are.
			this.inputBuffer = new String[this.arraySize];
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
