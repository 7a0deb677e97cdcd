// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 16 characters and two doubles. */
public class NAME16DBLDBL extends SimCompound {
    public String name = "";
    public double d1val;
    public double d2val;

    public NAME16DBLDBL() {
    }

    public NAME16DBLDBL(NAME16DBLDBL other) {
        copyFrom(other);
    }
}
