// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Int, float, int. */
public class INTFLTINT extends SimCompound {
    public int i1val;
    public float f1val;
    public int i2val;

    public INTFLTINT() {
    }

    public INTFLTINT(INTFLTINT other) {
        copyFrom(other);
    }
}
