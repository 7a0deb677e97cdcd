package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Writer to FLTFLT array parameter of a TINE server device.
 * <p>
 * Sets the values of a parameter of Tine DataType FLTFLT
 * <p>
 * in a device of a TINE server.
 * <p>
 * The parameter and device are specified as
 * <p>
 * a {@link TLinkAddress TLinkAddress} object.
 * 
 */

public class FLTFLTArrayWriter extends ATineWriter {
    /**
     * Stays null until the first write. After that, its length is the element count of the most
     * recent setValues or setValueList call, even if that write failed.
     */
    private FLTFLT[] outputBuffer = null;


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FLTFLTArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FLTFLTArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the values of a data object of Tine DataType FLTFLT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValues(FLTFLT[] newValues) throws TineLinkException {

        // A null array throws NullPointerException here, before anything is sent. The buffer is
        // reused when the size matches: writing 5 values and then 5 again keeps one array, while a
        // following write of 3 allocates a new one.
        if ((outputBuffer == null) || (newValues.length != outputBuffer.length)) {

            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTFLT[newValues.length];
        }


        // copy the complete buffer
        for (int i = 0; i < outputBuffer.length; i++) {

            // Elements are copied as references, so a null entry is passed on unchanged.
            outputBuffer[i] = newValues[i];
        }


        // Any status other than 0 counts as failure. The exception is built after the write, so it
        // carries that write's status and message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    
    /**
     * Sets the values of a data object of Tine DataType FLTFLT.
     * <p>
     * ...on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValueList(List<FLTFLT> newValues) throws TineLinkException {
        
        // A null list throws NullPointerException here. An empty list gives a zero-length buffer
        // and a write of no elements.
        int listSize = newValues.size();
        
        if ((outputBuffer == null) || (listSize != outputBuffer.length)) {
            
            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTFLT[listSize];
        }
        
        // copy the complete buffer
        int i = 0;
        
        // The counter follows the list's iteration order, so the k-th element lands in slot k.
        for (FLTFLT value : newValues) {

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

        // Stays 0 before the first write and after writing an empty array or list.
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
