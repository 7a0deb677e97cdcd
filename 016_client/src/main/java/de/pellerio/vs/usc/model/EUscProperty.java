package de.pellerio.vs.usc.model;

/**
 * The properties of a USC device that list its USC properties.
 */
public enum EUscProperty {
	/** The number of USC properties (int32). */
	GET_NUM_PROPERTIES((short) 3),
	/** Their names (NAME64). */
	GET_PROPERTY_NAMES((short) 36);

	private final short dataType;

	private EUscProperty(short dataType) {
		this.dataType = dataType;
	}

	public String getPropertyName() {
		return name();
	}

	public short getDataType() {
		return dataType;
	}
}
