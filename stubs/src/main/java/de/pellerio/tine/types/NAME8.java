// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of at most 8 characters. */
public class NAME8 extends NAME {
    public NAME8() {
        super(8);
    }

    public NAME8(String name) {
        super(8, name);
    }

    public NAME8(NAME8 other) {
        super(8, other);
    }
}
