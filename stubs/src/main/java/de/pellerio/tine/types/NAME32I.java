// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 32 characters and an int. */
public class NAME32I extends SimCompound {
    public String name = "";
    public int ival;

    public NAME32I() {
    }

    public NAME32I(NAME32I other) {
        copyFrom(other);
    }
}
