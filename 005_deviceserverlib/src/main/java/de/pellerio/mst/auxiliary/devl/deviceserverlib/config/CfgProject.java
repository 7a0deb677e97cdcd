package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A project is described by its name, a directory relative to the base directory, a Java package,
 * Eclipse settings and MST application settings. propOrder lists bean property names, so renaming
 * a getter means updating propOrder too.
 */
@XmlRootElement
@XmlType( propOrder = { "name", "directory", "javaPackage", "eclipseProject", "mstApp" } )
public class CfgProject {
	/** The Project directory path (relative to base directory) */
	private String directory = "";
	/** The Project name */
	private String name = "";
	/** The Java package for this project */
	private CfgPackage javaPackage = new CfgPackage();
	/** MST Application (deployment) settings */
	private CfgMstApp mstApp = new CfgMstApp();
	/** EclipseProject settings */
	private CfgEclipseProject eclipseProject = new CfgEclipseProject();
	
	/** Retrieve the relative project directory
	 * @return Relative project directory path
	 */	
	@XmlElement
	public String getDirectory() {
		return directory;
	}

	/** Set the relative project directory
	 * @param directory Relative project directory path
	 */	
	public void setDirectory( String directory ) {
		this.directory = directory;
	}

	/** Retrieve the Eclipse project settings
	 * @return Eclipse project settings
	 */	
	@XmlElement
	public CfgEclipseProject getEclipseProject() {
		return eclipseProject;
	}

	/** Set the Eclipse project settings
	 * @param eclipseProject Eclipse project settings
	 */	
	public void setEclipseProject( CfgEclipseProject eclipseProject ) {
		this.eclipseProject = eclipseProject;
	}

	/** Retrieve the Project name
	 * @return Project name
	 */	
	@XmlElement( name = "name" )
	public String getName() { 
		return name;
	}

	/** Set the Project name
	 * @param theName Project name
	 */	
	public void setName( String theName ) {
		name = theName;
	}

	/** Retrieve the current MST Application (deployment) structure setting
	 * @return Current MST Application (deployment) structure setting
	 */	
	@XmlElement
	public CfgMstApp getMstApp() { 
		return mstApp;
	}

	/** Set the MST Application (deployment) structure
	 * @param mstApp MST Application (deployment) structure
	 */	
	public void setMstApp( CfgMstApp mstApp ) {
		this.mstApp = mstApp;
	}

	/** Retrieve the Java package
	 * @return Java package
	 */	
	@XmlElement
	public CfgPackage getJavaPackage() {
		return javaPackage;
	}

	/** Set the Java package 
	 * @param javaPackage New Java package
	 */	
	public void setJavaPackage( CfgPackage javaPackage ) {
		this.javaPackage = javaPackage;
	}

	/** Retrieve the name of this project's package/namespace
	 * @return This project's package/namespace
	 */
	public String getPackageName() {
		// The project name is lowercased and always appended after a dot. Example: package
		// "de.pellerio.mst" and name "Sadc" give "de.pellerio.mst.sadc", and an empty name gives
		// "de.pellerio.mst.".
		return javaPackage.getPackageName() + "." + name.toLowerCase();
	}
}
