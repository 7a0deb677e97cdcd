package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Writer to FLTFLT parameter of a TINE server device.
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

public class FLTFLTWriter extends ATineWriter {

    /**
     * Every write sends an array of exactly this length.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Created once and reused. Each setValue only overwrites slot 0.
     */
    private FLTFLT[] outputBuffer = new FLTFLT[ARRAY_SIZE];


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FLTFLTWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FLTFLTWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the value of a data object of Tine DataType FLTFLT on the Tine server.
     * 
     * @param newValue New value to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValue(FLTFLT newValue) throws TineLinkException {

        // Stored before the write, so the buffer keeps this value even when the write fails. A
        // null argument is stored as it is.
        outputBuffer[0] = newValue;

        // Non-zero status means failure. The exception is built after the write so it holds this
        // attempt's status and message.
        if (writeData(createTDataType()) != 0) {

            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }


    /**
     * Creates a {@link TDataType TDataType} from the output buffer.
     * 
     * @return {@link TDataType TDataType} from the output buffer
     */
    private TDataType createTDataType() {

        TDataType result = null;

        // The cast selects the TDataType constructor for compound-object arrays.
        result = new TDataType((TCompoundDataObject[]) outputBuffer);
        
        return result;
    }

}
