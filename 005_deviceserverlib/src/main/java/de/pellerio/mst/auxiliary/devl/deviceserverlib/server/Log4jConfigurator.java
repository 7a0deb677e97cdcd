package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.regex.Matcher;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;

/**
 * Utility class for the initialization of log4j logging.
 */
public class Log4jConfigurator {
	
	private static Logger log;
	private static Log4jConfigurator theInstance = new Log4jConfigurator();
	
	private Log4jConfigurator() {
	}
	
		
	public static Log4jConfigurator getInstance() {
		return theInstance;
	}
	
	
	/**
	 * Prepares the logging system for the use of log4j. Disables the default log4j initialization
	 * and adds a console appender to the root logger.
	 */
	public void prepareLogging() {
		// log4j reads this property only when its LogManager is first initialized, so it must be
		// set before that happens.
		System.setProperty("log4j.defaultInitOverride", "yes");	
		Logger rootLog = Logger.getRootLogger();
		// Prints absolute time, the level padded to 5 characters ("INFO" becomes "INFO "), the
		// caller's simple class name padded to 24, then the message.
		PatternLayout layout = new PatternLayout("%d{absolute} %-5p %-24C{1} %m%n");
		ConsoleAppender appender = new ConsoleAppender(layout);
		// Each call adds another console appender, so calling this twice prints every line twice.
		rootLog.addAppender(appender);
	}
	
	
	/**
	 * Disables all logging. This method should be called before any other configuration of the
	 * log system. 
	 */
	public void disableLogging() {
		Logger rootLog = Logger.getRootLogger();
		// This also removes the console appender added by prepareLogging, so only the appenders
		// defined in the properties file remain afterwards.
		rootLog.removeAllAppenders();
	}
	
		
	/**
	 * Reads and returns the log4j properties with the given name. The property file is looked up
	 * as follows:
	 * <li>1. In the config directory</li>
	 * <li>2. On the classpath in directory resources/config</li>
	 * 
	 * @param propertyFileName Name of the property file (without path)
	 * @param configDirectoryName name of the config directory
	 * @return the properties stored in the file or null if the file cannot be found
	 */
	private Properties readProperties(String propertyFileName, String configDirectoryName) {
		if (log == null) log = Logger.getLogger(Log4jConfigurator.class);
		Properties properties = null;
		// The config directory is checked first; the classpath is used only if no file exists
		// there.
		String configFileName = configDirectoryName + File.separator + propertyFileName;
		File configFile = new File(configFileName);
		InputStream inputStream = null;
		try {
			if (configFile.exists()) {
				log.debug("Reading properties from file: " + configFileName);
				inputStream = new FileInputStream(configFile);			
			}
			else {
				String propertiesFile = "resources/config/" + propertyFileName;
				log.debug("Reading properties from " + propertiesFile);
				// Returns null if the resource is not on the classpath; that case is handled
				// below.
				inputStream = this.getClass().getClassLoader().getResourceAsStream(propertiesFile);
			}
			if (inputStream == null) {
				log.error("Properties file " + propertyFileName + " not loaded!");
				properties = null;
			}
			else {
				properties = new Properties();
				properties.load(inputStream);
			}
		}
		catch (Exception e) {
			log.error("Cannot load log4j configuration: " + e, e);		
			// A null result tells the caller to skip configuration entirely.
			properties = null;
		}
		
		// close input stream
		try {
			// The stream is closed on both the success and the failure path; a failing close is
			// only logged and the properties are still returned.
			if (inputStream != null) inputStream.close();
		}
		catch (Exception e) {
			log.error("Cannot close input stream: " + e, e);
		}

		return properties;
	}
	
	
	/**
	 * Configures the log4j system using the standard properties file log4j.properties
	 * for the given device server. 
	 * 
	 * The following values for the standard properties are replaced:
	 * <li>@applicationName@: name of application</li>
	 * <li>@logDir@: name of log directory</li>
	 * 
	 * @param directorySet Base set of directories
	 * @param deviceServer the configuration of the device server 
	 */
	public void configure(DirectorySet directorySet, CfgDeviceServer deviceServer) {
		Properties properties = null;
		// Read the standard properties file
		properties = readProperties("log4j.properties", directorySet.getConfigDirectory());	
		if (properties != null) {
			// replace placeholders
			String replacementLogDir =  Matcher.quoteReplacement(directorySet.getLogDirectory());
			String replacementApplicationName = deviceServer.getConfiguration().getServer().getApplicationName(); 
			Iterator<Map.Entry<Object,Object>> iter = properties.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<Object,Object> entry = iter.next();
				// Properties.load stores only strings, so this cast holds for loaded files.
				String value = (String)entry.getValue();
				String newValue = value;
				// change log dir
				newValue = newValue.replaceAll("@logDir@", replacementLogDir);
				// change application name
				newValue = newValue.replaceAll("@applicationName@", replacementApplicationName);				
				// setValue writes through to the Properties object itself.
				entry.setValue(newValue);
			}
			// disable all logging
			disableLogging();
			// initialize log system with the properties
			PropertyConfigurator.configure(properties);			
		}
	
	}


	/**
	 * Configures the log system with a property file with the given name. The properties file must be located
	 * in the same directory as the standard property file (main configuration directory). The appended properties
	 * are used to add or replace single logger properties. 
	 * 
	 * @param directorySet Base set of directories
	 * @param logFileName name of property file that contains the properties to be appended to the 
	 *        originally loaded properties
	 */
	public void appendConfiguration(DirectorySet directorySet, String logFileName) {
		Properties properties = null;
		// Read the additional properties file
		properties = readProperties(logFileName, directorySet.getConfigDirectory());
		if (properties != null) {
			// No reset is done, so loggers in this file are added or overridden and nothing
			// configured earlier is removed.
			PropertyConfigurator.configure(properties);
		}
					
	}
	
}
