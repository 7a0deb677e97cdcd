package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTFLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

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
 * This reader provides read access for the INTFLTFLTFLT data type.
 * <pre>
 * TLinkAddress fullDevicePath = new TLinkAddress("IFC1.INTFLTFLTFLT/CHANNEL3.INDEX");
 * INTFLTFLTFLTReader myReader = new INTFLTFLTFLTReader(fullDevicePath);
 * try {
 * &nbsp;INTFLTFLTFLT myValue = myReader.getValue();
 * &nbsp;System.out.println(myValue);
 * } catch (TineLinkException e) {
 * &nbsp;System.out.println(e.getLocalizedMessage());
 * &nbsp;System.out.println(myReader.getExplanationMessage());
 * &nbsp;return;
 * }
 * <br>
 * INTFLTFLTFLTReader myDirectReader = new INTFLTFLTFLTReader(fullDevicePath.asString());
 * try {
 * &nbsp;INTFLTFLTFLT myValue = myDirectReader.getValue();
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
public class INTFLTFLTFLTReader extends ATineReader {
	
	/**
	 * The value is exchanged as an array even for a single element, so one slot is used and index
	 * 0 is the only one read or written.
	 */
	private static final int ARRAY_SIZE = 1;
	private INTFLTFLTFLT[] inputBuffer = new INTFLTFLTFLT[ARRAY_SIZE];
	private INTFLTFLTFLT[] outputBuffer = new INTFLTFLTFLT[ARRAY_SIZE];

	/**
	 * Constructor for {@link TLinkAddress TLinkAddress} representation
	 * @param linkAddress The link address as composed of {@link TLinkAddress TLinkAddress}
	 */
	public INTFLTFLTFLTReader(TLinkAddress linkAddress) {
		
		super(linkAddress);
		
		// Must run before setup, because createTDataType wraps inputBuffer and its only slot stays
		// null until createBuffers fills it. It also gives outputBuffer a first element, so
		// getValue has something to return before any data arrives.
		createBuffers();
		
		setup(createTDataType());
	}
	
	/**
	 * Constructor for String representation<br>
	 * The content will be converted into a {@link TLinkAddress TLinkAddress}
	 * representation.
	 * @param fullDevicePath The link address as composed of server/device/property
	 */
	public INTFLTFLTFLTReader(String fullDevicePath) {

		super(fullDevicePath);

		// Same order as the other constructor, for the same reason.
		createBuffers();
		
		setup(createTDataType());
	}
	
	/**
	 * Returns a copy of the data of the property addressed by the TLinkAddress.
	 * If the reader is synchronous, the data is read from the server first.
	 * @return INTFLTFLTFLT one element, containing a TINE consistent data packet.
	 * @throws TineLinkException if the link reports an error
	 */
	synchronized public INTFLTFLTFLT getValue() throws TineLinkException {
		// fetch data if synchronous
		
		if (isSynchronous()) {
			// Read first, then copy, so the returned element reflects this read. In asynchronous
			// mode this method does not read and returns the element stored by the last copy.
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
		// A new object is built on each copy. A value already handed out is therefore never the
		// object held in inputBuffer, and later copies store a new object instead of changing it.
		outputBuffer[0] = new INTFLTFLTFLT(inputBuffer[0]);
	}
	
	/**
	 * Creates the input element and fills the output buffer with a copy of it.
	 */
	private void createBuffers() {
		inputBuffer[0] = new INTFLTFLTFLT();
		
		copyData();
	}

	/**
	 * Create the TDataType wrapping the input buffer.
	 * @return TDataType backed by the input buffer
	 */
	private TDataType createTDataType() {
		TDataType result = null;
		
		// The cast through Object compiles for any array type. At run time it succeeds only if the
		// INTFLTFLTFLT[] instance is a TCompoundDataObject[]; otherwise a ClassCastException is
		// thrown. The array handed over is inputBuffer itself.
		result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);
		
		return result;
	}

}
