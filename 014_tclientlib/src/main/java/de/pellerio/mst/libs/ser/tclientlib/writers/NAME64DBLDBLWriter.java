/*
 * Sends one NAME64DBLDBL value to a TINE link given by a TLinkAddress or a device path. setValue
 * writes it into slot 0 of a reused one-element array, which is wrapped as a TDataType and handed
 * to writeData.
 */
package de.pellerio.mst.libs.ser.tclientlib.writers;

import de.pellerio.mst.libs.ser.tclientlib.ATineWriter;
import de.pellerio.mst.libs.ser.tclientlib.TLinkAddress;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64DBLDBL;
import de.pellerio.tine.types.TCompoundDataObject;

public class NAME64DBLDBLWriter extends ATineWriter {

    private final static int ARRAY_SIZE = 1;
    private NAME64DBLDBL[] outputBuffer = new NAME64DBLDBL[ARRAY_SIZE];

    public NAME64DBLDBLWriter(TLinkAddress linkAddress) {
        super(linkAddress);
    }

    public NAME64DBLDBLWriter(String fullDevicePath) {
        super(fullDevicePath);
    }

    /**
     * Synchronized so that concurrent callers cannot overwrite the shared slot before the send. A
     * nonzero writeData status becomes a TineLinkException with the link address, status and
     * message.
     */
    public synchronized void setValue(NAME64DBLDBL newValue) throws TineLinkException {
        outputBuffer[0] = newValue;
        if (writeData(createTDataType()) != 0) {
            // then error was detected
            throw new TineLinkException(getLinkAddress(), getLinkStatus(), getErrorMessage());
        }
    }

    private TDataType createTDataType() {
        TDataType result = null;
        // The cast through Object compiles for any array; at run time it requires NAME64DBLDBL to
        // extend TCompoundDataObject.
        result = new TDataType((TCompoundDataObject[]) (Object) outputBuffer);
        return result;
    }
}
