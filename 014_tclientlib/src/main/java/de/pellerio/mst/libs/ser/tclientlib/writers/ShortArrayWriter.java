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
public class ShortArrayWriter extends ATineWriter {

	/**
	 * Stays null until the first write; getArraySize returns 0 until then.
	 */
	private short outputBuffer[] = null;

	public ShortArrayWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public ShortArrayWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValues(short[] newValues) throws TineLinkException {
		// The buffer is reallocated only on a length change and otherwise reused. The loop
		// overwrites every slot, so nothing from an earlier call remains. A null array throws
		// NullPointerException.
		if (outputBuffer == null || newValues.length != outputBuffer.length) {
			outputBuffer = new short[newValues.length];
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
	public synchronized void setValueList(List<Short> newValues) throws TineLinkException {
		int listSize = newValues.size();
		if (outputBuffer == null || listSize != outputBuffer.length) {
			outputBuffer = new short[listSize];
		}

		int i = 0;
		for (Short value : newValues) {
			// Auto-unboxing a null element throws NullPointerException. By then the buffer may
			// already be resized and partly filled.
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

		// Primitive shorts go to TDataType directly, without the compound-object cast used for the
		// structured types.
		result = new TDataType(outputBuffer);

		return result;
	}
}
