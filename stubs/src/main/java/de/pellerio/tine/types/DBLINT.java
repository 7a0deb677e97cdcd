// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A double and an int. */
public class DBLINT extends SimCompound {
    public double d1val;
    public int i1val;

    public DBLINT() {
    }

    public DBLINT(DBLINT other) {
        copyFrom(other);
    }
}
