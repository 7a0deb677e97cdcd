/*
 * Reads one INTINTINT record asynchronously. createTDataType puts a new record into a one-element
 * array and wraps that array in a TDataType. getValue checks hasError and then returns a new
 * record built from slot 0.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTINT;

public class AsyncINTINTINTReader extends AAsyncTineReader
{
    private static final int ARRAY_SIZE = 1;
    private INTINTINT[] inputBuffer = new INTINTINT[ARRAY_SIZE];
    
    public AsyncINTINTINTReader(final TLinkAddress linkAddress)
    {
        super(linkAddress);
    } // c'tor

    public AsyncINTINTINTReader(final String fullDevicePath)
    {
        super(fullDevicePath);
    } // c'tor
    
    public synchronized INTINTINT getValue() throws TineLinkException
    {
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        return new INTINTINT(inputBuffer[0]);
    } // getValue

    @Override
    protected final TDataType createTDataType()
    {
        // Slot 0 is replaced by a fresh record on every call, so each TDataType starts from a new
        // empty element.
        inputBuffer[0] = new INTINTINT();
        TDataType result = new TDataType(inputBuffer);
        return result;
    } 
    
} // class AsyncINTINTINTReader
