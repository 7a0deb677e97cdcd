package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

/**  Enumeration for the supported "machines" (big DESY acceleators)
 * 
 */
public enum CfgMachine {
	/** no machine specified */
	NONE( "NONE", "", "" ), 
	/** common machine */
	COMMON( "COMMON", "common", "ALL" ),
	/** PETRA */
	PETRA( "PETRA", "petra", "PE" ), 
	/** FLASH */
	FLASH( "FLASH", "flash", "FLASH" ), 
	/** LINAC II */
	LINAC2( "LINAC2", "linac2", "L2" ), 
	/** LINAC III */
	LINAC3( "LINAC3", "linac3", "L3" ), 
	/** DESY II */
	DESY2( "DESY2", "desy2", "D2" ), 
	/** DESY III */
	DESY3( "DESY3", "desy3", "D3" ),
	/** PIA */
	PIA( "PIA", "pia", "PIA" ), 
	/** DORIS */
	DORIS( "DORIS", "doris", "DO" ), 
	/** HERA */
	HERA( "HERA", "hera", "HE" );

	/**
	 * name matches the constant's own identifier and packageSection is its lowercase form. NONE
	 * leaves both packageSection and abbreviation empty.
	 */
	private String name = "";
	private String packageSection = "";
	private String abbreviation = "";

	/**
	 * Fields are set only here, so each constant's values stay fixed for the life of the JVM.
	 */
	CfgMachine( String name, String packageSection, String abbreviation ) {
		this.name = name;
		this.packageSection = packageSection;
		this.abbreviation = abbreviation;
	}
	
	/** Retrieve the package section for this machine 
	 */
	public String getPackageSection() {
		return packageSection;
	}
	
	/** Retrieve the abbreviation for this machine
	 */
	public String getAbbreviation() {
		return abbreviation;
	}

	/** Retrieve the name for this machine
	 */
	public String getName() {
		return name;
	}
}
