package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48I;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Writes an array of NAME48I values to a TINE link.
 * 
 */
public class NAME48IArrayWriter extends ATineWriter {

    /**
     * Stays null until the first set call, so getArraySize reports 0 before any write.
     */
    private NAME48I[] outputBuffer = null;

    /**
     * Constructs an empty NAME48I array writer object.
     * 
     * @param linkAddress
     */
    public NAME48IArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    /**
     * Constructs an empty NAME48I array writer object.
     * 
     * @param fullDevicePath
     */
    public NAME48IArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }

    /**
     * Sets the outputBuffer with the data provided and writes to the Context.
     * 
     * @param newValues
     * @throws TineLinkException
     */
    public synchronized void setValues(NAME48I[] newValues) throws TineLinkException {
        // The buffer is reused when the length matches and replaced otherwise: 3 values then 3
        // reuses it, 3 then 5 allocates an array of 5. A null argument throws NullPointerException
        // here.
        if ((null == outputBuffer) || (newValues.length != outputBuffer.length)) {
            outputBuffer = new NAME48I[newValues.length];
        }
        for (int i = 0; i < outputBuffer.length; ++i) {
            // After the check above, both arrays have the same length. Only references are copied,
            // so the caller's element objects end up in the buffer.
            outputBuffer[i] = newValues[i];
        }
        // A nonzero result is treated as failure. The buffer keeps the new values even when the
        // write fails.
        if (writeData(createTDataType()) != 0) {
            // then error was detected
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    /**
     * Sets the outputBuffer with the data provided and writes to the Context.
     * 
     * @param newValues
     * @throws TineLinkException
     */
    public synchronized void setValueList(List<NAME48I> newValues) throws TineLinkException {
        int listSize = newValues.size();
        // Same sizing rule as setValues. An empty list still sends a zero-length array.
        if ((null == outputBuffer) || (listSize != outputBuffer.length)) {
            outputBuffer = new NAME48I[listSize];
        }
        int i = 0;
        for (NAME48I value : newValues) {
            outputBuffer[i] = value;
            ++i;
        }
        if (writeData(createTDataType()) != 0) {
            // then error was detected
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    /**
     * @return the actual number of items in the array
     */
    public int getArraySize() {
        int result = 0;
        if (outputBuffer != null) {
            result = outputBuffer.length;
        }
        return result;
    }

    private TDataType createTDataType() {
        TDataType result = null;

        // Going through Object skips the compile-time check. The cast is checked at run time
        // instead.
        result = new TDataType((TCompoundDataObject[]) (Object) outputBuffer);

        return result;
    }
}
