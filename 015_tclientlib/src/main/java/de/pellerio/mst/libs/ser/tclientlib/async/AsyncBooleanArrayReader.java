package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * <p>
 * Title: AsyncBooleanArrayReader
 * </p>
 */
public class AsyncBooleanArrayReader extends AAsyncTineReader
{
    private int arraySize = 0;

    /**
     * Buffer receiving the data read by the link
     */
    private int[] inputBuffer = null;

    /**
     * Constructor for a boolean TINE array reader
     * 
     * @param linkAddress
     *            The full TINE device path of the property addressed
     * @param arraySize
     *            The size of the TINE array, 0 to query it from the server
     */
    public AsyncBooleanArrayReader(TLinkAddress linkAddress, int arraySize)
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

    public AsyncBooleanArrayReader(TLinkAddress linkAddress)
    {
        this(linkAddress, 0);
    }

    /**
     * Constructor for a boolean TINE array reader
     * 
     * @param fullDevicePath
     *            The full TINE device path of the property addressed
     * @param arraySize
     *            The size of the TINE array, 0 to query it from the server
     */
    public AsyncBooleanArrayReader(String fullDevicePath, int arraySize)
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

    public AsyncBooleanArrayReader(String fullDevicePath)
    {
        super(fullDevicePath);
        arraySize = 0;
    }

    /**
     * @return a copy of the values read
     */
    public boolean[] getValues() throws TineLinkException
    {
        boolean[] result = null;

        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            // Requires a prior attach, since the buffer is only created in createTDataType(). The
            // result is a copy, so later updates do not change it.
            result = new boolean[arraySize];

            for (int i = 0; i < arraySize; i++)
            {
                // Any non-zero value reads as true.
                result[i] = (inputBuffer[i] == 0) ? false : true;
            }
        }

        return result;
    }

    /**
     * @return the values read as a list
     */
    public ArrayList<Boolean> getValueList() throws TineLinkException
    {
        ArrayList<Boolean> result = new ArrayList<Boolean>(arraySize);

        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            if (inputBuffer != null)
                for (int i = 0; i < arraySize; i++)
                {
                    result.add(new Boolean(((inputBuffer[i] == 0) ? false : true)));
                }
        }

        return result;
    }

    /**
     * Lazily creates the input buffer with at least one element.
     */
    private int[] getInputBuffer()
    {
        if (inputBuffer == null)
        {
            // A queried or given size of 0 or less becomes 1, so arraySize always equals the
            // buffer length afterwards.
            if (arraySize <= 0)
            {
                arraySize = 1;
            }

            inputBuffer = new int[arraySize];
        }

        // The buffer is created once and reused by every later link. The size fixed here is not
        // queried again on reattach.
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

        // The query runs inside createInputLink(), so attach blocks until the server answers.
        if (arraySize == 0)
        {
            arraySize = queryArraySize();
        }

        // The link writes into this same buffer, which getValues() and getValueList() read.
        result = new TDataType(getInputBuffer());
        result.dFormat = 33;

        return result;
    }
}
