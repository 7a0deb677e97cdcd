/*
 * Fixed alarm severity levels, each with a display name, a numeric value that rises by 20 from
 * NONE to FATAL, and a separate level passed to TINE alarm definitions.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms;

public enum Severity {
	
	NONE("NONE",0,0), ////$NON-NLS-1$
	DEBUG("DEBUG",20,2), ////$NON-NLS-1$
	INFO("INFO",40,4), ////$NON-NLS-1$
	WARNING("WARNING",60,8), //$NON-NLS-1$
	ERROR("ERROR",80,12), //$NON-NLS-1$
	FATAL("FATAL",100,15); //$NON-NLS-1$
	private final int value;
	/**
	 * This level does not scale with value: WARNING maps 60 to 8, and ERROR maps 80 to 12.
	 */
	private final int tineLevel;
	private String name;
	private Severity(String name, int value, int tineLevel) {
		this.name = name;
		this.value=value;
		this.tineLevel=tineLevel;
	}
	public String getName() {
		return name;
	}
	public int getTineLevel() {
		return tineLevel;
	}
	public int getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
