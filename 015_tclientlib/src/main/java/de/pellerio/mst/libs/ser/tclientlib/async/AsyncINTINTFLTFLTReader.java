/*
 * Reads one INTINTFLTFLT record asynchronously through a one-element array. createTDataType resets
 * slot 0 to a fresh record and wraps the array in a TDataType. getValue checks hasError and then
 * returns a new record built from that slot.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTFLTFLT;

public class AsyncINTINTFLTFLTReader extends AAsyncTineReader
{
    private static final int ARRAY_SIZE = 1;
    private INTINTFLTFLT[] inputBuffer = new INTINTFLTFLT[ARRAY_SIZE];
    
    public AsyncINTINTFLTFLTReader(final TLinkAddress linkAddress)
    {
        super(linkAddress);
    } // c'tor

    public AsyncINTINTFLTFLTReader(final String fullDevicePath)
    {
        super(fullDevicePath);
    } // c'tor
    
    public synchronized INTINTFLTFLT getValue() throws TineLinkException
    {
        // Throws TineLinkException carrying the link status and error message rather than
        // returning data.
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        return new INTINTFLTFLT(inputBuffer[0]);
    } // getValue

    @Override
    protected final TDataType createTDataType()
    {
        inputBuffer[0] = new INTINTFLTFLT();
        TDataType result = new TDataType(inputBuffer);
        return result;
    } 
    
} // class AsyncINTINTFLTFLTReader
