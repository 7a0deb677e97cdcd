/*
 * Reads an array of TDS records over a link with two buffers. inputBuffer is bound through setup,
 * and copyData makes TDS copies of it into outputBuffer. Synchronous getters read and copy first,
 * while asynchronous ones return the last copy. The size must be known before setup, because the
 * bound buffer is sized from it.
 */
package de.pellerio.mst.libs.ser.tclientlib.readers;

import de.pellerio.mst.libs.ser.tclientlib.ATineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.tine.types.TDS;

import java.util.ArrayList;

public class TDSArrayReader extends ATineReader
{
	private int			arraySize	= 1;
	TDS[]				inputBuffer	= null;
	TDS[]				outputBuffer = null;

	public TDSArrayReader(TLinkAddress linkAddress, int arraySize)
	{
		super(linkAddress);

		if (arraySize > 0)
		{
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}

	public TDSArrayReader(TLinkAddress linkAddress)
	{
		super(linkAddress);
		
		this.arraySize = queryArraySize();
		createBuffers();
		setup(createTDataType());
	}
	
	public TDSArrayReader(String fullDevicePath, int arraySize)
	{
		super(fullDevicePath);

		if (arraySize > 0)
		{
			this.arraySize = arraySize;
			createBuffers();
		}
		setup(createTDataType());
	}
	
	public TDSArrayReader(String fullDevicePath)
	{
		super(fullDevicePath);

		// The field starts at 1, so the size is always queried here. The buffers are then created
		// lazily by getInputBuffer.
		if (arraySize > 0)
		{
			this.arraySize = queryArraySize();
		}
		setup(createTDataType());
	}


	public TDS[] getValues() throws TineLinkException
	{
		TDS[] result = null;
		if (isSynchronous())
		{
			readData();
			copyData();
		}
		if (hasError())
		{
			throw new TineLinkException(getLinkStatus(), getErrorMessage());
		}
		
		// outputBuffer itself is returned, so its elements change when copyData runs again.
		result = outputBuffer;

		return result;
	}

	@Override
	protected synchronized void copyData()
	{
		if(outputBuffer == null)
		{
			outputBuffer = new TDS[arraySize];
		}
		
		for(int i=0; i<arraySize; i++)
		{
			// Relies on inputBuffer holding at least arraySize elements; createBuffers allocates
			// both buffers with the same size.
			outputBuffer[i] = new TDS(inputBuffer[i]);
		}
	}

	public ArrayList<TDS> getValueList() throws TineLinkException
	{
		ArrayList<TDS> result = new ArrayList<TDS>(arraySize);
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
		for (int i = 0; i < arraySize; i++)
		{

			result.add(outputBuffer[i]);
		}

		return result;
	}

	private void createBuffers()
	{	
		if(inputBuffer == null)
		{
			inputBuffer = new TDS[arraySize];
			for(int i=0; i<inputBuffer.length; i++)
			{
				inputBuffer[i] = new TDS();
			}
		}
		
		// Allocated only once. copyData then fills it with copies of the empty input records, so
		// getValues has data before the first read.
		if(outputBuffer == null)
		{
			outputBuffer = new TDS[arraySize];
			copyData();
		}
	}
	
	private TDS[] getInputBuffer()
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
