package de.pellerio.mst.examples.groups;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.GenericDeviceServer;

/** A server of the demo's counters with a controller group, from this package's config/ServerConfig.xml. */
public class GroupServer extends GenericDeviceServer {

    public GroupServer() throws Exception {
        super();
    }
}
