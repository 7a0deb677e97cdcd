// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** Numbers with a text of 64 characters. */
public class USTRING extends SimCompound {
    public int i1val;
    public float f1val;
    public float f2val;
    public int tm;
    public String name = "";

    public USTRING() {
    }

    public USTRING(USTRING other) {
        copyFrom(other);
    }
}
