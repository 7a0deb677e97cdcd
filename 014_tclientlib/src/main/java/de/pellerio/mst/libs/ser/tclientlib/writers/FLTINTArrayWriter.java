package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Writer to FLTINT array parameter of a TINE server device.
 * <p>
 * Sets the values of a parameter of Tine DataType FLTINT
 * <p>
 * in a device of a TINE server.
 * <p>
 * The parameter and device are specified as
 * <p>
 * a {@link TLinkAddress TLinkAddress} object.
 * 
 */

public class FLTINTArrayWriter extends ATineWriter {
    /**
     * Stays null until the first write. Its length then follows the last setValues or setValueList
     * call, also when that write failed.
     */
    private FLTINT[] outputBuffer = null;


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FLTINTArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FLTINTArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the values of a data object of Tine DataType FLTINT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValues(FLTINT[] newValues) throws TineLinkException {

        // A null array throws NullPointerException here, before any write. The buffer is reused
        // for an equal size: 3 values then 3 keep one array, and a later 7 allocates a new one.
        if ((outputBuffer == null) || (newValues.length != outputBuffer.length)) {

            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTINT[newValues.length];
        }


        // copy the complete buffer
        for (int i = 0; i < outputBuffer.length; i++) {

            // Entries are copied by reference, so a null entry is sent unchanged.
            outputBuffer[i] = newValues[i];
        }


        // Only status 0 is success. The exception is created after the write so it reports this
        // attempt's status and message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    
    /**
     * Sets the values of a data object of Tine DataType FLTINT.
     * <p>
     * ...on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValueList(List<FLTINT> newValues) throws TineLinkException {
        
        // A null list throws NullPointerException here. An empty list produces a zero-length
        // buffer and a write of no elements.
        int listSize = newValues.size();
        
        if ((outputBuffer == null) || (listSize != outputBuffer.length)) {
            
            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTINT[listSize];
        }
        
        // copy the complete buffer
        int i = 0;
        
        // Slot k receives the k-th element in the list's iteration order.
        for (FLTINT value : newValues) {

            outputBuffer[i] = value;
            
            i++;
        }
        
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }


    /**
     * Returns number of data objects in the output buffer.
     * <p>
     * @return number of data objects in the output buffer
     */
    public int getArraySize() {

        // Stays 0 before any write and after an empty write.
        int result = 0;

        if (outputBuffer != null) {

            result = outputBuffer.length;
        }

        return result;
    }


    /**
     * Creates a {@link TDataType TDataType} from the output buffer.
     * <p>
     * @return {@link TDataType TDataType} from the output buffer
     */
    private TDataType createTDataType() {

        TDataType result = null;
        
        // The cast makes the call resolve to the compound-object TDataType constructor.
        result = new TDataType((TCompoundDataObject[]) outputBuffer);
        
        return result;
    }
}
