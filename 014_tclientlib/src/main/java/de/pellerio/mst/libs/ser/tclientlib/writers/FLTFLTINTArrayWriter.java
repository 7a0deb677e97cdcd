package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTFLTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Writer to FLTFLTINT array parameter of a TINE server device.
 * <p>
 * Sets the values of a parameter of Tine DataType FLTFLTINT
 * <p>
 * in a device of a TINE server.
 * <p>
 * The parameter and device are specified as
 * <p>
 * a {@link TLinkAddress TLinkAddress} object.
 * 
 */

public class FLTFLTINTArrayWriter extends ATineWriter {
    /**
     * Stays null until the first write. Afterwards it holds as many slots as the last setValues or
     * setValueList call passed, including a call whose write failed.
     */
    private FLTFLTINT[] outputBuffer = null;


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FLTFLTINTArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FLTFLTINTArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the values of a data object of Tine DataType FLTFLTINT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValues(FLTFLTINT[] newValues) throws TineLinkException {

        // A null array throws NullPointerException here, before any write. A matching size reuses
        // the buffer: 4 values then 4 keeps the same array, and a later 6 replaces it. An empty
        // array yields a zero-length buffer.
        if ((outputBuffer == null) || (newValues.length != outputBuffer.length)) {

            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTFLTINT[newValues.length];
        }


        // copy the complete buffer
        for (int i = 0; i < outputBuffer.length; i++) {

            // References are copied as they are, so null entries are sent unchanged.
            outputBuffer[i] = newValues[i];
        }


        // Only 0 means success. The exception is created afterwards so it reports this write's
        // link status and error message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    
    /**
     * Sets the values of a data object of Tine DataType FLTFLTINT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValueList(List<FLTFLTINT> newValues) throws TineLinkException {
        
        // A null list fails here with NullPointerException, leaving the buffer untouched.
        int listSize = newValues.size();
        
        if ((outputBuffer == null) || (listSize != outputBuffer.length)) {
            
            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTFLTINT[listSize];
        }
        
        // copy the complete buffer
        int i = 0;
        
        // Slots are filled in list iteration order, from 0 up to listSize - 1.
        for (FLTFLTINT value : newValues) {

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

        // Reports 0 until something has been written, and after an empty write.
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
        
        // The cast selects the TDataType constructor for compound-object arrays.
        result = new TDataType((TCompoundDataObject[]) outputBuffer);
        
        return result;
    }
}
