// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 16 characters and an int. */
public class NAME16I extends SimCompound {
    public String name = "";
    public int i1val;

    public NAME16I() {
    }

    public NAME16I(NAME16I other) {
        copyFrom(other);
    }
}
