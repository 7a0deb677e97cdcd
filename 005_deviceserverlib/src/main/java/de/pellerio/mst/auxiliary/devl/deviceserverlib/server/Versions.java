package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgVersion;

/**
 * Container for version information. Versions are defined by major.minor.bugfix. 
 */
public class Versions {

	/** version of the device server library */
	public static final CfgVersion DEVICE_SERVER_LIB = new CfgVersion(1, 0, 0);

}
