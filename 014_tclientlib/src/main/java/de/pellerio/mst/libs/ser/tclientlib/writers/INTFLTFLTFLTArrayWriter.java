package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTFLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Writer to INTFLTFLTFLT array parameter of a TINE server device.
 * <p>
 * Sets the values of a parameter of Tine DataType INTFLTFLTFLT
 * <p>
 * in a device of a TINE server.
 * <p>
 * The parameter and device are specified as
 * <p>
 * a {@link TLinkAddress TLinkAddress} object.
 * 
 */

public class INTFLTFLTFLTArrayWriter extends ATineWriter {
    /**
     * Stays null until the first write. Afterwards its length matches the last setValues or
     * setValueList call, including a call whose write failed.
     */
    private INTFLTFLTFLT[] outputBuffer = null;


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public INTFLTFLTFLTArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public INTFLTFLTFLTArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the values of a data object of Tine DataType INTFLTFLTFLT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValues(INTFLTFLTFLT[] newValues) throws TineLinkException {

        // A null array throws NullPointerException here, before any write. The buffer is reused
        // for an equal size: 6 values then 6 keep one array, and a later 1 replaces it. An empty
        // array yields a zero-length buffer.
        if ((outputBuffer == null) || (newValues.length != outputBuffer.length)) {

            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new INTFLTFLTFLT[newValues.length];
        }


        // copy the complete buffer
        for (int i = 0; i < outputBuffer.length; i++) {

            // References are copied as they are, so null entries are sent unchanged.
            outputBuffer[i] = newValues[i];
        }


        // Only 0 means success. The exception is built after the write so it holds that write's
        // status and message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    
    /**
     * Sets the values of a data object of Tine DataType INTFLTFLTFLT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValueList(List<INTFLTFLTFLT> newValues) throws TineLinkException {
        
        // A null list throws NullPointerException here. An empty list gives a zero-length buffer
        // and a write of no elements.
        int listSize = newValues.size();
        
        if ((outputBuffer == null) || (listSize != outputBuffer.length)) {
            
            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new INTFLTFLTFLT[listSize];
        }
        
        // copy the complete buffer
        int i = 0;
        
        // The k-th element in iteration order goes to slot k.
        for (INTFLTFLTFLT value : newValues) {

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

        // Stays 0 before the first write and after an empty write.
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
        
        // The cast makes the call resolve to the TDataType constructor that takes compound
        // objects.
        result = new TDataType((TCompoundDataObject[]) outputBuffer);
        
        return result;
    }
}
