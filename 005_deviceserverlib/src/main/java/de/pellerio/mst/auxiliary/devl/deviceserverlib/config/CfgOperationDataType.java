package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.StringUtils;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Data type of an operation. It is either a built-in CfgPropertyType or a user defined class,
 * never both once a type setter has run. It is optionally an array of arraySize elements.
 */
@XmlRootElement
public class CfgOperationDataType {
	private CfgPropertyType propertyType = CfgPropertyType.INT;
	private CfgUserType userType = new CfgUserType();
	private boolean isArray = false;
	/**
	 * Defaults to 1, unlike CfgProperty, whose array length defaults to 0.
	 */
	private int arraySize = 1;
	private boolean isUserDefined = false;
	private static Logger log = Logger.getLogger( CfgOperationDataType.class );  

	/** Retrieve the array size which is used for array types
	 * @return Array size of this array type
	 */	
	@XmlElement
	public int getArraySize() {
		return arraySize;
	}
 
	/** Set the array size which is used for array types
	 * @param text - Array size of this array type
	 */	
	public void setArraySize( int text ) {
		this.arraySize = text;
	}
 
	/** Retrieve the array flag of this command
	 * @return Flag which indicates whether this is an array type or not
	 */	
	@XmlElement
	public boolean isArray() {
			return isArray;
	}
 
	/** Set the array flag of this command
	 * @param text - Flag which indicates whether this is an array type or not
	 */	
	public void setArray( boolean text ) {
		this.isArray = text;
	}

	/** Retrieve the datatype of this command
	 * @return Datatype of this command
	 */	
	@XmlElement
	public CfgPropertyType getPropertyType() {
			return propertyType;
	}
 
	/** Set the datatype of this command
	 * @param propertyType - New property type 
	 */	
	public void setPropertyType( CfgPropertyType propertyType ) {
		// Choosing a property type drops any user type, so whichever of setPropertyType and
		// setUserType runs last decides the type. A null argument is logged and the previous state
		// is kept.
		if ( propertyType != null ) {
			this.propertyType = propertyType;
			this.userType = null;
			this.isUserDefined = false;
		}
		else {
			log.error( "No property type specified (null)!" );
		}
	}

	/** Retrieve the user defined datatype of this command
	 * @return User defined datatype of this command
	 */	
	@XmlElement
	public CfgUserType getUserType() {
			return userType;
	}
 
	/** Set the user defined datatype of this command
	 * @param userDefinedType - New user defined type  
	 */	
	public void setUserType( CfgUserType userDefinedType ) {
		// A null type, or one with an empty class name, is ignored without a log entry, and the
		// current property type is kept.
		if ( ( userDefinedType != null ) && ( !StringUtils.isEmpty( userDefinedType.getClassName() ) ) ) {
			this.propertyType = null;
			this.userType = userDefinedType;
			this.isUserDefined = true;
		}
	}

	/** Retrieve the isUserDefined flag 
	 * 
	 * 
	 * @return Result of check whether we are using a user defined type or not
	 */	
	@XmlElement
	public boolean isUserDefined() {
		// Also false when userType is null, even if the flag was set through setUserDefined.
		return isUserDefined && ( userType != null );
	}
 
	/** Set the isUserDefined flag 
	 * 
	 * @param isUserDefined - Flag which indicates whether a user defined type is used
	 */	
	public void setUserDefined( boolean isUserDefined ) {
		this.isUserDefined = isUserDefined;
	}

	/** Check whether a property type is used
	 * 
	 * 
	 * @return Result of check whether we are using a property type or not
	 */	
	@XmlTransient
	public boolean isProperty() {
		return !isUserDefined && ( propertyType != null );
	}

	/** Returns whether we are using a simple (primitive) property type or not
	 */
	@XmlTransient
	public boolean isSimple() {
		// These checks call isProperty first, so they return false for user defined types instead
		// of touching the null property type.
		return isProperty() && getPropertyType().isSimple();
	}
	
	/** Convenience method to retrieve if we are using boolean values or not
	 */
	@XmlTransient
	public boolean isBoolean() {
		return isProperty() && getPropertyType().isBoolean();
	}
	
	/** Convenience method for void property types */
	@XmlTransient
	public boolean isVoid() {
		return isProperty() && getPropertyType().isVoid();
	}
	
	/** Returns whether we are using strings or not */
	@XmlTransient
	public boolean isString() {
		return isProperty() && getPropertyType().isString();
	}
 
	
	/** Returns whether we are using property types from TINE or
	 * not.
	 */
	@XmlTransient
	public boolean isTineType() {
		return isProperty() && getPropertyType().isTineType();
	}
	
	/** Returns whether we are using object types (complex types)
	 */
	@XmlTransient
	public boolean isObject() {
		// User defined types always count as objects. Property types count only when they are
		// neither simple, void nor String.
		return isUserDefined() || ( isProperty() && getPropertyType().isObject() );
	}
}
