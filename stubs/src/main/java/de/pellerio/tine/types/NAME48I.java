// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 48 characters and an int. */
public class NAME48I extends SimCompound {
    public String name = "";
    public int i1val;

    public NAME48I() {
    }

    public NAME48I(NAME48I other) {
        copyFrom(other);
    }
}
