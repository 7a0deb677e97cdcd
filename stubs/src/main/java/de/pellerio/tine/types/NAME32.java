// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of at most 32 characters. */
public class NAME32 extends NAME {
    public NAME32() {
        super(32);
    }

    public NAME32(String name) {
        super(32, name);
    }

    public NAME32(NAME32 other) {
        super(32, other);
    }
}
