/*
 * Reads a single USTRING asynchronously through a one-element buffer bound in createTDataType.
 * getValue returns a copy, so later updates do not change a value already handed out.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.tine.types.USTRING;

public class AsyncUSTRINGReader extends AAsyncTineReader
{

	private static final int	ARRAY_SIZE		= 1;
	private USTRING[] inputBuffer = new USTRING[ARRAY_SIZE];

	public AsyncUSTRINGReader(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	public AsyncUSTRINGReader(String fullDevicePath)
	{
		super(fullDevicePath);
	}

	public synchronized USTRING getValue() throws TineLinkException
	{
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}
		
		return new USTRING(inputBuffer[0]);
	}

	@Override
	protected final TDataType createTDataType()
	{
		// Each call puts a fresh USTRING into the slot, so a new binding never shares the record
		// of an earlier one. Before the first call the slot is null.
		inputBuffer[0] = new USTRING();
		TDataType result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);
		return result;
	}

}
