// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A device's bus address: number, crate and address. */
public class ADDRESS extends SimCompound {
    public int i1val;
    public int i2val;
    public int i3val;

    public ADDRESS() {
    }
}
