/*
 * Defines test-only data constants. SWITCH is a non-CDI device that sends the number 1 to its ON
 * property. MISSING is a CDI device on the example's server that the simulated server lacks.
 * getName answers with the address, the property or device name, and "%.1f" for any other name, so
 * PRECISION yields one decimal.
 */
package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataSendNumber;

/** Data the example lacks: a switch sent by its number, and a CDI device its server does not have. */
enum ETestData implements IEData, IEDataSendNumber {
    SWITCH("/ACC/SWITCH/CAVITY", "ON", false),
    MISSING(EExampleData.CDI_SERVER, "MISSING", true);

    private final String address;
    private final String property;
    private final boolean cdi;

    ETestData(String address, String property, boolean cdi) {
        this.address = address;
        this.property = property;
        this.cdi = cdi;
    }

    public String getName(EName name) {
        switch (name) {
            case PRE_TINEADDRESS:
                return address;
            case PROPERTY:
            case DEVICENAME:
                return property;
            default:
                // Every other name, PRECISION included, falls through to this format string.
                return "%.1f";
        }
    }

    public void putName(EName name, String string) {
    }

    public boolean isAdjusting() {
        return false;
    }

    public boolean isFireEvent() {
        return false;
    }

    public boolean isCDI() {
        return cdi;
    }

    public int size() {
        return 1;
    }

    /**
     * The switch test expects the server to receive this 1.
     */
    public short[] sendNumber() {
        return new short[] {1};
    }
}
