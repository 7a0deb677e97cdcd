// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 64 characters and three doubles. */
public class NAME64DBLDBLDBL extends SimCompound {
    public String name = "";
    public double d1val;
    public double d2val;
    public double d3val;

    public NAME64DBLDBLDBL() {
    }

    public NAME64DBLDBLDBL(NAME64DBLDBLDBL other) {
        copyFrom(other);
    }
}
