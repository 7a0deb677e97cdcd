// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.queryUtils;

import de.pellerio.tine.addrUtils.FECInfo;
import de.pellerio.tine.addrUtils.TFecEntry;
import de.pellerio.tine.addrUtils.TSrvEntry;
import de.pellerio.tine.definitions.TErrorList;

import java.net.InetAddress;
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
        q.prpUnits = Registry.get().getPropertyUnits(context, server, property);
        return new TPropertyQuery[] {q};
    }

    public static TPropertyQuery[] getPropertyInformation(String context, String server, String device, String property,
            int timeoutMs) {
        return getPropertyInformation(context, server, device, property);
    }

    /** The contexts of the namespace. */
    public static String[] getContexts() {
        return Registry.get().getContexts().toArray(new String[0]);
    }

    /** The servers of a context. */
    public static String[] getDeviceServers(String context) {
        return Registry.get().getServers(context).toArray(new String[0]);
    }

    /** The servers of a context in a subsystem ("ALL": every server). */
    public static String[] getDeviceServers(String context, String subsystem) {
        final java.util.List<String> result = new java.util.ArrayList<String>();
        for (String server : Registry.get().getServers(context)) {
            if ("ALL".equalsIgnoreCase(subsystem) || subsystem.equalsIgnoreCase(Registry.get().getSubsystem(context, server))) {
                result.add(server);
            }
        }
        return result.toArray(new String[0]);
    }

    /** The subsystems of the servers of a context. */
    public static String[] getDeviceSubsystems(String context) {
        final java.util.Set<String> result = new java.util.TreeSet<String>();
        for (String server : Registry.get().getServers(context)) {
            final String subsystem = Registry.get().getSubsystem(context, server);
            if (subsystem != null) {
                result.add(subsystem);
            }
        }
        return result.toArray(new String[0]);
    }

    /** The devices of a server. */
    public static String[] getDeviceNames(String context, String server) {
        return Registry.get().getDevices(context, server).toArray(new String[0]);
    }

    /** The devices of a server; the stand-in has no device filter. */
    public static String[] getDeviceNames(String context, String server, String filter) {
        return getDeviceNames(context, server);
    }

    /** 0 when the server is there. */
    public static int pingServer(String context, String server, int timeoutMs) {
        return Registry.get().hasServer(context, server) ? 0 : TErrorList.non_existent_server;
    }

    /** Where a server runs, null for an unknown server: the stand-in's servers run in this JVM. */
    public static TSrvEntry getModuleAddress(String server, String context) {
        return Registry.get().hasServer(context, server)
                ? new TSrvEntry(context, server, new TFecEntry(InetAddress.getLoopbackAddress())) : null;
    }

    /** What is known of a front end computer; the stand-in's all stand in this JVM. */
    public static FECInfo getServerInformation(String fecName) {
        return new FECInfo("in process " + ProcessHandle.current().pid());
    }
}
