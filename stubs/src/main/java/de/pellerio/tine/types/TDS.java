// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A value with its time stamp and status. */
public class TDS extends SimCompound {
    public double value;
    public double timestamp;
    public int status;

    public TDS() {
    }

    public TDS(TDS other) {
        copyFrom(other);
    }
}
