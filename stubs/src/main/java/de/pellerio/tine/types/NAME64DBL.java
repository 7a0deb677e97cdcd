// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 64 characters and a double. */
public class NAME64DBL extends SimCompound {
    public String name = "";
    public double d1val;

    public NAME64DBL() {
    }

    public NAME64DBL(NAME64DBL other) {
        copyFrom(other);
    }
}
