package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * <p>
 * Title: AsyncBooleanReader
 * </p>
 */
public class AsyncBooleanReader extends AAsyncTineReader
{
    /**
     * Number of elements needed for TINE array access.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Buffer receiving the data read by the link
     */
    private int[] inputBuffer = new int[ARRAY_SIZE];

    /**
     * Constructor for a boolean TINE reader
     * 
     * @param linkAddress
     *            The full TINE device path of the property addressed
     */
    public AsyncBooleanReader(TLinkAddress linkAddress)
    {
        super(linkAddress);
    }

    public AsyncBooleanReader(String fullDevicePath)
    {
        super(fullDevicePath);
    }

    /**
     * @return The single property value
     * @throws TineLinkException
     *             if there is a TINE connection problem
     */
    public synchronized boolean getValue() throws TineLinkException
    {
        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            // Before any callback linkStatus is 0, so this returns false until data arrives.
            return (inputBuffer[0] == 0) ? false : true;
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
        result.dFormat = 33;

        return result;
    }

}
