// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A long and an int. */
public class LNGINT extends SimCompound {
    public long l1val;
    public int i1val;

    public LNGINT() {
    }

    public LNGINT(LNGINT other) {
        copyFrom(other);
    }
}
