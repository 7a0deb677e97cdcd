// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 16 characters, a float and an int. */
public class NAME16FI extends SimCompound {
    public String name = "";
    public float f1val;
    public int i1val;

    public NAME16FI() {
    }

    public NAME16FI(NAME16FI other) {
        copyFrom(other);
    }
}
