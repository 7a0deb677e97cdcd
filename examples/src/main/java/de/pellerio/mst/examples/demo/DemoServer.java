package de.pellerio.mst.examples.demo;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.GenericDeviceServer;

/**
 ** The demo device server: the module COUNTERS of <code>config/ServerConfig.xml</code>, one
 ** counter device per row of <code>data/Counters.csv</code>.
 **/
public class DemoServer extends GenericDeviceServer {

	public DemoServer() throws Exception {
		super();
	}

	public static void main(String[] args) throws Exception {
		new DemoServer().run();
	}
}
