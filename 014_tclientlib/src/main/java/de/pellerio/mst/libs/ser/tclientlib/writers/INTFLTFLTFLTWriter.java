package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.INTFLTFLTFLT;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Writer to INTFLTFLTFLT parameter of a TINE server device.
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

public class INTFLTFLTFLTWriter extends ATineWriter {

    /**
     * Every write sends an array of exactly this length.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Allocated once. Each setValue overwrites slot 0 instead of creating a new array.
     */
    private INTFLTFLTFLT[] outputBuffer = new INTFLTFLTFLT[ARRAY_SIZE];


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public INTFLTFLTFLTWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public INTFLTFLTFLTWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the value of a data object of Tine DataType INTFLTFLTFLT on the Tine server.
     * 
     * @param newValue New value to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValue(INTFLTFLTFLT newValue) throws TineLinkException {

        // Stored before the write, so it stays even if the write fails. A null argument is kept as
        // it is.
        outputBuffer[0] = newValue;

        // Any non-zero status counts as failure. The exception reads this write's status and
        // message.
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
