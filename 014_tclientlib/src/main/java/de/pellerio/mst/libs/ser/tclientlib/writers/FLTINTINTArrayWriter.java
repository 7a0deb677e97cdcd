package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTINTINT;
import de.pellerio.tine.types.TCompoundDataObject;

import java.util.List;

/**
 * Writer to FLTINTINT array parameter of a TINE server device.
 * <p>
 * Sets the values of a parameter of Tine DataType FLTINTINT
 * <p>
 * in a device of a TINE server.
 * <p>
 * The parameter and device are specified as
 * <p>
 * a {@link TLinkAddress TLinkAddress} object.
 * 
 */

public class FLTINTINTArrayWriter extends ATineWriter {
    /**
     * Stays null until the first write. Afterwards it matches the size of the last array or list
     * given, even when that write failed.
     */
    private FLTINTINT[] outputBuffer = null;


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FLTINTINTArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FLTINTINTArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the values of a data object of Tine DataType FLTINTINT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValues(FLTINTINT[] newValues) throws TineLinkException {

        // A null array fails here with NullPointerException before sending anything. Equal sizes
        // reuse the buffer: 2 values then 2 keep one array, and a later 5 replaces it. An empty
        // array gives a zero-length buffer.
        if ((outputBuffer == null) || (newValues.length != outputBuffer.length)) {

            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTINTINT[newValues.length];
        }


        // copy the complete buffer
        for (int i = 0; i < outputBuffer.length; i++) {

            // Copies references only, so null entries go out unchanged.
            outputBuffer[i] = newValues[i];
        }


        // Any non-zero status is failure. The exception is built after the write to capture that
        // write's status and message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    
    /**
     * Sets the values of a data object of Tine DataType FLTINTINT.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValueList(List<FLTINTINT> newValues) throws TineLinkException {
        
        // A null list throws NullPointerException here, before the buffer changes.
        int listSize = newValues.size();
        
        if ((outputBuffer == null) || (listSize != outputBuffer.length)) {
            
            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new FLTINTINT[listSize];
        }
        
        // copy the complete buffer
        int i = 0;
        
        // Elements fill slots 0 to listSize - 1 in iteration order.
        for (FLTINTINT value : newValues) {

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
        
        // The cast selects the TDataType constructor that takes compound objects.
        result = new TDataType((TCompoundDataObject[]) outputBuffer);
        
        return result;
    }
}
