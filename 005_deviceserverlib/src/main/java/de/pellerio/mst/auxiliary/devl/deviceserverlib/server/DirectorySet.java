package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Specifies the various directories a device server uses to store work and log
 * data.
 */
public class DirectorySet {
    private Logger log = Logger.getLogger(DirectorySet.class);

    String         baseDirectory    = "";

    String         logDirectory     = "";

    /**
     * Starts as null, unlike the other paths, so it must be set before createDirectoryTree is
     * called.
     */
    String         historyDirectory;

    String         workDirectory    = "";

    String         configDirectory  = "";
    
    String         databaseDirectory = "";

    public DirectorySet() {
        
    }

    /**
     * Checks if the directories exist and creates them if necessary.
     */
    public void createDirectoryTree() {
        log.info("Reviewing directory structure in " + baseDirectory);

        createDirectory(baseDirectory);
        createDirectory(workDirectory);
        createDirectory(historyDirectory);
        createDirectory(configDirectory);
        createDirectory(logDirectory);
        createDirectory(databaseDirectory);
    }

    /**
     * Only creates paths that don't exist yet. An existing path is left alone, even if it is a
     * plain file.
     */
    private void createDirectory(String dirName) {
        File directory = null;

        directory = new File(dirName);
        if (!directory.exists()) {
            log.info("Creating " + directory.getPath());
            // mkdirs also creates any missing parent directories, so each path can be created on
            // its own.
            if (!directory.mkdirs() && !directory.isDirectory()) {
                log.error("Could not create " + directory.getPath());
            }
        }
    }

    public String getHistoryDirectory() {
        return historyDirectory;
    }

    public void setHistoryDirectory(String historyDirectory) {
        this.historyDirectory = historyDirectory;
    }

    public String getBaseDirectory() {
        return baseDirectory;
    }

    public void setBaseDirectory(String baseDirectory) {
        this.baseDirectory = baseDirectory;
    }

    /**
     * Returns the directory where the configuration files (xml) are located.
     * 
     * @return
     */
    public String getConfigDirectory() {
        return configDirectory;
    }

    public void setConfigDirectory(String configDirectory) {
        this.configDirectory = configDirectory;
    }

    /**
     * Returns the directory used for the persistence data of devices and other
     * internal information for the device server.
     * 
     * @return
     */
    public String getWorkDirectory() {
        return workDirectory;
    }

    public void setWorkDirectory(String workDirectory) {
        this.workDirectory = workDirectory;
    }

    public String getLogDirectory() {
        return logDirectory;
    }

    public void setLogDirectory(String logDirectory) {
        this.logDirectory = logDirectory;
    }

    public String getDatabaseDirectory() {
        return databaseDirectory;
    }

    public void setDatabaseDirectory(String databaseDirectory) {
        this.databaseDirectory = databaseDirectory;
    }
}
