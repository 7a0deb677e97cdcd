/*
 * Names, by its class name, the user-defined type that operation data refers to; it is empty until
 * set.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgUserType {

	private String className = ""; //$NON-NLS-1$

	@XmlElement
	public String getClassName() {
		return className;
	}

	public void setClassName(final String className) {
		this.className = className;
	}
}
