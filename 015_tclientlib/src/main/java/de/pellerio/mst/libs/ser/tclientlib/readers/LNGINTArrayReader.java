/*
 * Reads an array of LNGINT records over a link, keeping two buffers. inputBuffer is bound to the
 * link through setup, and copyData copies it element by element into outputBuffer. In synchronous
 * mode each getter first reads and copies; otherwise the getters return whatever the last copyData
 * left there. The constructors fix the size before setup, because the bound buffer takes its
 * length from arraySize.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.LNGINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

public class LNGINTArrayReader extends ATineReader
{
	private int			arraySize	= 1;
	LNGINT[]			inputBuffer	= null;
	LNGINT[]			outputBuffer = null;

	public LNGINTArrayReader(TLinkAddress linkAddress, int arraySize)
	{
		super(linkAddress);

		// Sizes of 0 or less keep the default of 1. The buffers are then built by createTDataType
		// through getInputBuffer.
		if (arraySize > 0)
		{
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	public LNGINTArrayReader(TLinkAddress linkAddress)
	{
		super(linkAddress);
		
		this.arraySize = queryArraySize();
		createBuffers();
		setup(createTDataType());
	}
	
	public LNGINTArrayReader(String fullDevicePath, int arraySize)
	{
		super(fullDevicePath);

		if (arraySize > 0)
		{
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}
	
	public LNGINTArrayReader(String fullDevicePath)
	{
		super(fullDevicePath);

		// arraySize starts at 1, so this branch always runs and the size comes from the link.
		if (arraySize > 0)
		{
			this.arraySize = queryArraySize();
		}
		setup(createTDataType());
	}


	public LNGINT[] getValues() throws TineLinkException
	{
		LNGINT[] result = null;
		if (isSynchronous())
		{
			readData();
			copyData();
		}
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}
		
		// The caller gets outputBuffer itself, so a later copyData replaces the elements inside
		// the returned array.
		result = outputBuffer;

		return result;
	}

	@Override
	protected synchronized void copyData()
	{
		if(outputBuffer == null)
		{
			outputBuffer = new LNGINT[arraySize];
		}
		
		for(int i=0; i<arraySize; i++)
		{
			outputBuffer[i] = new LNGINT(inputBuffer[i]);
		}
	}

	public ArrayList<LNGINT> getValueList() throws TineLinkException
	{
		ArrayList<LNGINT> result = new ArrayList<LNGINT>(arraySize);
		if (isSynchronous())
		{
			readData();
			copyData();
		}
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}

		// The list holds the elements of the outputBuffer snapshot.
		synchronized (this)
		{
			for (int i = 0; i < arraySize; i++)
			{

				// The list takes the element objects, not copies. A later copyData puts new
				// objects into outputBuffer and leaves this list unchanged.
				result.add(outputBuffer[i]);
			}
		}

		return result;
	}

	private void createBuffers()
	{	
		if(inputBuffer == null)
		{
			inputBuffer = new LNGINT[arraySize];
			for(int i=0; i<inputBuffer.length; i++)
			{
				inputBuffer[i] = new LNGINT();
			}
		}
		
		if(outputBuffer == null)
		{
			outputBuffer = new LNGINT[arraySize];
			copyData();
		}
	}
	
	private LNGINT[] getInputBuffer()
	{
		if (inputBuffer == null)
		{
			createBuffers();
		}
		return inputBuffer;
	}

	private TDataType createTDataType()
	{
		TDataType result = null;

		result = new TDataType((TCompoundDataObject[]) (Object) getInputBuffer());
		return result;
	}
}
