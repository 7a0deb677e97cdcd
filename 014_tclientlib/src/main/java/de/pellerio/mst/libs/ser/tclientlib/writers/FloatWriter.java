package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Writer to Float parameter of a TINE server device.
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

public class FloatWriter extends ATineWriter {

    /**
     * Every write sends an array of exactly this length.
     */
    private static final int ARRAY_SIZE = 1;

    /**
     * Allocated once. setValue overwrites only slot 0.
     */
    private float[] outputBuffer = new float[ARRAY_SIZE];


    /**
     * Constructs a TINE writer.
     * <p>
     * The supplied {@link TLinkAddress TLinkAddress} defines which device/property will be written.
     * 
     * @param linkAddress Link Address of device/property to write to
     */
    public FloatWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }


    /**
     * Constructs a TINE writer.
     * <p>
     * E.g. "X4:DMXIO_VEC@I|O;TESTSRV;testdev2;"
     * 
     * @param fullDevicePath Full device path of device/property to write to
     */
    public FloatWriter(String fullDevicePath) {
        super(fullDevicePath);
    }


    /**
     * Sets the value of a data object of Tine DataType Float on the Tine server.
     * 
     * @param newValue New value to be set
     * @throws TineLinkException if writing the data fails
     */
    public synchronized void setValue(float newValue) throws TineLinkException {

        // A primitive float, so there is no null case. The value stays in the buffer even if the
        // write fails.
        outputBuffer[0] = newValue;

        // A non-zero status is failure. The exception is created after the write to report this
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

        // The float array goes directly to the TDataType constructor for float[].
        result = new TDataType(outputBuffer);
        
        return result;
    }

}
