package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.io.File;
import java.util.prefs.Preferences;

import org.apache.log4j.Logger;

/**
 * Implementation of a IDirectorySetFactory which gets user preferences from the MSTApp
 * settings.
 * 
 * 
 * Retrieves the user settings from
 * /de/pellerio/mst/libs/framework/mstapp/ini
 */
public class MstAppDirectorySetFactory implements IDirectorySetFactory {

	/** the singleton instance */
	private static MstAppDirectorySetFactory theInstance = new MstAppDirectorySetFactory();
	
	/** node name of the preferences */
	private static String MSTAPP_NODE = "de/pellerio/mst/libs/framework/mstapp/ini";
	
	/** logger instance */
	private Logger log = Logger.getLogger(MstAppDirectorySetFactory.class);

	
	/**
	 * Private constructor: use getInstance.
	 */
	private MstAppDirectorySetFactory() {
	}
	
	
	/**
	 * Generates a directory name. If the base directory name doesn't end with the 
	 * file separator, a separator is added before the sub directory:
	 * <pre>
	 * baseDirectory: c:\\Tine\\OD1<br>
	 * subDirectory: Betrieb<br>
	 * applicationName: DemoDevice<br>
	 * =><br>
	 * c:\\Tine\\OD1\Betrieb\DemoDevice</pre>
	 * 
	 * If the base directory ends with the file separator only the sub directory and the application 
	 * name is appended.
	 * 
	 * @param baseDirectory base directory name
	 * @param subDirectory sub directory name
	 * @param applicationName application name
	 * @return the composite directory name
	 */
	private String getDirectoryName(String baseDirectory, String subDirectory, String applicationName) {
		// With a trailing separator, "c:\Tine\" + "Betrieb" + "DemoDevice" gives
		// c:\Tine\Betrieb\DemoDevice, with no doubled separator.
		if (baseDirectory.endsWith(File.separator)) {
			return baseDirectory + subDirectory + File.separator + applicationName;
		}
		else {
			return baseDirectory + File.separator + subDirectory + File.separator + applicationName;
		}
	}
		
	
	/**
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IDirectorySetFactory#createDirectorySet(java.lang.String)
	 */
	@Override
	public DirectorySet createDirectorySet(String applicationName) {
		DirectorySet result = null;
		
		Preferences userPrefs = Preferences.userRoot().node(MSTAPP_NODE);
		
		// A missing key and an empty value are treated the same way.
		String mstAppRoot = userPrefs.get("home_directory", "");
		
		log.info("Creating MSTApp Directory Set for " + applicationName);
		// Without an MSTApp root, the default layout under the working directory is used instead.
		if (mstAppRoot.equals("")) {
			// MstApp settings not found => use current directory
			log.warn("MstApp user settings not found. Using current directory.");
			String currentDirectory = System.getProperty("user.dir");
			result = DirectorySetFactory.getInstance().createDefaultDirectorySet(currentDirectory);
		}
		else {
			// create directory set from MSTApp settings
			result = new DirectorySet();
			// The base directory is the MSTApp root itself. The five others are
			// root/subdirectory/applicationName, e.g. root\Protokoll\DemoDevice for logs.
			result.setBaseDirectory(mstAppRoot);
			result.setHistoryDirectory(getDirectoryName(mstAppRoot, "Archiv", applicationName));
			result.setConfigDirectory(getDirectoryName(mstAppRoot, "IniDaten", applicationName));
			result.setWorkDirectory(getDirectoryName(mstAppRoot, "Betrieb", applicationName));
			result.setLogDirectory(getDirectoryName(mstAppRoot, "Protokoll", applicationName));
			result.setDatabaseDirectory(getDirectoryName(mstAppRoot, "DeviceTabellen", applicationName));
		}
		return result;
	}


	/**
	 * Gets the singleton instance of the directory set factory.
	 * 
	 * @return the instance
	 */
	public static MstAppDirectorySetFactory getInstance() {
		return theInstance;
	}

}
