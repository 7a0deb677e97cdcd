package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Writer to INTFLTINT array parameter of a TINE server device.
 * <p>
 * Sets the values of a parameter of Tine DataType INTFLTINT
 * <p>
 * in a device of a TINE server.
 * <p>
 * The parameter and device are specified as
 * <p>
 * a {@link TLinkAddress TLinkAddress} object.
 * 
 */

public class INTFLTINTArrayWriter extends ATineWriter {
    /**
     * Stays null until the first write. Afterwards its length is that of the last array or list
     * given, even if that write failed.
     */
    private INTFLTINT[] outputBuffer = null;


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public INTFLTINTArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public INTFLTINTArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the values of a data object of Tine DataType INTFLTINT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValues(INTFLTINT[] newValues) throws TineLinkException {

        // A null array throws NullPointerException here, before anything is sent. Equal sizes
        // reuse the buffer: 3 values then 3 keep one array, and a later 4 allocates a new one. An
        // empty array gives a zero-length buffer.
        if ((outputBuffer == null) || (newValues.length != outputBuffer.length)) {

            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new INTFLTINT[newValues.length];
        }


        // copy the complete buffer
        for (int i = 0; i < outputBuffer.length; i++) {

            // Only references are copied, so a null entry is passed on unchanged.
            outputBuffer[i] = newValues[i];
        }


        // Only status 0 is success. The exception is created after the write so it reports this
        // attempt's status and message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    
    /**
     * Sets the values of a data object of Tine DataType INTFLTINT.
     * <p>
     * ...on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValueList(List<INTFLTINT> newValues) throws TineLinkException {
        
        // A null list fails here with NullPointerException, before the buffer changes.
        int listSize = newValues.size();
        
        if ((outputBuffer == null) || (listSize != outputBuffer.length)) {
            
            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new INTFLTINT[listSize];
        }
        
        // copy the complete buffer
        int i = 0;
        
        // Slots 0 to listSize - 1 are filled in list iteration order.
        for (INTFLTINT value : newValues) {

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

        // Stays 0 before the first write and after writing nothing.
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
