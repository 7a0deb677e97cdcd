package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.SPECTRUM;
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
public class SPECTRUMArrayWriter extends ATineWriter {

	/**
	 * Stays null until the first write, so getArraySize returns 0 until then.
	 */
	private SPECTRUM outputBuffer[] = null;

	public SPECTRUMArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public SPECTRUMArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(SPECTRUM[] newValues) throws TineLinkException {
		// The buffer is reallocated only on a length change and is otherwise reused. Every slot is
		// overwritten below, so nothing from an earlier call remains. A null array throws
		// NullPointerException.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new SPECTRUM[newValues.length];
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
	public synchronized void setValueList(List<SPECTRUM> newValues) throws TineLinkException {
		// Follows the same buffer rule as setValues. An empty list yields a zero-length buffer and
		// still sends a write.
		int listSize = newValues.size();
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new SPECTRUM[listSize];
		}

		int i = 0;
		for (SPECTRUM value : newValues) {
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
