// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** An int and three floats. */
public class INTFLTFLTFLT extends SimCompound {
    public int i1val;
    public float f1val;
    public float f2val;
    public float f3val;

    public INTFLTFLTFLT() {
    }

    public INTFLTFLTFLT(INTFLTFLTFLT other) {
        copyFrom(other);
    }
}
