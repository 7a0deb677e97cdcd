package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Calling the TINE device control system as a client:
 * <p>Reading of data from a TINE server and providing a copy of the data on request.
 * If the reader is synchronous, the data is read from the server on every request.
 * <p>The TLinkAddress is composed of:
 * <br> - server host
 * <br> - device name
 * <br> - property name
 * <p>All exceptions need to be handled in the calling application
 * <p>
 * This reader provides read access for the FLOAT data type.
 * <pre>
 * TLinkAddress fullDevicePath = new TLinkAddress("IFC1.FS/VALUE");
 * FloatReader myReader = new FloatReader(fullDevicePath);
 * try {
 * &nbsp;float myValue = myReader.getValue();
 * &nbsp;System.out.println(myValue);
 * } catch (TineLinkException e) {
 * &nbsp;System.out.println(e.getLocalizedMessage());
 * &nbsp;System.out.println(myReader.getExplanationMessage());
 * &nbsp;return;
 * }
 * <br>
 * FloatReader myDirectReader = new FloatReader(fullDevicePath.asString());
 * try {
 * &nbsp;float myValue = myDirectReader.getValue();
 * &nbsp;System.out.println(myValue);
 * } catch (TineLinkException e) {
 * &nbsp;System.out.println(e.getLocalizedMessage());
 * &nbsp;System.out.println(myDirectReader.getExplanationMessage());
 * &nbsp;return;
 * }
 * </pre>
 * 
 * @see ATineReader
 */
public class FloatReader extends ATineReader {
	
	/**
	 * The value is exchanged as a one-slot array; index 0 is the only slot used.
	 */
	private static final int ARRAY_SIZE = 1;
	private float[] inputBuffer = new float[ARRAY_SIZE];
	/**
	 * Both arrays are allocated here, which is why createBuffers has nothing to do. Until a first
	 * copy, outputBuffer[0] holds the default 0.0f.
	 */
	private float[] outputBuffer = new float[ARRAY_SIZE];

	/**
	 * Constructor for {@link TLinkAddress TLinkAddress} representation
	 * @param linkAddress The link address as composed of {@link TLinkAddress TLinkAddress}
	 */
	public FloatReader(TLinkAddress linkAddress) {
		
		super(linkAddress);
		
		createBuffers();
		
		// The field initializers have run by this point, after super returns, so inputBuffer
		// already exists when createTDataType wraps it.
		setup(createTDataType());
	}
	
	/**
	 * Constructor for String representation<br>
	 * The content will be converted into a {@link TLinkAddress TLinkAddress}
	 * representation.
	 * @param fullDevicePath The link address as composed of server/device/property
	 */
	public FloatReader(String fullDevicePath) {

		super(fullDevicePath);

		createBuffers();
		
		setup(createTDataType());
	}
	
	/**
	 * Returns a copy of the data of the property addressed by the TLinkAddress.
	 * If the reader is synchronous, the data is read from the server first.
	 * @return float one element, containing a TINE consistent data packet.
	 * @throws TineLinkException if the link reports an error
	 */
	synchronized public float getValue() throws TineLinkException {
		// fetch data if synchronous
		
		if (isSynchronous()) {
			// Read first, then copy, so the returned value reflects this read. In asynchronous
			// mode this method does not read and returns the last copied value.
			readData();
			copyData();
		}
		// Checked in both modes, so a link error is reported even when no read was made here.
		if (hasError()) {
			throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
		}
		return outputBuffer[0];
	}
	
	/**
	 * Copies the input buffer into the output buffer.
	 */
	@Override
	synchronized protected void copyData() {
		// float is primitive, so the assignment copies the number and the caller never holds a
		// reference into the input buffer.
		outputBuffer[0] = inputBuffer[0];
	}
	
	/**
	 * The buffers are already allocated by the field initializers.
	 */
	private void createBuffers() {
		
	}

	/**
	 * Create the TDataType wrapping the input buffer.
	 * @return TDataType backed by the input buffer
	 */
	private TDataType createTDataType() {
		TDataType result = null;
		
		result = new TDataType(inputBuffer);
		
		return result;
	}

}
