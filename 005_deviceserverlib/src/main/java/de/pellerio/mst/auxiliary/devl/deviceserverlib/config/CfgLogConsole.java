/*
 * Carries the console logging settings for XML binding: whether console output is on, true by
 * default, and its threshold level, ALL by default.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgLogConsole {

	private boolean enabled = true;
	private CfgLogLevel threshold = CfgLogLevel.ALL;

	@XmlElement
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	@XmlElement
	public CfgLogLevel getThreshold() {
		return threshold;
	}

	public void setThreshold(final CfgLogLevel threshold) {
		this.threshold = threshold;
	}
}
