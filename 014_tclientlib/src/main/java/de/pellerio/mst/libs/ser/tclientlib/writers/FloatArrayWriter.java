package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

import java.util.List;

/**
 * Writer to Float array parameter of a TINE server device.
 * <p>
 * Sets the values of a parameter of Tine DataType Float
 * <p>
 * in a device of a TINE server.
 * <p>
 * The parameter and device are specified as
 * <p>
 * a {@link TLinkAddress TLinkAddress} object.
 * 
 */

public class FloatArrayWriter extends ATineWriter {
    /**
     * Stays null until the first write. Its length then follows the last call, even one whose
     * write failed.
     */
    private float[] outputBuffer = null;


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FloatArrayWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FloatArrayWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the values of a data object of Tine DataType Float.
     * <p>
     * on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValues(float[] newValues) throws TineLinkException {

        // A null array throws NullPointerException here, before any write. Equal sizes reuse the
        // buffer: 8 values then 8 keep one array, and a later 10 allocates a new one. An empty
        // array gives a zero-length buffer.
        if ((outputBuffer == null) || (newValues.length != outputBuffer.length)) {

            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new float[newValues.length];
        }


        // copy the complete buffer
        for (int i = 0; i < outputBuffer.length; i++) {

            // Values are copied into the buffer, so later changes to the caller's array do not
            // affect it.
            outputBuffer[i] = newValues[i];
        }


        // Only status 0 is success. The exception is built after the write so it carries this
        // write's status and message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    
    /**
     * Sets the values of a data object of Tine DataType Float.
     * <p>
     * ...on the Tine server.
     * 
     * @param newValues Values to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValueList(List<Float> newValues) throws TineLinkException {
        
        // A null list throws NullPointerException here, before the buffer changes.
        int listSize = newValues.size();
        
        if ((outputBuffer == null) || (listSize != outputBuffer.length)) {
            
            // (re-)create the buffer to accomodate the changed size
            outputBuffer = new float[listSize];
        }
        
        // copy the complete buffer
        int i = 0;
        
        for (Float value : newValues) {

            // Auto-unboxing: a null element throws NullPointerException. Earlier slots are already
            // overwritten by then, and nothing is sent.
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

        int result = 0;

        if (outputBuffer != null) {

            result = outputBuffer.length;
        }

        // Stays 0 before any write and after an empty write.
        return result;
    }


    /**
     * Creates a {@link TDataType TDataType} from the output buffer.
     * <p>
     * @return {@link TDataType TDataType} from the output buffer
     */
    private TDataType createTDataType() {

        TDataType result = null;
        
        // No cast is needed here: the float array goes straight to the TDataType constructor for
        // float[].
        result = new TDataType(outputBuffer);
        
        return result;
    }
}
