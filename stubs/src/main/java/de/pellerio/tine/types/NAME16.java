// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of at most 16 characters. */
public class NAME16 extends NAME {
    public NAME16() {
        super(16);
    }

    public NAME16(String name) {
        super(16, name);
    }

    public NAME16(NAME16 other) {
        super(16, other);
    }
}
