package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/** Java package, which consists of the pieces organization, facility and subsystem
 * 
 */
@XmlRootElement
@XmlType( propOrder = { "organization", "facility", "subsystem" } )
public class CfgPackage {
	/** The default organization package (prefix) for the source code files if not set otherwise */ 
	@XmlTransient
	public static final String DEFAULT_PREFIX = "de.pellerio.mst";
	/** Separator between the package parts */ 
	@XmlTransient
	public static final String PACKAGE_SEPARATOR = ".";
	
	/** Name of the organization which will be used */
	private String organization = DEFAULT_PREFIX;
	/** Name of the facility which will be used */
	private String facility = "";
	/** Name of the subsystem which will be used */
	private String subsystem = "";

	/** Constructor with the default package for MST */
	public CfgPackage() {
		// Same values as the field initializers: organization de.pellerio.mst, with empty facility and
		// subsystem.
		initialize( DEFAULT_PREFIX, "", "" );
	}

	/** Constructor with all relevant data set for the package parts
	 * 
	 * @param organization - Organization part (e.g. de.pellerio)
	 * @param facility - Facility part (e.g. mst)
	 * @param subsystem - Subsystem part (e.g. sadc)
	 */
	public CfgPackage( String organization, String facility, String subsystem ) {
		initialize( organization, facility, subsystem );
	}
	
	/** Initialization method used by the constructors
	 * @param organization - Organization part (e.g. de.pellerio)
	 * @param facility - Facility part (e.g. mst)
	 * @param subsystem - Subsystem part (e.g. sadc)
	 */
	private void initialize( String organization, String facility, String subsystem ) {
		this.organization = organization;
		this.facility = facility;
		this.subsystem = subsystem;
	}

	/** Retrieve the name of this package
	 * @return Package name (e.g. de.pellerio.mst.sadc)
	 */
	public String getPackageName() {
		// Example: the default package with facility "sadc" gives "de.pellerio.mst.sadc".
		return createPackageName( organization, facility, subsystem );
	}

	/** Retrieve the facility name
	 * @return Facility name
	 */	
	@XmlElement
	public String getFacility() {
		return facility;
	}

	/** Set the facility name
	 * @param facility Facility name (e.g. mst)
	 */	
	public void setFacility(String facility) {
		this.facility = facility;
	}

	/** Retrieve the organization name
	 * @return Organization name (e.g. de.pellerio)
	 */	
	@XmlElement
	public String getOrganization() {
		return organization;
	}

	/** Set the organization name
	 * @param organization - Organization name (e.g. de.pellerio)
	 */	
	public void setOrganization(String organization) {
		this.organization = organization;
	}

	/** Retrieve the subsystem name
	 * @return Subsystem name
	 */	
	@XmlElement
	public String getSubsystem() {
		return subsystem;
	}

	/** Set the subsystem name 
	 * @param subsystem - Subsystem name (e.g. sadc)
	 */	
	public void setSubsystem(String subsystem) {
		this.subsystem = subsystem;
	}

	/** Create a package name from the given Java organization, facility and subsystem values
	 * @param organization Organization (e.g. de.pellerio)
	 * @param facility Facility (e.g. mst)
	 * @param subsystem Subsystem (e.g. sadc)
	 * @return Java package (e.g. de.pellerio.mst.sadc)
	 */
	public static String createPackageName( String organization, String facility, String subsystem ) {
		// organization must be non-null. facility and subsystem may be null or empty, and are then
		// left out. No separator is put in front of an empty prefix. Examples: ("de.pellerio", "mst",
		// "sadc") gives "de.pellerio.mst.sadc", ("", null, "sadc") gives "sadc", and ("de.pellerio", "",
		// "sadc") gives "de.pellerio.sadc".
		String result = organization;

		if ( ( facility != null ) && ( !facility.equals( "" ) ) ) {
			if ( result.equals( "" ) ) {
				result = facility;
			}
			else {
				result = result + PACKAGE_SEPARATOR + facility;
			}
		}
		if ( ( subsystem != null ) && ( !subsystem.equals( "" ) ) ) {
			if ( result.equals( "" ) ) {
				result = subsystem;
			}
			else {
				result = result + PACKAGE_SEPARATOR + subsystem;
			}
		}
		
		return result;
	}

	// Two packages are equal when all three parts match exactly, case included. The other
	// package's parts are dereferenced, so they must be non-null.
	@Override
	public boolean equals( Object obj ) {
		boolean result = false;
		
		if ( this == obj ) {
			result = true;
		}
		else if ( obj instanceof CfgPackage ) {
			CfgPackage rhs = (CfgPackage) obj;
			result = rhs.organization.equals( this.organization ) &&
					rhs.facility.equals( this.facility ) &&
					rhs.subsystem.equals( this.subsystem );
		}
		else {
			// Different Object 
			result = false;
		}
		return result;
	}
}
