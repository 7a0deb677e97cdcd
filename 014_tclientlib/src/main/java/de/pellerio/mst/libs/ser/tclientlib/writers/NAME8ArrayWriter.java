package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME8;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * This is a Tine write link implementation. For more information about Tine
 * write links see ATineWriter.
 * 
 * See ATineWriter, ATineReader, ATineInfoReader
 * 
 * 
 */
public class NAME8ArrayWriter extends ATineWriter {

	/**
	 * Stays null until the first write, so getArraySize reports 0 until then.
	 */
	private NAME8 outputBuffer[] = null;

	public NAME8ArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public NAME8ArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(NAME8[] newValues) throws TineLinkException {
		// The buffer is reallocated only when the length changes. A same-length call reuses it,
		// and the loop overwrites every slot, so no entries from an earlier call survive. A null
		// array throws NullPointerException here.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new NAME8[newValues.length];
		}

		for (int i = 0; i < outputBuffer.length; i++) {
			outputBuffer[i] = newValues[i];
		}

		// return value of writeData method is NOT the return value as defined
		// in the TLib. Please check documentation of ATineWriter for explanation.
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}

	/**
	 * This is a convenience method to make it easier to convert List<> to array
	 * 
	 * @param newValues
	 *            for conversion from List<>
	 * @throws TineLinkException
	 *             for writing problems
	 */
	public synchronized void setValueList(List<NAME8> newValues) throws TineLinkException {
		// Follows the same buffer rule as setValues. An empty list gives a zero-length buffer and
		// still sends a write.
		int listSize = newValues.size();
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new NAME8[listSize];
		}

		int i = 0;
		for (NAME8 value : newValues) {
			outputBuffer[i] = value;
			i++;
		}

		// return value of writeData method is NOT the return value as defined
		// in the TLib. Please check documentation of ATineWriter for explanation.
		if (writeData(createTDataType()) != 0) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
	}

	/**
	 * This method retrieves the size of the array
	 * 
	 * @return current size of the array
	 */
	public int getArraySize() {
		int result = 0;

		if (outputBuffer != null) {
			result = outputBuffer.length;
		}

		return result;
	}

	/**
	 * Helper method to create the TDataType from the output buffer.
	 * 
	 * @return TDataType
	 */
	private TDataType createTDataType() {
		TDataType result = null;

		// The cast selects the TDataType constructor for compound objects.
		result = new TDataType((TCompoundDataObject[]) outputBuffer);

		return result;
	}
}
