/*
 * Reads one INTFLTFLTFLT record asynchronously through a one-element buffer. createTDataType
 * places a fresh record in slot 0 and wraps the array in a TDataType. getValue checks hasError and
 * then returns a new record built from that slot.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTFLTFLT;

public class AsyncINTFLTFLTFLTReader extends AAsyncTineReader
{
    private static final int ARRAY_SIZE = 1;
    private INTFLTFLTFLT[] inputBuffer = new INTFLTFLTFLT[ARRAY_SIZE];
    
    public AsyncINTFLTFLTFLTReader(final TLinkAddress linkAddress)
    {
        super(linkAddress);
    } // c'tor

    public AsyncINTFLTFLTFLTReader(final String fullDevicePath)
    {
        super(fullDevicePath);
    } // c'tor
    
    public synchronized INTFLTFLTFLT getValue() throws TineLinkException
    {
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());

        INTFLTFLTFLT returnValue = new INTFLTFLTFLT(inputBuffer[0]);
        return returnValue;
    } // getValue

    @Override
    protected final TDataType createTDataType()
    {
        // Each call puts a new empty record into slot 0, replacing whatever instance an earlier
        // TDataType was built around.
        inputBuffer[0] = new INTFLTFLTFLT();
        TDataType result = new TDataType(inputBuffer);
        return result;
    } 
    
} // class AsyncINTFLTFLTFLTReader
