/*
 * JAXB-bound single boolean flag, false by default, read through isEnabled and written through
 * setEnabled.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgEclipseProject {

	private boolean isEnabled = false;

	@XmlElement
	public boolean isEnabled() {
		return isEnabled;
	}

	public void setEnabled(final boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

}
