/*
 * Reads a property asynchronously as a byte buffer in text format and turns it into a String.
 * createTDataType fixes the buffer length and binds the buffer, querying the link when no positive
 * size was given. getValue then decodes whatever the link has written into that buffer.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.io.UnsupportedEncodingException;

public class AsyncTextReader extends AAsyncTineReader
{

	private int		arraySize		= 0;
	private byte[]	inputBuffer		= null;

	public AsyncTextReader(TLinkAddress linkAddress, int arraySize)
	{
		super(linkAddress);

		// Negative sizes are stored as 0, which tells createTDataType to ask the link for the
		// size.
		if (arraySize >= 0)
		{
			this.arraySize = arraySize;
		}
		else
		{
			this.arraySize = 0;
		}
	}

	public AsyncTextReader(TLinkAddress linkAddress)
	{
		super(linkAddress);
	}

	public AsyncTextReader(String fullDevicePath, int arraySize)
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

	public AsyncTextReader(String fullDevicePath)
	{
		super(fullDevicePath);
		this.arraySize = 0;
	}

	public String getValue() throws TineLinkException
	{
		String result = null;
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		try
		{
			// All arraySize bytes are decoded, so the String length follows the buffer size rather
			// than a terminator. If UTF-8 is not supported, the platform default charset is used
			// instead.
			result = new String(inputBuffer, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			result = new String(inputBuffer);
		}
		return result;
	}

	private byte[] getInputBuffer()
	{
		if (inputBuffer == null)
		{
			inputBuffer = new byte[arraySize];
		}
		return inputBuffer;
	}

	@Override
	protected final TDataType createTDataType()
	{
		TDataType result = null;

		if (arraySize <= 0)
		{
			arraySize = queryArraySize();
		}
		if (arraySize <= 0)
		{
			arraySize = 1;
		}

		result = new TDataType(getInputBuffer());
		// transfer the byte buffer as TINE text format
		result.dFormat = 4;

		return result;
	}
}
