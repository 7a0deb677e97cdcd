// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 32 characters and two doubles. */
public class NAME32DBLDBL extends SimCompound {
    public String name = "";
    public double d1val;
    public double d2val;

    public NAME32DBLDBL() {
    }

    public NAME32DBLDBL(NAME32DBLDBL other) {
        copyFrom(other);
    }
}
