// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.client;

/** Called after each update of an attached link; the link's data and status are set before. */
public interface TLinkCallback {
    void callback(TLink link);
}
