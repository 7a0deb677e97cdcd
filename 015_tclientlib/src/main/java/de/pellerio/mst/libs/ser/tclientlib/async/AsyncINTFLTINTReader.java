/*
 * Reads one INTFLTINT record asynchronously. createTDataType stores a fresh record in a
 * one-element array and wraps that array in a TDataType. getValue checks hasError and then answers
 * with a new record built from slot 0.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTINT;

public class AsyncINTFLTINTReader extends AAsyncTineReader
{
    private static final int ARRAY_SIZE = 1;
    private INTFLTINT[] inputBuffer = new INTFLTINT[ARRAY_SIZE];
    
    public AsyncINTFLTINTReader(final TLinkAddress linkAddress)
    {
        super(linkAddress);
    } // c'tor

    public AsyncINTFLTINTReader(final String fullDevicePath)
    {
        super(fullDevicePath);
    } // c'tor
    
    public synchronized INTFLTINT getValue() throws TineLinkException
    {
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());

        // Building a new INTFLTINT from slot 0 means the caller never holds the instance inside
        // the buffer.
        INTFLTINT returnValue = new INTFLTINT(inputBuffer[0]);
        return returnValue;
    } // getValue

    @Override
    protected final TDataType createTDataType()
    {
        inputBuffer[0] = new INTFLTINT();
        TDataType result = new TDataType(inputBuffer);
        return result;
    } 
    
} // class AsyncINTFLTINTReader
