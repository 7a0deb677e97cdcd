// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.connections;

import java.net.InetAddress;

/** The client of a call; in the stand-in the calling program on this machine. */
public class TClient {
    public final InetAddress IPaddress;
    public final String userName;

    public TClient(InetAddress address, String userName) {
        this.IPaddress = address;
        this.userName = userName;
    }
}
