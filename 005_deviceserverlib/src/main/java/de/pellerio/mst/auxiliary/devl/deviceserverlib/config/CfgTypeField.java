/*
 * One field of a user-defined type for XML binding: its name, its property type and an array size.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgTypeField {

	private String name = ""; //$NON-NLS-1$
	private CfgPropertyType type = CfgPropertyType.INT;
	/**
	 * A new field is a single INT until set otherwise. The empty constructor serves JAXB, and the
	 * three-argument one serves code that builds types.
	 */
	private int arraySize = 1;

	public CfgTypeField() {
	}

	public CfgTypeField(final String name, final CfgPropertyType type, final int arraySize) {
		this.name = name;
		this.type = type;
		this.arraySize = arraySize;
	}

	@XmlElement
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@XmlElement
	public CfgPropertyType getType() {
		return type;
	}

	public void setType(final CfgPropertyType type) {
		this.type = type;
	}

	@XmlElement
	public int getArraySize() {
		return arraySize;
	}

	public void setArraySize(final int arraySize) {
		this.arraySize = arraySize;
	}
}
