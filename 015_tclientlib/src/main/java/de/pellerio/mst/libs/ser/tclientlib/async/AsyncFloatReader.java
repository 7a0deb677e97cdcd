/*
 * Reads a single float asynchronously. createTDataType wraps a one-element float array in a
 * TDataType, and getValue returns element 0 of that same array, or throws TineLinkException with
 * the link status and error message when hasError reports a problem.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

public class AsyncFloatReader extends AAsyncTineReader
{
    private static final int ARRAY_SIZE = 1;
    /**
     * Element 0 keeps Java's default of 0.0f until something writes into it, and getValue returns
     * that value as is.
     */
    private float[] inputBuffer = new float[ARRAY_SIZE];
    
    public AsyncFloatReader(final TLinkAddress linkAddress)
    {
        super(linkAddress);
    } // c'tor

    public AsyncFloatReader(final String fullDevicePath)
    {
        super(fullDevicePath);
    } // c'tor
    
    public synchronized float getValue() throws TineLinkException
    {
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        return inputBuffer[0];
    } // getValue

    @Override
    protected final TDataType createTDataType()
    {
        TDataType result = new TDataType(inputBuffer);
        return result;
    } 
    
} // class AsyncFloatReader
