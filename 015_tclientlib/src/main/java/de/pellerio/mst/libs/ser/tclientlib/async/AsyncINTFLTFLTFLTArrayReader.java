/*
 * Reads an array of INTFLTFLTFLT records asynchronously. The constructors store a requested
 * length, turning negative values into 0, which means the length is not yet known. createTDataType
 * resolves a 0 length through queryArraySize, then has getInputBuffer allocate inputBuffer once
 * and wraps it in a TDataType. getValues and getValueList first check hasError. They then return
 * new records built from each buffered element, so callers never receive the shared buffer
 * objects.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTFLTFLT;

import java.util.ArrayList;

/**
 * The <code>AsyncINTFLTFLTFLTArrayReader</code> has the same functionality as the
 * <code>AsyncINTFLTFLTFLTReader</code> but for specified array sizes.
 *
 */
public class AsyncINTFLTFLTFLTArrayReader extends AAsyncTineReader
{
    /**
     * Requested element count. 0 means unknown until createTDataType asks queryArraySize, and
     * getInputBuffer raises any value of 0 or below to 1.
     */
    private int arraySize           = 0;
    private INTFLTFLTFLT[] inputBuffer    = null;
    
    public AsyncINTFLTFLTFLTArrayReader(final TLinkAddress linkAddress, final int arraySize)
    {
        super(linkAddress);
        
        if (arraySize >= 0) this.arraySize = arraySize;
        else this.arraySize = 0;
    } // c'tor

    public AsyncINTFLTFLTFLTArrayReader(final TLinkAddress linkAddress)
    {
        this(linkAddress, 0);
    } // c'tor

    public AsyncINTFLTFLTFLTArrayReader(final String fullDevicePath, final int arraySize)
    {
        super(fullDevicePath);
        
        if (arraySize >= 0) this.arraySize = arraySize;
        else this.arraySize = 0;
    } // c'tor

    public AsyncINTFLTFLTFLTArrayReader(final String fullDevicePath)
    {
        super(fullDevicePath);

        this.arraySize = 0;
    } // c'tor

    public INTFLTFLTFLT[] getValues() throws TineLinkException
    {
        INTFLTFLTFLT[] result = null;
        
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        
        // Precondition: createTDataType must already have run, because this loop indexes
        // inputBuffer directly for arraySize elements.
        result = new INTFLTFLTFLT[this.arraySize];
        
        for(int i=0; i< this.arraySize; i++)
        {
            result[i] = new INTFLTFLTFLT(inputBuffer[i]);
        } // for    
        
        return result;
    } // getValues
    
    public ArrayList<INTFLTFLTFLT> getValueList() throws TineLinkException
    {
        ArrayList<INTFLTFLTFLT> result  = new ArrayList<INTFLTFLTFLT>(this.arraySize);
        
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        
        // Before createTDataType has allocated the buffer, this returns an empty list sized for
        // arraySize.
        if(inputBuffer != null)
            for(int i=0; i< this.arraySize; i++)
            {
                result.add(new INTFLTFLTFLT(inputBuffer[i]));
            } // for    
        
        return result;
    } // getValueList
    
    private INTFLTFLTFLT[] getInputBuffer()
    {
        if (inputBuffer == null)
        {
            // Example: a size of 0 for which queryArraySize also answers 0 or -1 becomes 1 here,
            // so the TDataType wraps at least one element.
            if (this.arraySize <= 0) this.arraySize = 1;
            this.inputBuffer = new INTFLTFLTFLT[this.arraySize];
            for(int i=0; i<this.inputBuffer.length; i++)
            {
                this.inputBuffer[i] = new INTFLTFLTFLT();
            } // for
        } // if
        
        return this.inputBuffer;
    } // getInputBuffer

    @Override
    protected final TDataType createTDataType()
    {
        TDataType result = null;
        
        // Only 0 needs resolving, since the constructors never store a negative size. An explicit
        // size such as 10 skips the query entirely.
        if (this.arraySize == 0)
        {
            this.arraySize = queryArraySize();
        }
        
        result = new TDataType(this.getInputBuffer());

        return result;
    } 
    
} // class AsyncINTFLTFLTFLTArrayReader
