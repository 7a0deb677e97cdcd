/*
 * Reads an array of USTRING records asynchronously. createTDataType settles the element count and
 * binds a buffer of pre-built USTRING objects, querying the link when no count was given.
 * getValues and getValueList then return copies of each element, so callers never share objects
 * with the buffer that later updates write into.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.tine.types.USTRING;

import java.util.ArrayList;

public class AsyncUSTRINGArrayReader extends AAsyncTineReader
{

	private int			arraySize		= 0;
	private USTRING[]	inputBuffer		= null;

	public AsyncUSTRINGArrayReader(TLinkAddress linkAddress, int arraySize)
	{
		super(linkAddress);

		// Negative sizes are stored as 0, the marker that makes createTDataType ask the link for
		// the size.
		if (arraySize >= 0)
		{
			this.arraySize = arraySize;
		}
		else
		{
			this.arraySize = 0;
		}
	}

	public AsyncUSTRINGArrayReader(TLinkAddress linkAddress)
	{
		this(linkAddress, 0);
	}

	public AsyncUSTRINGArrayReader(String fullDevicePath, int arraySize)
	{
		super(fullDevicePath);

		if (arraySize >= 0)
		{
			this.arraySize = arraySize;
		}
		else
		{
			this.arraySize = 0;
		}
	}

	public AsyncUSTRINGArrayReader(String fullDevicePath)
	{
		super(fullDevicePath);
		this.arraySize = 0;
	}

	public USTRING[] getValues() throws TineLinkException
	{
		USTRING[] result = null;
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		result = new USTRING[arraySize];

		// Each element is copied with the USTRING copy constructor, so the returned array stays
		// unchanged when the buffer is updated later.
		for (int i = 0; i < arraySize; i++)
		{
			result[i] = new USTRING(inputBuffer[i]);
		}

		return result;
	}

	public ArrayList<USTRING> getValueList() throws TineLinkException
	{
		ArrayList<USTRING> result = new ArrayList<USTRING>(arraySize);
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		if (inputBuffer != null)
			for (int i = 0; i < arraySize; i++)
			{

				result.add(new USTRING(inputBuffer[i]));
			}

		return result;
	}

	private USTRING[] getInputBuffer()
	{
		if (inputBuffer == null)
		{
			// A count of zero or less gives a one-element buffer, for example when queryArraySize
			// returns 0. arraySize is also set to 1, so the getters loop over exactly that
			// element.
			if (arraySize <= 0)
			{
				arraySize = 1;
			}
			inputBuffer = new USTRING[arraySize];
			for (int i = 0; i < inputBuffer.length; i++)
			{
				inputBuffer[i] = new USTRING();
			}
		}
		return inputBuffer;
	}

	@Override
	protected final TDataType createTDataType()
	{
		TDataType result = null;

		if (arraySize == 0)
		{
			arraySize = queryArraySize();
		}

		result = new TDataType((TCompoundDataObject[]) (Object) getInputBuffer());
		return result;
	}

}
