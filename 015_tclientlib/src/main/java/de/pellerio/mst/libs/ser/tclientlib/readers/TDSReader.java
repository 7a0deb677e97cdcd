/*
 * Reads one TDS record over a link. The one-element inputBuffer is bound through setup, and
 * copyData copies it into outputBuffer. getValue returns that copy, reading first when the link is
 * synchronous.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.tine.types.TDS;

public class TDSReader extends ATineReader
{
	TDS[]	inputBuffer	= new TDS[1];
	TDS[]	outputBuffer	= new TDS[1];

	public TDSReader(TLinkAddress linkAddress)
	{
		super(linkAddress);

		createBuffers();

		setup(createTDataType());
	}

	public TDSReader(String fullDevicePath)
	{
		super(fullDevicePath);

		createBuffers();

		setup(createTDataType());
	}

	public synchronized TDS getValue() throws TineLinkException
	{
		if (isSynchronous())
		{
			readData();
			copyData();
		}
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}
		
		// Each copyData stores a new TDS, so a record returned earlier is not changed by later
		// reads.
		return outputBuffer[0];
	}

	@Override
	protected synchronized void copyData()
	{
		outputBuffer[0] = new TDS(inputBuffer[0]);
	}

	private void createBuffers()
	{	
		// Filled before setup binds the array, and copied at once, so outputBuffer is never empty.
		inputBuffer[0] = new TDS();
		copyData();

	}
	private TDataType createTDataType()
	{
		TDataType result = null;

		result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);
		return result;
	}
}
