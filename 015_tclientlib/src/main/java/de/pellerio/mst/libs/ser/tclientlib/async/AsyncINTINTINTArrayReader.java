/*
 * Reads an array of INTINTINT records asynchronously. The length requested at construction, with
 * negatives stored as 0, is resolved through queryArraySize when createTDataType runs.
 * getInputBuffer then allocates inputBuffer once, filled with default records, and it is wrapped
 * in a TDataType. The getters check hasError and then hand out new INTINTINT objects built from
 * the buffered elements.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTINTINT;

import java.util.ArrayList;

/**
 * The <code>AsyncINTINTINTArrayReader</code> has the same functionality as the
 * <code>AsyncINTINTINTReader</code> but for specified array sizes.
 *
 */
public class AsyncINTINTINTArrayReader extends AAsyncTineReader
{
    /**
     * Requested length. 0 means it will be queried, and getInputBuffer lifts 0 or below to 1.
     */
    private int arraySize           = 0;
    private INTINTINT[] inputBuffer    = null;
    
    public AsyncINTINTINTArrayReader(final TLinkAddress linkAddress, final int arraySize)
    {
        super(linkAddress);
        
        if (arraySize >= 0) this.arraySize = arraySize;
        else this.arraySize = 0;
    } // c'tor

    public AsyncINTINTINTArrayReader(final TLinkAddress linkAddress)
    {
        this(linkAddress, 0);
    } // c'tor

    /**
     * Negative sizes become 0. For example, -1 defers the length to queryArraySize.
     */
    public AsyncINTINTINTArrayReader(final String fullDevicePath, final int arraySize)
    {
        super(fullDevicePath);
        
        if (arraySize >= 0) this.arraySize = arraySize;
        else this.arraySize = 0;
    } // c'tor

    public AsyncINTINTINTArrayReader(final String fullDevicePath)
    {
        super(fullDevicePath);

        this.arraySize = 0;
    } // c'tor

    public INTINTINT[] getValues() throws TineLinkException
    {
        INTINTINT[] result = null;
        
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        
        // Needs inputBuffer to have been created by createTDataType, since each of the arraySize
        // slots is indexed directly.
        result = new INTINTINT[this.arraySize];
        
        for(int i=0; i< this.arraySize; i++)
        {
            result[i] = new INTINTINT(inputBuffer[i]);
        } // for    
        
        return result;
    } // getValues
    
    public ArrayList<INTINTINT> getValueList() throws TineLinkException
    {
        ArrayList<INTINTINT> result  = new ArrayList<INTINTINT>(this.arraySize);
        
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        
        // An unallocated buffer yields an empty list rather than any elements.
        if(inputBuffer != null)
            for(int i=0; i< this.arraySize; i++)
            {
                result.add(new INTINTINT(inputBuffer[i]));
            } // for    
        
        return result;
    } // getValueList
    
    private INTINTINT[] getInputBuffer()
    {
        if (inputBuffer == null)
        {
            // Example: if queryArraySize returns 0, arraySize becomes 1 and one default INTINTINT
            // is created.
            if (this.arraySize <= 0) this.arraySize = 1;
            this.inputBuffer = new INTINTINT[this.arraySize];
            for(int i=0; i<this.inputBuffer.length; i++)
            {
                this.inputBuffer[i] = new INTINTINT();
            } // for
        } // if
        
        return this.inputBuffer;
    } // getInputBuffer

    @Override
    protected final TDataType createTDataType()
    {
        TDataType result = null;
        
        if (this.arraySize == 0)
        {
            this.arraySize = queryArraySize();
        }
        
        result = new TDataType(this.getInputBuffer());

        return result;
    } 
    
} // class AsyncINTINTINTArrayReader
