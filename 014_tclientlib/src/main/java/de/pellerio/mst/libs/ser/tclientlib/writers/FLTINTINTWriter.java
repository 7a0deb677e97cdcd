package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.FLTINTINT;
import de.pellerio.tine.types.TCompoundDataObject;

/**
 * Writer to FLTINTINT parameter of a TINE server device.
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

public class FLTINTINTWriter extends ATineWriter {

    /**
     * Every write sends an array of exactly this length.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Allocated once. Each setValue replaces only slot 0.
     */
    private FLTINTINT[] outputBuffer = new FLTINTINT[ARRAY_SIZE];


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FLTINTINTWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FLTINTINTWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the value of a data object of Tine DataType FLTINTINT on the Tine server.
     * 
     * @param newValue New value to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValue(FLTINTINT newValue) throws TineLinkException {

        // Replaces the previous value even when the write below fails. A null argument is stored
        // unchanged.
        outputBuffer[0] = newValue;

        // Only 0 is success. The exception is created after the write so it reports this attempt's
        // status and message.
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

        // The cast makes the call use the compound-object TDataType constructor.
        result = new TDataType((TCompoundDataObject[]) outputBuffer);
        
        return result;
    }

}
