package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/** Parameter set for initializing the device server
 * 
 */
@XmlRootElement
@XmlType( propOrder = { "type", "parameters" } )
public class CfgModuleInit {
	/** Modules initialization type */
	private CfgInitType type = CfgInitType.CUSTOM;
	/** Initialization parameters */
	private HashMap< String, String > parameters = new HashMap< String, String >();
	
	/** Retrieve the map with the initialization parameters
	 * 
	 * @return HashMap with the initialization parameters
	 */
	@XmlElement(name = "parameters")
	public HashMap< String, String > getParameters() {
		// Returns the map held by this object, so changes the caller makes alter this
		// configuration directly.
		return parameters;
	}
	
	/** Specify the complete map containing all initialization parameters
	 * 
	 * @param parameters - Map containing all initialization parameters
	 */
	public void setParameters( HashMap< String, String > parameters ) {
		// The map is stored by reference. Null is accepted, and getParameters then returns null.
		this.parameters = parameters;
	}
	
	/** Retrieve the value of this modules' initialization type
	 * 
	 * @return Modules' initialization type
	 */
	@XmlElement
	public CfgInitType getType() {
		return type;
	}
	
	/** Specify the value of this modules' initialization type
	 * 
	 * @param type - this modules' initialization type
	 */
	public void setType( CfgInitType type ) {
		this.type = type;
	}
	
	/** Checks whether this initialization call uses the custom implemented methods or not.
	 * 
	 * @return Result of check which indicates whether the custom implemented
	 * methods of the devcice server are used or not
	 */
	@XmlTransient
	public boolean isCustomType() {
		// True by default because type starts as CUSTOM. After setType(null) this returns false.
		return ( type == CfgInitType.CUSTOM );
	}
}
