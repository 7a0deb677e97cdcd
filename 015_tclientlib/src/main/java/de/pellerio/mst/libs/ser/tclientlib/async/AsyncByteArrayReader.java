package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.ArrayList;

/**
 * <p>
 * Title: AsyncByteArrayReader
 * </p>
 */
public class AsyncByteArrayReader extends AAsyncTineReader
{
    private int arraySize = 0;

    /**
     * Buffer receiving the data read by the link
     */
    private byte[] inputBuffer = null;

    /**
     * Constructor for a byte array reader
     * 
     * @param linkAddress
     *            The full TINE device path of the property addressed
     * @param arraySize
     *            The size of the TINE array, 0 to query it from the server
     */
    public AsyncByteArrayReader(TLinkAddress linkAddress, int arraySize)
    {
        super(linkAddress);

        if (arraySize >= 0)
        {
            this.arraySize = arraySize;
        }
        else
        {
            this.arraySize = 0;
        }
    }

    public AsyncByteArrayReader(TLinkAddress linkAddress)
    {
        this(linkAddress, 0);
    }

    /**
     * Constructor for a byte array reader
     * 
     * @param fullDevicePath
     *            The full TINE device path of the property addressed
     * @param arraySize
     *            The size of the TINE array, 0 to query it from the server
     */
    public AsyncByteArrayReader(String fullDevicePath, int arraySize)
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

    public AsyncByteArrayReader(String fullDevicePath)
    {
        super(fullDevicePath);
        arraySize = 0;
    }

    /**
     * @return the input buffer itself, not a copy
     */
    public byte[] getValues() throws TineLinkException
    {
        byte[] result = null;

        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            // Returns the internal buffer itself: later updates show through it, and changes made
            // by the caller alter it. It is null before the first attach.
            result = inputBuffer;
        }

        return result;
    }

    /**
     * @return the values read as a list
     */
    public ArrayList<Byte> getValueList() throws TineLinkException
    {
        ArrayList<Byte> result = new ArrayList<Byte>(arraySize);

        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            if (inputBuffer != null)
                for (int i = 0; i < arraySize; i++)
                {
                    // Only the first arraySize elements are copied.
                    result.add(new Byte(inputBuffer[i]));
                }
        }

        return result;
    }

    /**
     * Lazily creates the input buffer with at least one element.
     */
    private byte[] getInputBuffer()
    {
        if (inputBuffer == null)
        {
            // A queried or given size of 0 or less becomes 1, so arraySize always equals the
            // buffer length afterwards.
            if (arraySize <= 0)
            {
                arraySize = 1;
            }

            // Created once and reused by every later link. The size is not queried again on
            // reattach.
            inputBuffer = new byte[arraySize];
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

        result = new TDataType(getInputBuffer());

        return result;
    }
}
