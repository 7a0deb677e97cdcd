package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.ArrayList;

/**
 * <p>
 * Title: AsyncDBLDBLArrayReader
 * </p>
 */
public class AsyncDBLDBLArrayReader extends AAsyncTineReader
{
    private int arraySize = 0;

    /**
     * Buffer receiving the data read by the link
     */
    private DBLDBL[] inputBuffer = null;

    /**
     * Constructor for a DBLDBL TINE array reader
     * 
     * @param linkAddress
     *            The full TINE device path of the property addressed
     * @param arraySize
     *            The size of the TINE array, 0 to query it from the server
     */
    public AsyncDBLDBLArrayReader(TLinkAddress linkAddress, int arraySize)
    {
        super(linkAddress);

        // A negative size is clamped to 0, which means the size is queried from the server when
        // the first link is created.
        if (arraySize >= 0)
        {
            this.arraySize = arraySize;
        }
        else
        {
            this.arraySize = 0;
        }
    }

    public AsyncDBLDBLArrayReader(TLinkAddress linkAddress)
    {
        this(linkAddress, 0);
    }

    /**
     * Constructor for a DBLDBL TINE array reader
     * 
     * @param fullDevicePath
     *            The full TINE device path of the property addressed
     * @param arraySize
     *            The size of the TINE array, 0 to query it from the server
     */
    public AsyncDBLDBLArrayReader(String fullDevicePath, int arraySize)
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

    public AsyncDBLDBLArrayReader(String fullDevicePath)
    {
        super(fullDevicePath);
        arraySize = 0;
    }

    /**
     * @return a copy of the values read
     */
    public DBLDBL[] getValues() throws TineLinkException
    {
        DBLDBL[] result = null;

        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            result = new DBLDBL[arraySize];

            for (int i = 0; i < arraySize; i++)
            {
                // Copies are made so callers never hold the objects the link keeps filling. A
                // prior attach is required.
                result[i] = new DBLDBL(inputBuffer[i]);
            }
        }

        return result;
    }

    /**
     * @return copies of the values read as a list
     */
    public ArrayList<DBLDBL> getValueList() throws TineLinkException
    {
        ArrayList<DBLDBL> result = new ArrayList<DBLDBL>(arraySize);

        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            if (inputBuffer != null)
                for (int i = 0; i < arraySize; i++)
                {
                    result.add(new DBLDBL(inputBuffer[i]));
                }
        }

        return result;
    }

    /**
     * Lazily creates the input buffer with at least one element.
     */
    private DBLDBL[] getInputBuffer()
    {
        if (inputBuffer == null)
        {
            if (arraySize <= 0)
            {
                // A queried or given size of 0 or less becomes 1, so arraySize always equals the
                // buffer length afterwards.
                arraySize = 1;
            }

            inputBuffer = new DBLDBL[arraySize];

            for (int i = 0; i < inputBuffer.length; i++)
            {
                // Every slot gets its own object, so the copies in getValues() never start from
                // null.
                inputBuffer[i] = new DBLDBL();
            }
        }

        return inputBuffer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader#createTDataType()
     */
    @Override
    protected final TDataType createTDataType()
    {
        TDataType result = null;

        if (arraySize == 0)
        {
            // The query runs inside createInputLink(), so attach blocks until the server answers.
            arraySize = queryArraySize();
        }

        // The cast goes through Object, so the compiler does not check it. It succeeds at run time
        // only if DBLDBL[] is assignable to TCompoundDataObject[].
        result = new TDataType((TCompoundDataObject[]) (Object) getInputBuffer());

        return result;
    }
}
