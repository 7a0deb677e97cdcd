// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of at most 64 characters. */
public class NAME64 extends NAME {
    public NAME64() {
        super(64);
    }

    public NAME64(String name) {
        super(64, name);
    }

    public NAME64(NAME64 other) {
        super(64, other);
    }
}
