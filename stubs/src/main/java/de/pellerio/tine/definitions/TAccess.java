// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.definitions;

/** The access of a call: read (bit 1) and/or write (bit 2). */
public class TAccess {
    private final int access;

    public TAccess(int access) {
        this.access = access;
    }

    public boolean isRead() {
        return (access & 1) != 0;
    }

    public boolean isWrite() {
        return (access & 2) != 0;
    }

    @Override
    public String toString() {
        return (isRead() ? "READ" : "") + (isRead() && isWrite() ? "|" : "") + (isWrite() ? "WRITE" : "");
    }
}
