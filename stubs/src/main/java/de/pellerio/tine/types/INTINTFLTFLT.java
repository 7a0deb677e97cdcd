// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Two ints and two floats. */
public class INTINTFLTFLT extends SimCompound {
    public int i1val;
    public int i2val;
    public float f1val;
    public float f2val;

    public INTINTFLTFLT() {
    }

    public INTINTFLTFLT(INTINTFLTFLT other) {
        copyFrom(other);
    }
}
