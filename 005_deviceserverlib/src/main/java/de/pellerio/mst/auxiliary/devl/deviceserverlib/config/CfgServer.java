package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgServer {

	private String applicationName = ""; //$NON-NLS-1$
	private long updateInterval = 1000;
	private HashMap<String, String> environment = new HashMap<String, String>();

	/**
	 * The application's name, never null; it names the runtime directories.
	 */
	@XmlElement
	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(final String applicationName) {
		this.applicationName = ( applicationName == null ) ? "" : applicationName; //$NON-NLS-1$
	}

	/**
	 * The period of the device updates in ms.
	 */
	@XmlElement
	public long getUpdateInterval() {
		return updateInterval;
	}

	public void setUpdateInterval(final long updateInterval) {
		this.updateInterval = updateInterval;
	}

	/**
	 * Key/value pairs for the server's environment.
	 */
	@XmlElement
	public HashMap<String, String> getEnvironment() {
		return environment;
	}

	public void setEnvironment(final HashMap<String, String> environment) {
		this.environment = environment;
	}
}
