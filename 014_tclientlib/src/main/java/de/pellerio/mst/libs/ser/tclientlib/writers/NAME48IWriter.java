/*
 * Writes a single NAME48I value to a TINE link named by a TLinkAddress or a device path. setValue
 * puts the value in a one-element array, which is wrapped as a TDataType and sent through
 * writeData.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME48I;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME48IWriter extends ATineWriter {

    private final static int ARRAY_SIZE = 1;
    private NAME48I[] outputBuffer = new NAME48I[ARRAY_SIZE];

    public NAME48IWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    public NAME48IWriter(String fullDevicePath) {
        super(fullDevicePath);
    }

    /**
     * Synchronized because every call reuses the same buffer slot. A nonzero writeData status is
     * turned into a TineLinkException.
     */
    public synchronized void setValue(NAME48I newValue) throws TineLinkException {
        outputBuffer[0] = newValue;
        if (writeData(createTDataType()) != 0) {
            // then error was detected
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    private TDataType createTDataType() {
        TDataType result = null;
        // Casting through Object lets any array compile here, but the cast succeeds at run time
        // only if NAME48I is a TCompoundDataObject subtype.
        result = new TDataType((TCompoundDataObject[]) (Object) outputBuffer);
        return result;
    }
}
