/*
 * Reads an array of INTFLTINT records asynchronously. A requested length is fixed at construction,
 * and 0 stands for "ask the link". On the first createTDataType call, queryArraySize fills in that
 * length. getInputBuffer then allocates and populates inputBuffer, which is wrapped in a
 * TDataType. The two getters throw TineLinkException when hasError is set; otherwise they copy
 * each buffered element into a new array or list.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTINT;

import java.util.ArrayList;

/**
 * The <code>AsyncINTFLTINTArrayReader</code> has the same functionality as the
 * <code>AsyncINTFLTINTReader</code> but for specified array sizes.
 *
 */
public class AsyncINTFLTINTArrayReader extends AAsyncTineReader
{
    /**
     * Element count shared by the getters and the buffer allocation. It is never negative after
     * construction, and it is at least 1 once the buffer exists.
     */
    private int arraySize           = 0;
    private INTFLTINT[] inputBuffer    = null;
    
    /**
     * Negative sizes are clamped to 0, which defers the length to queryArraySize. For example, -3
     * and 0 behave the same.
     */
    public AsyncINTFLTINTArrayReader(final TLinkAddress linkAddress, final int arraySize)
    {
        super(linkAddress);
        
        if (arraySize >= 0) this.arraySize = arraySize;
        else this.arraySize = 0;
    } // c'tor

    public AsyncINTFLTINTArrayReader(final TLinkAddress linkAddress)
    {
        this(linkAddress, 0);
    } // c'tor

    public AsyncINTFLTINTArrayReader(final String fullDevicePath, final int arraySize)
    {
        super(fullDevicePath);
        
        if (arraySize >= 0) this.arraySize = arraySize;
        else this.arraySize = 0;
    } // c'tor

    public AsyncINTFLTINTArrayReader(final String fullDevicePath)
    {
        super(fullDevicePath);

        this.arraySize = 0;
    } // c'tor

    public INTFLTINT[] getValues() throws TineLinkException
    {
        INTFLTINT[] result = null;
        
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        
        // Requires that createTDataType has allocated inputBuffer, because each of the arraySize
        // slots is read without a null check.
        result = new INTFLTINT[this.arraySize];
        
        for(int i=0; i< this.arraySize; i++)
        {
            result[i] = new INTFLTINT(inputBuffer[i]);
        } // for    
        
        return result;
    } // getValues
    
    public ArrayList<INTFLTINT> getValueList() throws TineLinkException
    {
        ArrayList<INTFLTINT> result  = new ArrayList<INTFLTINT>(this.arraySize);
        
        if (hasError()) throw new TineLinkException(getLinkStatus(), getErrorMessage());
        
        // When the buffer has not been allocated yet, the loop is skipped and the caller gets an
        // empty list.
        if(inputBuffer != null)
            for(int i=0; i< this.arraySize; i++)
            {
                result.add(new INTFLTINT(inputBuffer[i]));
            } // for    
        
        return result;
    } // getValueList
    
    private INTFLTINT[] getInputBuffer()
    {
        if (inputBuffer == null)
        {
            // If the query gave 0 or less, the size is forced to 1, and the getters then return
            // exactly one element.
            if (this.arraySize <= 0) this.arraySize = 1;
            this.inputBuffer = new INTFLTINT[this.arraySize];
            for(int i=0; i<this.inputBuffer.length; i++)
            {
                this.inputBuffer[i] = new INTFLTINT();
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
    
} // class AsyncINTFLTINTArrayReader
