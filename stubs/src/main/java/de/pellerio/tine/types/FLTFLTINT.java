// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Two floats and an int. */
public class FLTFLTINT extends SimCompound {
    public float f1val;
    public float f2val;
    public int i1val;

    public FLTFLTINT() {
    }

    public FLTFLTINT(FLTFLTINT other) {
        copyFrom(other);
    }
}
