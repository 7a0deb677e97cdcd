package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;

/**
 * Asynchronous reading of a TINE property of type DOUBLE.
 * A property is read asynchronously after registered to be observed. The
 * value arrives all the time as soon as it changes.<br>
 * Use this class for DOUBLE properties.
 */
public class AsyncDoubleReader extends AAsyncTineReader {

    /**
     * The scalar is held in a one-element array so TDataType can wrap it, and getValue reads slot
     * 0.
     */
    private final static int ARRAY_SIZE = 1;
    private double[] inputBuffer = new double[ARRAY_SIZE];

    /**
     * Constructor<br>
     *
     * @param linkAddress address of the property to read
     */
    public AsyncDoubleReader(final TLinkAddress linkAddress) {
        super(linkAddress);
    }

    /**
     * Constructor<br>
     *
     * @param fullDevicePath device and property name, optional with field and
     * format (e.g. dev/prop, dev/prop#field, dev/prop@format, dev/prop#field@format)
     */
    public AsyncDoubleReader(final String fullDevicePath) {
        super(fullDevicePath);
    }

    /**
     * Returns the current value of the asynchronously read property. The
     * method throws an exception if a communication error occurs. In such an
     * error case the last received value is kept and can be got as soon as the
     * error state is gone again.
     *
     * @return value
     * @throws TineLinkException
     */
    public synchronized double getValue() throws TineLinkException {
        // On error the slot keeps the last received value, which is returned again once the error
        // state clears.
        if (this.hasError()) {
            throw new TineLinkException(this.getLinkStatus(), this.getErrorMessage());
        } else {
            return this.inputBuffer[0];
        }
    }

    @Override
    protected final TDataType createTDataType() {
        // Every call wraps the same array, so the last value survives a recreated data type.
        TDataType result = new TDataType(inputBuffer);
        return result;
    }
}
