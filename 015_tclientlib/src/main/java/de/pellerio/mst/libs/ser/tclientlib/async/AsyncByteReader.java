package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * <p>
 * Title: AsyncByteReader
 * </p>
 */
public class AsyncByteReader extends AAsyncTineReader
{
    /**
     * Number of elements needed for TINE array access.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Buffer receiving the data read by the link
     */
    private byte[] inputBuffer = new byte[ARRAY_SIZE];

    /**
     * Constructor for a byte TINE reader
     * 
     * @param linkAddress
     *            The full TINE device path of the property addressed
     */
    public AsyncByteReader(TLinkAddress linkAddress)
    {
        super(linkAddress);
    }

    public AsyncByteReader(String fullDevicePath)
    {
        super(fullDevicePath);
    }

    /**
     * @return The single property value
     * @throws TineLinkException
     *             if there is a TINE connection problem
     */
    public synchronized byte getValue() throws TineLinkException
    {
        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            // Before any callback linkStatus is 0, so this returns 0 until data arrives.
            return inputBuffer[0];
        }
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

        // The same one-element buffer is handed to every new link, so reattaching keeps the last
        // value until the next update.
        result = new TDataType(inputBuffer);

        return result;
    }
}
