package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * <p>
 * Title: AsyncDBLDBLReader
 * </p>
 */
public class AsyncDBLDBLReader extends AAsyncTineReader
{
    /**
     * Number of elements needed for TINE array access.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Buffer receiving the data read by the link
     */
    private DBLDBL[] inputBuffer = new DBLDBL[ARRAY_SIZE];

    /**
     * Constructor for a DBLDBL TINE reader
     * 
     * @param linkAddress
     *            The full TINE device path of the property addressed
     */
    public AsyncDBLDBLReader(TLinkAddress linkAddress)
    {
        super(linkAddress);
    }

    public AsyncDBLDBLReader(String fullDevicePath)
    {
        super(fullDevicePath);
    }

    /**
     * @return A copy of the single property value
     * @throws TineLinkException
     *             if there is a TINE connection problem
     */
    public synchronized DBLDBL getValue() throws TineLinkException
    {
        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            // Returns a copy, so the caller never holds the object the link fills. The slot is
            // null until the first link is created.
            return new DBLDBL(inputBuffer[0]);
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

        // Each new link gets a fresh element, so an object filled by an earlier link is never
        // reused. The value read before a reattach is lost.
        inputBuffer[0] = new DBLDBL();
        // The cast goes through Object, so the compiler does not check it. It succeeds at run time
        // only if DBLDBL[] is assignable to TCompoundDataObject[].
        result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);

        return result;
    }
}
