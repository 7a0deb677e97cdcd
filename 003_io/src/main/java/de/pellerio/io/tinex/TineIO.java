/*
 * Static pass-throughs to TQuery that list the namespace's contexts and a context's device
 * servers; the private constructor keeps the class from being instantiated.
 */
package de.pellerio.io.tinex;

import de.pellerio.tine.queryUtils.TQuery;

/**
 * The control system's namespace.
 */
public final class TineIO {
	private TineIO() {
	}

	public static String[] getContexts() {
		return TQuery.getContexts();
	}

	public static String[] getServers(String context) {
		return TQuery.getDeviceServers(context);
	}
}
