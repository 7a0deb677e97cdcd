// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.types;

/** A name of at most 48 characters. */
public class NAME48 extends NAME {
    public NAME48() {
        super(48);
    }

    public NAME48(String name) {
        super(48, name);
    }

    public NAME48(NAME48 other) {
        super(48, other);
    }
}
