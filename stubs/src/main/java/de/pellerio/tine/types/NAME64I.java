// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of 64 characters and an int. */
public class NAME64I extends SimCompound {
    public String name = "";
    public int i1val;

    public NAME64I() {
    }

    public NAME64I(NAME64I other) {
        copyFrom(other);
    }

    public NAME64I(String name, int value) {
        this.name = name;
        this.i1val = value;
    }

    public String getName() {
        return name;
    }

    public int getIntegerValue() {
        return i1val;
    }
}
