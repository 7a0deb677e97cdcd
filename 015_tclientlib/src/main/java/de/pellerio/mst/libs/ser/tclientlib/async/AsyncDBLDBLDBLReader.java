package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.DBLDBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * <p>
 * Title: AsyncDBLDBLDBLReader
 * </p>
 */
public class AsyncDBLDBLDBLReader extends AAsyncTineReader
{
    /**
     * Number of elements needed for TINE array access.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Buffer receiving the data read by the link
     */
    private DBLDBLDBL[] inputBuffer = new DBLDBLDBL[ARRAY_SIZE];

    /**
     * Constructor for a DBLDBLDBL TINE reader
     * 
     * @param linkAddress
     *            The full TINE device path of the property addressed
     */
    public AsyncDBLDBLDBLReader(TLinkAddress linkAddress)
    {
        super(linkAddress);
    }

    public AsyncDBLDBLDBLReader(String fullDevicePath)
    {
        super(fullDevicePath);
    }

    /**
     * @return A copy of the single property value
     * @throws TineLinkException
     *             if there is a TINE connection problem
     */
    public synchronized DBLDBLDBL getValue() throws TineLinkException
    {
        if (hasError() == true)
        {
            throw new TineLinkException(getLinkStatus(), getErrorMessage());
        }
        else
        {
            // Returns a copy, so the caller never holds the object the link fills. The slot is
            // null until the first link is created.
            return new DBLDBLDBL(inputBuffer[0]);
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
        inputBuffer[0] = new DBLDBLDBL();
        // The cast goes through Object, so the compiler does not check it. It succeeds at run time
        // only if the element type's array is assignable to TCompoundDataObject[].
        result = new TDataType((TCompoundDataObject[]) (Object) inputBuffer);

        return result;
    }
}
