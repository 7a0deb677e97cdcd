/*
 * Reads one LNGINT compound value through an asynchronous link. createTDataType puts a new LNGINT
 * into a one-element array and passes that array to a TDataType. getValue then returns a new
 * LNGINT built from that element, or throws TineLinkException with the link status and error
 * message when hasError reports a failure.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.LNGINT;
import de.pellerio.tine.types.TCompoundDataObject;

public class AsyncLNGINTReader extends AAsyncTineReader {

    // PROPERTIES

    private static final int ARRAY_SIZE = 1;
    LNGINT[]                 inputBuffer = new LNGINT[ARRAY_SIZE];

    // CONSTRUCTOR

    public AsyncLNGINTReader(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    public AsyncLNGINTReader(String fullDevicePath) {
        super(fullDevicePath);
    }

    // PUBLIC METHODS

    public synchronized LNGINT getValue() throws TineLinkException {

        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            return new LNGINT(this.inputBuffer[0]);
        }

    }

    // PROTECTED METHODS

    @Override
    protected final TDataType createTDataType() {

        // Element 0 stays null until this method runs, so getValue needs createTDataType to have
        // been called first.
        this.inputBuffer[0] = new LNGINT();

        TDataType result = new TDataType((TCompoundDataObject[]) this.inputBuffer);
        return result;
    }

}
