/*
 * Reads an array of TDS values over a TINE link. createTDataType settles the element count, asking
 * queryArraySize if the constructor gave zero, and wraps the buffer that getInputBuffer creates
 * once and fills with empty TDS objects. getValues and getValueList check the link error state
 * first, then return new TDS objects built from each buffered element.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TDS;

import java.util.ArrayList;

public class AsyncTDSArrayReader extends AAsyncTineReader {

	private int arraySize = 0;
	/**
	 * This field is package-private, unlike the size field, so classes in this package can reach
	 * the buffer directly.
	 */
	TDS[] inputBuffer = null;

	// constructor
	public AsyncTDSArrayReader(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncTDSArrayReader(TLinkAddress linkAddress) {
		this(linkAddress, 0);
	}

	public AsyncTDSArrayReader(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		if (arraySize >= 0) {
			this.arraySize = arraySize;
		} else {
			this.arraySize = 0;
		}
	}

	public AsyncTDSArrayReader(String fullDevicePath) {
		super(fullDevicePath);
		this.arraySize = 0;
	}

	// functions
	public TDS[] getValues() throws TineLinkException {
		TDS[] result = null;

		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		// arraySize matches the buffer length once createTDataType has run; for example, a query
		// returning 3 yields three copies.
		result = new TDS[this.arraySize];

		for (int i = 0; i < this.arraySize; i++) {
			result[i] = new TDS(this.inputBuffer[i]);
		}

		return result;
	}

	public ArrayList<TDS> getValueList() throws TineLinkException {
		ArrayList<TDS> result = new ArrayList<TDS>(this.arraySize);

		if (hasError()) {
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		if (this.inputBuffer != null)
			for (int i = 0; i < this.arraySize; i++) {
				result.add(new TDS(this.inputBuffer[i]));
			}
		return result;
	}

	private TDS[] getInputBuffer() {
		if (this.inputBuffer == null) {
			// A non-positive size, such as a query answer of 0, becomes 1, so the buffer holds one
			// TDS.
			if (this.arraySize <= 0) {
				this.arraySize = 1;
			}
			this.inputBuffer = new TDS[this.arraySize];
			for (int i = 0; i < this.inputBuffer.length; i++) {
				this.inputBuffer[i] = new TDS();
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
