// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.client;

/** Told of a link's new data: the link's id and status. */
public interface TCallback {
    void callback(int linkId, int linkStatus);
}
