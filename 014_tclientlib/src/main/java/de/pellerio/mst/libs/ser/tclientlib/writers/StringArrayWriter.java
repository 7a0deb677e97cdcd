package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.List;

/**
 * This is a Tine write link implementation. For more information about Tine
 * write links see ATineWriter.
 * 
 * See ATineWriter, ATineReader, ATineInfoReader
 * 
 * 
 */
public class StringArrayWriter extends ATineWriter {

	/**
	 * Stays null until the first write, so getArraySize reports 0 until then.
	 */
	private String outputBuffer[] = null;

	public StringArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public StringArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(String[] newValues) throws TineLinkException {
		// The buffer is reallocated only when the length changes. A same-length call reuses it,
		// and every slot is overwritten. A null array throws NullPointerException.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new String[newValues.length];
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
	public synchronized void setValueList(List<String> newValues) throws TineLinkException {
		// Follows the same buffer rule as setValues. An empty list gives a zero-length buffer and
		// still sends a write.
		int listSize = newValues.size();
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new String[listSize];
		}

		int i = 0;
		for (String value : newValues) {
			// Null elements are copied as they are; nothing here checks them.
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

		result = new TDataType(outputBuffer);

		return result;
	}

}
