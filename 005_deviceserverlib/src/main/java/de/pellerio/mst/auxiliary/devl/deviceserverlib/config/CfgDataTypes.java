/*
 * JAXB-bound list of type definitions, with lookups keyed by class name. The list keeps its order,
 * and every lookup scans it from the front, so with duplicate class names findTypeDefinition
 * returns the earliest entry.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.util.LinkedList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CfgDataTypes {

	private LinkedList<CfgTypeDefinition> typeDefinitions = new LinkedList<CfgTypeDefinition>();

	@XmlElementWrapper ( name = "typeDefinitions" )
	@XmlElement ( name = "typeDefinition" )
	public LinkedList<CfgTypeDefinition> getTypeDefinitions() {
		return typeDefinitions;
	}

	public void setTypeDefinitions(final LinkedList<CfgTypeDefinition> definitions) {
		this.typeDefinitions = definitions;
	}
	
	/**
	 * Returns the first definition whose class name exactly equals the argument. Returns null when
	 * nothing matches or the list is empty.
	 */
	public CfgTypeDefinition findTypeDefinition(final String className) {
		CfgTypeDefinition result = null;
		for ( CfgTypeDefinition def:this.typeDefinitions ) {
			if ( def.getClassName().equals ( className ) ) {
				result = def;
				break;
			}
		}
		return result;
	}

	public boolean containsTypeDefinition(final String className) {
		boolean result = false;
		for ( CfgTypeDefinition def:this.typeDefinitions ) {
			if ( def.getClassName().equals ( className ) ) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Builds a new list in definition order, so changing it leaves the stored definitions
	 * untouched.
	 */
	public LinkedList<String> getTypeDefinitionNames() {
		final LinkedList<String> result = new LinkedList<String>();
		for ( CfgTypeDefinition def:this.typeDefinitions ) {
			result.add ( def.getClassName() );
		}
		return result;
	}
}
