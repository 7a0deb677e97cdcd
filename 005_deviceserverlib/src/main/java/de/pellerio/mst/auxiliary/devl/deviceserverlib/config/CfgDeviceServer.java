/*
 * JAXB-bound root of a whole device server description, tying together the document version,
 * project, type definitions and configuration. The exists and find helpers walk lists in stored
 * order: group lookups use the configuration's device or controller groups, and type lookups use
 * the definition's device or controller types. The plain variants compare with equals and the
 * IgnoreCase variants with equalsIgnoreCase. Each find returns the first match or null, so a
 * duplicate name resolves to the earliest entry.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes elements as document, project, definition, configuration, whatever order the
 * fields are declared in.
 */
@XmlRootElement
@XmlType ( propOrder = {"document", "project", "definition", "configuration"} )
public class CfgDeviceServer {

	private CfgDocument        document   = new CfgDocument();
	private CfgDefinition      definition = new CfgDefinition();
	private CfgConfiguration   configuration = new CfgConfiguration();
	private CfgProject project = new CfgProject();

	public CfgDeviceServer() {
	}

	// Sets only the project name; document, definition and configuration keep their default empty
	// instances.
	public CfgDeviceServer(final String mainClassName) {
		this.project.setName ( mainClassName );
	}

	@XmlElement
	public CfgDocument getDocument() {
		return this.document;
	}


	public void setDocument(final CfgDocument document) {
		this.document=document;
	}


	@XmlElement
	public CfgProject getProject() {
		return this.project;
	}


	public void setProject(final CfgProject project) {
		this.project=project;
	}

	@XmlElement
	public CfgConfiguration getConfiguration() {
		return this.configuration;
	}


	public void setConfiguration(final CfgConfiguration configuration) {
		this.configuration=configuration;
	}


	@XmlElement
	public CfgDefinition getDefinition() {
		return this.definition;
	}


	public void setDefinition(final CfgDefinition definition) {
		this.definition=definition;
	}
	// getConfiguration is called on every use, so a newly set configuration is searched at once. A
	// null groupName gives false, because String.equals(null) is false.
	public boolean existsDeviceGroup(final String groupName) {
		boolean result = false;
		for ( CfgDeviceGroup group:getConfiguration().getDeviceGroups() ) {
			if ( group.getName().equals ( groupName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}

	public boolean existsControllerGroup(final String groupName) {
		boolean result = false;
		for ( CfgDeviceGroup group:getConfiguration().getControllerGroups() ) {
			if ( group.getName().equals ( groupName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	// Ignores case, so "Pump" matches a group named "PUMP"; existsDeviceGroup returns false for
	// the same pair.
	public boolean existsDeviceGroupIgnoreCase(final String groupName) {
		boolean result = false;
		for ( CfgDeviceGroup group:getConfiguration().getDeviceGroups() ) {
			if ( group.getName().equalsIgnoreCase ( groupName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}

	public boolean existsControllerGroupIgnoreCase(final String groupName) {
		boolean result = false;
		for ( CfgDeviceGroup group:getConfiguration().getControllerGroups() ) {
			if ( group.getName().equalsIgnoreCase ( groupName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	// Checks type names only; whether any group uses the type plays no part.
	public boolean existsControllerType(final String typeName) {
		boolean result = false;
		for ( CfgDeviceType type:getDefinition().getControllerTypes() ) {
			if ( type.getName().equals ( typeName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}

	public boolean existsDeviceType(final String typeName) {
		boolean result = false;
		for ( CfgDeviceType type:getDefinition().getDeviceTypes() ) {
			if ( type.getName().equals ( typeName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public boolean existsDeviceTypeIgnoreCase(final String typeName) {
		boolean result = false;
		for ( CfgDeviceType type:getDefinition().getDeviceTypes() ) {
			if ( type.getName().equalsIgnoreCase ( typeName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public boolean existsControllerTypeIgnoreCase(final String typeName) {
		boolean result = false;
		for ( CfgDeviceType type:getDefinition().getControllerTypes() ) {
			if ( type.getName().equalsIgnoreCase ( typeName ) ) {
				result = true;
				break;
			}
		}
		return result;
	}

	// Returns the stored group object itself, not a copy, so changes made through it alter the
	// configuration. Returns null when nothing matches.
	public CfgDeviceGroup findDeviceGroup(final String groupName) {
		CfgDeviceGroup result = null;
		for ( CfgDeviceGroup group:getConfiguration().getDeviceGroups() ) {
			if ( group.getName().equals ( groupName ) ) {
				result = group;
				break;
			}
		}
		return result;
	}

	public CfgDeviceGroup findControllerGroup(final String groupName) {
		CfgDeviceGroup result = null;
		for ( CfgDeviceGroup group:getConfiguration().getControllerGroups() ) {
			if ( group.getName().equals ( groupName ) ) {
				result = group;
				break;
			}
		}
		return result;
	}

	// Matches by name alone, which is the same key that CfgDeviceType.equals and hashCode use.
	public CfgDeviceType findDeviceType(final String typeName) {
		CfgDeviceType result = null;
		for ( CfgDeviceType type:getDefinition().getDeviceTypes() ) {
			if ( type.getName().equals ( typeName ) ) {
				result = type;
				break;
			}
		}
		return result;
	}

	public CfgDeviceType findControllerType(final String typeName) {
		CfgDeviceType result = null;
		for ( CfgDeviceType type:getDefinition().getControllerTypes() ) {
			if ( type.getName().equals ( typeName ) ) {
				result = type;
				break;
			}
		}
		return result;
	}

}
