// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Three ints. */
public class INTINTINT extends SimCompound {
    public int i1val;
    public int i2val;
    public int i3val;

    public INTINTINT() {
    }

    public INTINTINT(INTINTINT other) {
        copyFrom(other);
    }
}
