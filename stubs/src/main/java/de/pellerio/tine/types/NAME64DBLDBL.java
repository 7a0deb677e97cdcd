// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 64 characters and two doubles. */
public class NAME64DBLDBL extends SimCompound {
    public String name = "";
    public double d1val;
    public double d2val;

    public NAME64DBLDBL() {
    }

    public NAME64DBLDBL(NAME64DBLDBL other) {
        copyFrom(other);
    }

    public String getName() {
        return name;
    }
}
