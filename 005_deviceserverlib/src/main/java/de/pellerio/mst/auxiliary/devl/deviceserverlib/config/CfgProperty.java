package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Property configuration (data related)
 * 
 */
@XmlRootElement
@XmlType( propOrder = { "name", "description", "type", "array", "arrayLength",
		"asynchronous", "readable", "writeable", "exported", "buffered", "localArchive", "XDataInfo", "YDataInfo" } )
public class CfgProperty {
	/** Property data name */
	private String name = "";
	/** Property description */
	private String description = "";
	/** Array type or single value type */
	private boolean isArray = false;
	/** Array length */
	private int arrayLength = 0;
	/** Flag which indicates whether the property will be provided asynchronously or not */
	private boolean isAsynchronous = false;
	/** Flag which indicates whether the property can be changed or not */
	private boolean isWriteable = false;
	/** Flag which indicates whether the property can be read or not */
	private boolean isReadable = true;
	/** Flag which indicates whether the property should be published to an attached TINE Directory Server */
	private boolean isExported = true;
	/** Flag which indicates whether the property has history data or not */
	private boolean isBuffered = false;
	/** Property type */
	private CfgPropertyType type = CfgPropertyType.INT;
	/** XDataInfo definition */
	private CfgPropertyDataInfo xDataInfo = new CfgPropertyDataInfo();
	/** YDataInfo definition */
	private CfgPropertyDataInfo yDataInfo = new CfgPropertyDataInfo();
	/** Local Archive definition */
	private CfgLocalArchive localArchive = new CfgLocalArchive();
	
	/** Default constructor */
	public CfgProperty() {
	}
	
	/** Constructor to create a property data with the given data
	 * 
	 * @param name - Name for the property data
	 * @param type - Type for the property data
	 */
	public CfgProperty( String name, CfgPropertyType type ) {
		// Only name and type are set here. Every other setting keeps its default: single value,
		// readable, exported, not writeable, not asynchronous and not buffered.
		this.name = name;
		this.type = type;
	}

	/** Retrieve the array length of this property
	 * @return Array length of this property (0 means "not relevant" when single type)
	 */	
	@XmlElement
	public int getArrayLength() {
		// 0 is the default and stands for a single value. The length is stored independently of
		// isArray, so callers must keep the two consistent.
		return arrayLength;
	}

	/** Set the array length of this property (0 means "not relevant" when single type)
	 * @param arrayLength - Array length of this property
	 */	
	public void setArrayLength( int arrayLength ) {
		this.arrayLength = arrayLength;
	}

	/** Check whether this property is an array type or not
	 * @return Indicator whether this property is an array type or not
	 */	
	@XmlElement
	public boolean isArray() {
		return isArray;
	}

	/** Set the flag which indicates whether this property is an array type or not
	 * @param isArray - Indicator whether this property is an array type or not
	 */	
	public void setArray( boolean isArray ) {
		this.isArray = isArray;
	}

	/** Check whether this property uses asynchronous notification (set/change)
	 * @return Indicator whether this property supports asynchronous notification
	 */	
	@XmlElement
	public boolean isAsynchronous() {
		return isAsynchronous;
	}

	/** Set the flag which indicates whether this property uses asynchronous notification (set/change)
	 * @param isAsynchronous - Indicator whether this property supports asynchronous notification
	 */	
	public void setAsynchronous( boolean isAsynchronous ) {
		this.isAsynchronous = isAsynchronous;
	}

	/** Check whether this property can be changed (written) or not
	 * @return Indicator whether this property can be changed
	 */	
	@XmlElement
	public boolean isWriteable() {
		return isWriteable;
	}

	/** Set the flag which indicates whether this property can be changed (written) or not
	 * @param isWriteable - Indicator whether this property can be changed
	 */	
	public void setWriteable( boolean isWriteable ) {
		this.isWriteable = isWriteable;
	}

	/** Retrieve the property name
	 * @return Property name
	 */	
	@XmlElement
	public String getName() { 
		return name;
	}

	/** Set the property name
	 * @param name New name for the property
	 */	
	public void setName( String name ) {
		this.name = name;
	}

	/** Retrieve the property description
	 * @return Property description
	 */	
	@XmlElement
	public String getDescription() { 
		return description;
	}

