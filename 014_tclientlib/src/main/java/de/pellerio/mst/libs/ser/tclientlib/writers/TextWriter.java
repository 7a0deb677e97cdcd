package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.Arrays;

/**
 * This is a tine write link implementation. For more information about tine
 * write links see ATineWriter.
 * 
 * This class offers a set of constructors which allows full control over the size
 * of the character array.
 * 
 * See ATineWriter, ATineReader, ATineInfoReader
 * 
 */
public class TextWriter extends ATineWriter {

	/**
	 * Zero means no fixed size, so each write sends exactly the text's length. Only the
	 * constructors taking a size change it.
	 */
	private int arraySize = 0;
	private char outputBuffer[] = null;

	public TextWriter(TLinkAddress linkAddress, int arraySize) {
		super(linkAddress);
		this.arraySize = arraySize;
	}

	public TextWriter(TLinkAddress linkAddress) {
		super(linkAddress);
	}

	public TextWriter(String fullDevicePath, int arraySize) {
		super(fullDevicePath);
		this.arraySize = arraySize;
	}

	public TextWriter(String fullDevicePath) {
		super(fullDevicePath);
	}

	public synchronized void setValue(String newValue) throws TineLinkException {
		char[] convertedText = null;
		// A null value throws NullPointerException before anything is sent.
		convertedText = newValue.toCharArray();

		if (arraySize > 0) {
			// cut or extend the final array
			outputBuffer = Arrays.copyOf(convertedText, arraySize);
		} else {
			// exactly the size of the input array
			outputBuffer = Arrays.copyOf(convertedText, convertedText.length);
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
		// Returns the configured size, not the length last sent, and 0 when none was given.
		return arraySize;
	}

	/**
	 * Helper method to create the TDataType from the output buffer.
	 * 
	 * @return TDataType
	 */
	private TDataType createTDataType() {
		TDataType result = null;
		result = new TDataType(outputBuffer);
		// send the characters as text format
		result.dFormat = 4;
		return result;
	}
}
