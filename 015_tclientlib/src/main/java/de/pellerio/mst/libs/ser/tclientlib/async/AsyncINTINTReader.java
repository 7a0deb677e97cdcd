/*
 * Reads one INTINT record asynchronously. createTDataType stores a fresh INTINT in a one-element
 * array and wraps that array in a TDataType. getValue checks hasError and then returns a new
 * INTINT built from slot 0.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINT;

public class AsyncINTINTReader extends AAsyncTineReader
{
    private static final int ARRAY_SIZE = 1;
    private INTINT[] inputBuffer = new INTINT[ARRAY_SIZE];
    
    public AsyncINTINTReader(final TLinkAddress linkAddress)
    {
        super(linkAddress);
    } // c'tor

    public AsyncINTINTReader(final String fullDevicePath)
    {
        super(fullDevicePath);
    } // c'tor
    
    public synchronized INTINT getValue() throws TineLinkException
    {
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        // The caller receives a new object, not the instance held in the shared buffer.
        return new INTINT(inputBuffer[0]);
    } // getValue

    @Override
    protected final TDataType createTDataType()
    {
        inputBuffer[0] = new INTINT();
        TDataType result = new TDataType(inputBuffer);
        return result;
    } 
    
} // class AsyncINTINTReader
