// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Three doubles. */
public class DBLDBLDBL extends SimCompound {
    public double d1val;
    public double d2val;
    public double d3val;

    public DBLDBLDBL() {
    }

    public DBLDBLDBL(DBLDBLDBL other) {
        copyFrom(other);
    }
}
