// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A float and two ints. */
public class FLTINTINT extends SimCompound {
    public float f1val;
    public int i1val;
    public int i2val;

    public FLTINTINT() {
    }

    public FLTINTINT(FLTINTINT other) {
        copyFrom(other);
    }
}
