/*
 * JAXB-bound document header carrying the format version. It defaults to the shared
 * CURRENT_VERSION instance built from 1, 0, 0, so new documents share that one object.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgDocument {

	static final CfgVersion CURRENT_VERSION = new CfgVersion ( 1, 0, 0 );
	private CfgVersion version = CURRENT_VERSION;

	@XmlElement
	public CfgVersion getVersion() {
		return version;
	}

	public void setVersion(final CfgVersion version) {
		this.version = version;
	}

}
