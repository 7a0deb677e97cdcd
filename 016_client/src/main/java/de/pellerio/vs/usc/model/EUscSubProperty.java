package de.pellerio.vs.usc.model;

/**
 * The subproperties a USC server has for each of its properties, named
 * {@code <property>.<SUBPROPERTY>}. The value subproperties (SETPOINT, RDBK, MIN, MAX, INCR,
 * DEFAULT) have the format of the property's type; the flags are int32 (0 or 1).
 */
public enum EUscSubProperty {
	SETPOINT, RDBK, TYPE, READABLE_ONLY, VISIBLE_BY_USER, SETABLE_BY_USER, GENERIC, MIN, MAX, INCR,
	VALUES((short) 36), DEFAULT, DESCRIPTION((short) 36), UNITS((short) 36);

	private final short dataType;

	private EUscSubProperty() {
		this((short) 3);
	}

	private EUscSubProperty(short dataType) {
		this.dataType = dataType;
	}

	public String getSubpropertyName(String property) {
		return property + "." + name();
	}

	public short getDataType() {
		return dataType;
	}
}