	/** Set the property description
	 * @param description New description for the property
	 */	
	public void setDescription( String description ) {
		this.description = description;
	}
	
	/** Retrieve the property type
	 * @return Property type
	 */	
	@XmlElement
	public CfgPropertyType getType() {
		// The type is stored as given. The class default is INT.
		return type;
	}

	/** Set the new property type
	 * @param type - New property type
	 */	
	public void setType(CfgPropertyType type) {
		this.type = type;
	}

	/** Retrieve the information whether the property has history or not
	 * @return Information whether the property has history or not
	 */	
	@XmlElement
	public boolean isBuffered() {
		return isBuffered;
	}

	/** Set the information whether the property has history or not
	 * @param isBuffered - Information whether the property has history or not
	 */	
	public void setBuffered( boolean isBuffered ) {
		this.isBuffered = isBuffered;
	}
	
	/** Check whether the property is readable and its local archive is enabled
	 * 
	 * @return Result of check whether the local archive is used or not
	 */	
	public boolean hasLocalArchive() {
		// A property that is not readable never reports a local archive, even when the archive
		// itself is enabled.
		return isReadable() && localArchive.isEnabled(); 
	}
	
	/** Determine whether the property is published in the Directory Service or not
	 * @return Indicator whether the property is published in the Directory Service or not
	 */	
	@XmlElement
	public boolean isExported() {
		// Defaults to true, so new properties are published unless this is switched off.
		return isExported;
	}

	/** Set the information, whether the property is published in the Directory Service or not
	 * @param isExported Indicator whether the property is published in the Directory Service or not
	 */	
	public void setExported( boolean isExported ) {
		this.isExported = isExported;
	}

	/** Check whether this property can be read (getProperty) or not
	 * @return Indicator whether this property can be read or not
	 */	
	@XmlElement
	public boolean isReadable() {
		// Defaults to true, unlike isWriteable, which starts false.
		return isReadable;
	}

	/** Set the flag which indicates whether this property can be read (getProperty) or not
	 * @param isReadable - Indicator whether this property can be read or not
	 */	
	public void setReadable( boolean isReadable ) {
		this.isReadable = isReadable;
	}

	/** Retrieve the XDataInfo which contains further information about this property data
	 * that should be used in the graphical representation
	 * @return XDataInfo which contains further information about this property data
	 */	
	@XmlElement(name = "XDataInfo")
	public CfgPropertyDataInfo getXDataInfo() {
		// The element name is set explicitly to XDataInfo. The propOrder entry uses the bean name,
		// which is also XDataInfo because the two letters after "get" are upper case.
		return xDataInfo;
	}

	/** Set the XDataInfo which contains further information about this property data
	 * that should be used in the graphical representation
	 * @param dataInfo - XDataInfo which contains further information about this property data
	 */	
	public void setXDataInfo( CfgPropertyDataInfo dataInfo ) {
		// Stored by reference. The X and Y infos start as separate default instances, so changing
		// one does not touch the other.
		this.xDataInfo = dataInfo;
	}

	/** Retrieve the YDataInfo which contains further information about this property data
	 * that should be used in the graphical representation
	 * @return YDataInfo which contains further information about this property data
	 */	
	@XmlElement(name = "YDataInfo")
	public CfgPropertyDataInfo getYDataInfo() {
		return yDataInfo;
	}

	/** Set the YDataInfo which contains further information about this property data
	 * that should be used in the graphical representation
	 * @param dataInfo - YDataInfo which contains further information about this property data
	 */	
	public void setYDataInfo( CfgPropertyDataInfo dataInfo ) {
		this.yDataInfo = dataInfo;
	}
	
	/** Retrieve the information about the local archive
	 * 
	 * @return Information about the local archive 
	 */
	@XmlElement
	public CfgLocalArchive getLocalArchive() {
		// Created eagerly because hasLocalArchive dereferences it for readable properties.
		// setLocalArchive must therefore not receive null.
		return localArchive;
	}

	/** Set the information about the local archive
	 * 
	 * @param localHistory - Information about the local archive
	 */
	public void setLocalArchive( CfgLocalArchive localHistory ) {
		this.localArchive = localHistory;
	}	
}
