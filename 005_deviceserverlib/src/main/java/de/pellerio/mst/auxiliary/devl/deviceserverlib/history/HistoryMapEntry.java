/*
 * Keys a local history by group, device and property. It is bound to XML through its getters and
 * is usable as a hash-map key.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.history;

import javax.xml.bind.annotation.XmlElement;

/**
 * The key of a local history: device group, device ("" for all devices) and property.
 */
public class HistoryMapEntry {

	private String group = "";
	private String device = "";
	private String property = "";

	public HistoryMapEntry() {
	}

	public HistoryMapEntry(String group, String device, String property) {
		this.group = group;
		this.device = device;
		this.property = property;
	}

	@XmlElement
	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	@XmlElement
	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	@XmlElement
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * Entries are equal when all three parts match exactly.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HistoryMapEntry)) {
			return false;
		}
		final HistoryMapEntry other = (HistoryMapEntry) obj;
		return group.equals(other.group) && device.equals(other.device) && property.equals(other.property);
	}

	/**
	 * The hash comes from the parts joined by slashes, the same text toString gives, for example
	 * MAGNETS//Current for all devices of a group. Equal entries always yield equal text.
	 */
	@Override
	public int hashCode() {
		return (group + "/" + device + "/" + property).hashCode();
	}

	@Override
	public String toString() {
		return group + "/" + device + "/" + property;
	}
}
