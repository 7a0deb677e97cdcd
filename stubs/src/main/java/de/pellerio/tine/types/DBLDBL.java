// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Two doubles. */
public class DBLDBL extends SimCompound {
    public double d1val;
    public double d2val;

    public DBLDBL() {
    }

    public DBLDBL(DBLDBL other) {
        copyFrom(other);
    }
}
