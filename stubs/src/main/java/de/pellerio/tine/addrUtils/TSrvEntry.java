// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.addrUtils;

import java.util.Objects;

/**
 * Where a server runs: its front end computer's name and address. The stand-in's servers all run
 * in this JVM, so their front end is this machine's loopback address, named after the server.
 */
public class TSrvEntry {
    private final String context;
    private final String server;
    private final TFecEntry fec;

    public TSrvEntry(String context, String server, TFecEntry fec) {
        this.context = context;
        this.server = server;
        this.fec = fec;
    }

    public String getFecName() {
        return server;
    }

    public TFecEntry getFecAddr() {
        return fec;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TSrvEntry && ((TSrvEntry) o).context.equalsIgnoreCase(context)
                && ((TSrvEntry) o).server.equalsIgnoreCase(server);
    }

    @Override
    public int hashCode() {
        return Objects.hash(context.toUpperCase(), server.toUpperCase());
    }
}
