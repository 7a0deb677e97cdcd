/*
 * Describes one alarm of a device type as an XML-bound bean. JAXB reads and writes it through the
 * annotated getters and their setters, and propOrder fixes the element order as key, name,
 * description, severity.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Severity;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An alarm of a device type, as the alarm list of the generated code is built from it.
 */
@XmlRootElement
@XmlType( propOrder = { "key", "name", "description", "severity" } )
public class CfgAlarm {

	// Until set, an alarm has key 0, empty texts and severity ERROR.
	private int key = 0;
	private String name = ""; //$NON-NLS-1$
	private String description = ""; //$NON-NLS-1$
	private Severity severity = Severity.ERROR;

	@XmlElement
	public int getKey() {
		return key;
	}

	public void setKey(final int key) {
		this.key = key;
	}

	@XmlElement
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@XmlElement
	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	@XmlElement
	public Severity getSeverity() {
		return severity;
	}

	public void setSeverity(final Severity severity) {
		this.severity = severity;
	}
}
