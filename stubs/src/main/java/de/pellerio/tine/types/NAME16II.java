// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 16 characters and two ints. */
public class NAME16II extends SimCompound {
    public String name = "";
    public int i1val;
    public int i2val;

    public NAME16II() {
    }

    public NAME16II(NAME16II other) {
        copyFrom(other);
    }
}
