// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.addrUtils;

import java.net.InetAddress;

/** The network address of a front end computer. */
public class TFecEntry {
    public final InetAddress fecHost;

    public TFecEntry(InetAddress fecHost) {
        this.fecHost = fecHost;
    }
}
