// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.definitions;

/** Names of a link's access mode. */
public final class TMode {
    private TMode() {
    }

    /** The access bits a link was made with, e.g. READ or READ|WRITE. */
    public static String toString(short mode) {
        return new TAccess(mode).toString();
    }
}
