/*
 * Reads one NAME16FI compound value through an asynchronous link. createTDataType puts a new
 * NAME16FI into a one-element array and hands that array to a TDataType. getValue returns a new
 * NAME16FI built from element 0, or throws TineLinkException with the link status and error
 * message when hasError reports a failure.
 */
package de.pellerio.mst.libs.ser.tclientlib.async;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME16FI;
import de.pellerio.tine.types.TCompoundDataObject;

public class AsyncNAME16FIReader extends AAsyncTineReader {

    // PROPERTIES

    private static final int ARRAY_SIZE = 1;
    private NAME16FI[] inputBuffer = new NAME16FI[ARRAY_SIZE];

    // CONSTRUCTOR

    public AsyncNAME16FIReader(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    public AsyncNAME16FIReader(String fullDevicePath) {
        super(fullDevicePath);
    }

    // PUBLIC METHODS

    public synchronized NAME16FI getValue() throws TineLinkException {

        if (hasError()) {
            throw new TineLinkException(this.getLinkStatus(),
                    this.getErrorMessage());
        } else {
            return new NAME16FI(this.inputBuffer[0]);
        }

    }

    // PROTECTED METHODS

    @Override
    protected final TDataType createTDataType() {

        // Element 0 is null until this runs, so getValue depends on createTDataType having been
        // called.
        this.inputBuffer[0] = new NAME16FI();

        TDataType result = new TDataType((TCompoundDataObject[]) this.inputBuffer);
        return result;
    }

}
