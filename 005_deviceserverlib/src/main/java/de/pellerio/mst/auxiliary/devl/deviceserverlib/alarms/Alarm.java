/*
 * Holds a device alarm's key, name, description and severity, all fixed at construction.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms;

/**
 * An alarm a device can raise; alarms are ordered by their key.
 */
public class Alarm implements Comparable<Alarm> {

	private final int key;
	private final String name;
	private final String description;
	private final Severity severity;

	public Alarm(int key, String name, String description, Severity severity) {
		this.key = key;
		this.name = name;
		this.description = description;
		this.severity = severity;
	}

	public int getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Severity getSeverity() {
		return severity;
	}

	/**
	 * Order, equality and hash all rest on the key alone, so two alarms with key 3 but different
	 * names count as one in a set or sorted list.
	 */
	@Override
	public int compareTo(Alarm other) {
		return Integer.compare(key, other.key);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Alarm && ((Alarm) obj).key == key;
	}

	@Override
	public int hashCode() {
		return key;
	}

	/**
	 * Gives the name, then the key and severity in brackets.
	 */
	@Override
	public String toString() {
		return name + " [" + key + ", " + severity + "]";
	}
}
