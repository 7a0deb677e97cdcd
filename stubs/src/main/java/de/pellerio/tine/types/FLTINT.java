// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A float and an int. */
public class FLTINT extends SimCompound {
    public float f1val;
    public int i1val;

    public FLTINT() {
    }

    public FLTINT(FLTINT other) {
        copyFrom(other);
    }
}
