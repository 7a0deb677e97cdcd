// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.queryUtils;

import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.standin.Registry;

/** Queries of the namespace and of servers, answered from the stand-in's registry. */
public final class TQuery {
    private TQuery() {
    }

    /** The property's information, an empty array where there is no such property. */
    public static TPropertyQuery[] getPropertyInformation(String context, String server, String device, String property) {
        final int size = Registry.get().getPropertySize(context, server, device, property);
        if (size < 0) {
            return new TPropertyQuery[0];
        }
        final TPropertyQuery q = new TPropertyQuery();
        q.prpName = property;
        q.prpSize = size;
        return new TPropertyQuery[] {q};
    }

    public static TPropertyQuery[] getPropertyInformation(String context, String server, String device, String property,
            int timeoutMs) {
        return getPropertyInformation(context, server, device, property);
    }

    /** 0 when the server is there. */
    public static int pingServer(String context, String server, int timeoutMs) {
        return Registry.get().hasServer(context, server) ? 0 : TErrorList.non_existent_server;
    }
}
