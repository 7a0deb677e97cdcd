// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Two ints. */
public class INTINT extends SimCompound {
    public int i1val;
    public int i2val;

    public INTINT() {
    }

    public INTINT(INTINT other) {
        copyFrom(other);
    }
}
