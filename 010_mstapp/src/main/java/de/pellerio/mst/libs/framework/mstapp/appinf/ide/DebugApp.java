package de.pellerio.mst.libs.framework.mstapp.appinf.ide;

import de.pellerio.mst.libs.framework.mstapp.appinf.AApp;
import de.pellerio.mst.libs.framework.mstapp.appinf.ContactInformation;
import de.pellerio.mst.libs.framework.mstapp.appinf.IContactInformation;
import de.pellerio.mst.libs.framework.mstapp.appinf.ILib;
import de.pellerio.mst.libs.framework.mstapp.appinf.Lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;
import java.util.jar.JarFile;

import javax.swing.ImageIcon;

/**
 * This class provides the information about the app. To work correctly a NetBEANS project structure is needed
 * and the session needs to be started by NetBEANS.
 * So this works only from IDE, but not from within a jar.
 *
 */
class DebugApp extends AApp {
	private final Properties projectProperties;
	private final Properties buildProperties;
	private final String iconFileName;

	/**
	 * Constructor
	 *
	 * @param projectFolder the NetBEANS project folder where <b>project.properties</b> and <b> src/build.Number</b> can be found
	 */
	DebugApp(String projectFolder) {
		super();

		this.projectProperties = new Properties();
		String projectPropertiesFilename = getProjectPropertiesFilename(projectFolder);
		try(InputStream in = getStream(projectPropertiesFilename)){
			this.projectProperties.load(in);
		}catch(IOException ioe){
			// If project.properties cannot be opened or read, these placeholders are used, so
			// getName returns "undefined" rather than null.
			this.projectProperties.setProperty("process", "undefined");
			this.projectProperties.setProperty("name", "undefined");
			this.projectProperties.setProperty("accelerator", "undefined");
		}
		
		this.buildProperties = new Properties();

		String buildPropertiesFilename = getBuildPropertiesFilename(projectFolder);
		try(InputStream in = getStream(buildPropertiesFilename)){
			this.buildProperties.load(in);
		}catch(IOException ioe){
			// Build file missing or unreadable: fall back to zero entries instead of failing
			// construction.
			this.buildProperties.setProperty("major", "0");
			this.buildProperties.setProperty("minor", "0");
			this.buildProperties.setProperty("revision", "0");
			this.buildProperties.setProperty("build.number", "0");
		}

		// Must stay after project.properties is loaded, because the icon path is built from its
		// "name" entry.
		this.iconFileName = this.getIconFilename(projectFolder);
	}

	/**
	 * Gets the filename of the server icon.
	 *
	 * @param folder the project folder
	 * @return the icon filename
	 */
	private String getIconFilename(String folder) {
		String projName = this.projectProperties.getProperty("name");
		if( projName == null){
			return null;
		}

		// The name is lower-cased, e.g. folder "/p" and name "MyApp" give
		// "/p/src/resources/webstart/myapp.png" on Unix.
		return folder+File.separator+"src"+File.separator+"resources"+File.separator+"webstart"+File.separator+projName.toLowerCase()+".png";

	}

	/**
	 * Gets the build.Number file name.
	 *
	 * @param projectFolder the project folder
	 * @return build properties file name
	 */
	private static String getBuildPropertiesFilename(String projectFolder) {
		return projectFolder+File.separator+"src"+File.separator+"build.Number";
	}

	/**
	 * Gets the project properties filename.
	 *
	 * @param projectFolder the project folder
	 * @return the project properties filename
	 */
	private static String getProjectPropertiesFilename(String projectFolder) {
		return projectFolder+File.separator+"project.properties";
	}

	/**
	 * Checks if the project folder is valid.
	 *
	 * @param projectFolder the project folder
	 * @return true, is is valid
	 */
	static boolean isProjectFolderValid(String projectFolder) {
		// Both files must exist as regular files. A directory of the same name does not count.
		boolean b1 = existsFile( getProjectPropertiesFilename(projectFolder) );
		boolean b2 = existsFile( getBuildPropertiesFilename(projectFolder) );

		return (b1 && b2);
	}

	/**
	 * Exists file.
	 *
	 * @param filename the filename
	 * @return true, if it exists
	 */
	private static boolean existsFile(String filename) {
		File f = new File(filename);
		return f.isFile();
	}

	/**
	 * Gets the stream.
	 *
	 * @param filename the filename
	 * @return the stream
	 * @throws IOException if the file cannot be opened
	 */
	private static InputStream getStream(String filename) throws IOException {
		File file = new File(filename);
		return new FileInputStream( file );
	}

	public IContactInformation getContact() {
		return new ContactInformation(this.projectProperties);
	}

	public String getDescription() {
		return this.projectProperties.getProperty("description");
	}

	public String getHelp() {
		return this.projectProperties.getProperty("help");
	}

	public Collection<ILib> getJars() {
		String classpath =  System.getProperty("java.class.path");
		System.out.println("Classpath: "+classpath);
		// Entries are split on the platform path separator. Only entries ending in ".jar", in any
		// case, are opened. Class folders are skipped, and jars that fail to open are printed and
		// left out.
		String[] jarNames = classpath.split( File.pathSeparator );

		ArrayList<ILib> jars =  new ArrayList<ILib>();
		for(String jarName: jarNames){

			try{
				if(jarName.toLowerCase().endsWith(".jar")){
					JarFile jarFile = new JarFile(jarName);
					jars.add( new Lib(jarFile) );
				}
			}catch(IOException ioe){
				ioe.printStackTrace();
			}
		}
		return jars;
	}

	public String getName() {
		return this.projectProperties.getProperty("name");
	}

	public String getVersion(){
		StringBuilder sb = new StringBuilder( this.buildProperties.getProperty("major", "1") );
		sb.append('.');
		sb.append( this.buildProperties.getProperty("minor", "0") );
		sb.append('.');
		sb.append( this.buildProperties.getProperty("release", "0") );
		sb.append('.');
		sb.append( this.buildProperties.getProperty("revision", "0") );

		String build = this.buildProperties.getProperty("build.number", null);
		if( build != null ){
			sb.append('.');
			sb.append(build);
		}

		return sb.toString();
	}

	public ImageIcon getIcon() {
		// read image icon
		ImageIcon icon = new ImageIcon(this.iconFileName);
		return icon;
	}

	public String getTitle() {
		return this.projectProperties.getProperty("title");
	}

	public String getReleaseTimestamp() {
		// This is the current time at each call, not a stored build time.
		java.util.Date time = new Date();

		return time.toString();
	}

}
