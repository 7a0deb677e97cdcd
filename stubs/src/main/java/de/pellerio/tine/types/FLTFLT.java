// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Two floats. */
public class FLTFLT extends SimCompound {
    public float f1val;
    public float f2val;

    public FLTFLT() {
    }

    public FLTFLT(FLTFLT other) {
        copyFrom(other);
    }
}
