/*
 * Builds a DirectorySet for an application by choosing one base directory, deriving five
 * subdirectories from it, and then letting that application's user preferences replace individual
 * subdirectories. The base is picked in a fixed order: the base.dir system property, the
 * application's own baseDirectory preference, the shared applicationRoot preference joined with
 * the application name, and finally the current working directory. A single shared instance is
 * reached through getInstance because the constructor is private. Only paths are filled in;
 * createDirectoryTree is never called here, so nothing is created on disk.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.io.File;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.apache.log4j.Logger;

/**
 * Generates a directory path structure based on the specified application name.
 * The base directory is taken from the system property "base.dir", the user
 * preferences or the current directory, and the directory path structure is
 * generated accordingly.
 */
public class DirectorySetFactory implements IDirectorySetFactory {
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance
     * handed out.
     */
    private static DirectorySetFactory theInstance = new DirectorySetFactory();

    private Logger                     log         = Logger.getLogger(DirectorySetFactory.class);

    /**
     * Preferences path under the user root that holds both the applicationRoot key and one child
     * node per application. It is public, static and not final, so reassigning it changes where
     * later calls look.
     */
    public static String               ROOT_NODE   = "/de/pellerio/mst/deviceserverwizard/server";
    
    private DirectorySetFactory() {

    }

    /**
     * Creates a DirectorySet for the given application name.
     * 
     * @param applicationName
     * @return The directory set.
     */
    @Override
    public DirectorySet createDirectorySet(String applicationName) {
        DirectorySet result = null;

        // Get user preference node:
        Preferences userPrefs = Preferences.userRoot().node(ROOT_NODE);
        // Stays null unless a child node named after the application already exists; null skips
        // both the baseDirectory source and the override block at the end.
        Preferences appPrefs = null;
        
        String prefsApplicationRoot = userPrefs.get("applicationRoot", "");
        String systemUserDir = System.getProperty("user.dir");
        String systemBaseDir = System.getProperty("base.dir");
        String appPrefsBaseDir = null;
        
        try {
            // nodeExists is checked first because Preferences.node alone would create a missing
            // child node, so an unknown application leaves the preferences tree unchanged.
            if (userPrefs.nodeExists(applicationName)) {
                appPrefs = userPrefs.node(applicationName);
                appPrefsBaseDir = appPrefs.get("baseDirectory", "");
            }
        } catch (BackingStoreException e) {
            // On a backing store failure appPrefs stays null, so a set is still returned from the
            // system property, applicationRoot or current directory.
            log.error("Cannot find user preferences node for "+ applicationName + ": " + e, e);
        }

        log.info("Determining base directory for "+applicationName);
        
        // Sources are tried strictly in order, and empty strings count as unset; with
        // -Dbase.dir=/opt/ds and a baseDirectory preference both present, /opt/ds wins.
        if ((systemBaseDir != null) && !systemBaseDir.equals("")) {
            log.info("Using base directory -Dbase.dir=\"" + systemBaseDir + "\".");
            result = createDefaultDirectorySet(systemBaseDir);
        } else if ((appPrefsBaseDir != null) && !appPrefsBaseDir.equals("")) {
            log.info("Using base directory from user preferences: \"" + appPrefsBaseDir+"\"");
            result = createDefaultDirectorySet(appPrefsBaseDir);
        } else if (!prefsApplicationRoot.equals("")) {
            log.info("Using subdirectory "+applicationName+" under application root as specified in user preferences .");
            // Example: applicationRoot "/srv/apps" and application "MyServer" give the base
            // "/srv/apps/MyServer" where the separator is "/".
            result = createDefaultDirectorySet(prefsApplicationRoot + File.separator + applicationName);
        } else {
            log.warn("No base directory specified. Using current directory!");
            result = createDefaultDirectorySet(systemUserDir);
        }

        // Check local preferences and override:
        if (appPrefs != null) {
            // Each key is read with the current value as its default, so a missing key returns the
            // same string and the equals check skips both the log line and the setter; only
            // differing values are applied.
            String overrideDir = null;
            
            // logDirectory:
            overrideDir = appPrefs.get("logDirectory", result.getLogDirectory());
            if (!overrideDir.equals(result.getLogDirectory())) {
                log.info("Overriding Log Directory: "+overrideDir);
                result.setLogDirectory(overrideDir);
            }
            // historyDirectory:
            overrideDir = appPrefs.get("historyDirectory", result.getHistoryDirectory());
            if (!overrideDir.equals(result.getHistoryDirectory())) {
                log.info("Overriding History Directory: "+overrideDir);
                result.setHistoryDirectory(overrideDir);
            }
            // workDirectory:
            overrideDir = appPrefs.get("workDirectory", result.getWorkDirectory());
            if (!overrideDir.equals(result.getWorkDirectory())) {
                log.info("Overriding Work Directory: "+overrideDir);
                result.setWorkDirectory(overrideDir);
            }
            // configDirectory:
            overrideDir = appPrefs.get("configDirectory", result.getConfigDirectory());
            if (!overrideDir.equals(result.getConfigDirectory())) {
                log.info("Overriding Config Directory: "+overrideDir);
                result.setConfigDirectory(overrideDir);
            }
            // databaseDirectory:
            overrideDir = appPrefs.get("databaseDirectory", result.getDatabaseDirectory());
            if (!overrideDir.equals(result.getDatabaseDirectory())) {
                log.info("Overriding Database Directory: "+overrideDir);
                result.setDatabaseDirectory(overrideDir);
            }
        }
        
        return result;
    }

    /**
     * Joins homeDir with log, history, work, config and database using the platform separator, so
     * "/opt/ds" gives "/opt/ds/log", "/opt/ds/history" and so on.
     */
    public DirectorySet createDefaultDirectorySet(String homeDir) {
        DirectorySet result = new DirectorySet();

        result.setBaseDirectory(homeDir);
        result.setLogDirectory(homeDir + File.separator + "log");
        result.setHistoryDirectory(homeDir + File.separator + "history");
        result.setWorkDirectory(homeDir + File.separator + "work");
        result.setConfigDirectory(homeDir + File.separator + "config");
        result.setDatabaseDirectory(homeDir + File.separator + "database");

        return result;
    }

    public static DirectorySetFactory getInstance() {
        return theInstance;
    }
}
