package de.pellerio.vs.usc.model;

/**
 * The types of a USC property, as its TYPE subproperty gives them (0, 1, 2).
 */
public enum EUscDataType {
	Integer((short) 3), Float((short) 5), Enumeration((short) 36);

	private final short dataType;

	private EUscDataType(short dataType) {
		this.dataType = dataType;
	}

	/** The type of a TYPE value, null for an unknown one. */
	public static EUscDataType get(int type) {
		return (type >= 0 && type < values().length) ? values()[type] : null;
	}

	/** The data format of the type's values: int32, float or NAME64. */
	public short getDataType() {
		return dataType;
	}
}
