package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgTypeDefinition;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.ConfigReader;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.history.HistoryMap;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.history.HistoryMapReader;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.history.HistoryMapWriter;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.NameFactory;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.StringUtils;
import de.pellerio.tine.server.equipment.TEquipmentBackgroundTask;
import de.pellerio.tine.server.equipment.TEquipmentModuleFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.log4j.Logger;

/**
  * This class is responsible for starting a device server application.
  * <p>
  * A Device server consists of one or more Equipment modules which contain one or more devices.
  * </p> 
  *  <p>
  *   This class reads the runtime environment and the devices to load at startup for starting up the TINE server. 
  *  Running an instance of this class starts up the TINE-Server. 
  *  A device server is seen by clients via the installed device modules (EquipmentModules). 
  *  The interface between this class and the TINE server is set in the run() method 
  *  by adding TINE-functionalities (EquipmentBackgroundTask and EquipmentModules) to the TINE server.
  *  During running the background task clocks the update-method of each EquipmentModule.
  *  </p>
  */
public class GenericDeviceServer implements Runnable {

	private static Logger log = Logger.getLogger(GenericDeviceServer.class);

	private boolean isActive=false;

	private HistoryMap historyMap = null;

	private DirectorySet directorySet = null;
	
	private LinkedList<IUpdateListener> updateListeners=new LinkedList<IUpdateListener>();

	private HashMap<String, EquipmentModule<?>> modules=new HashMap<String, EquipmentModule<?>>();

	private HashMap<String,IBasicModuleFactory> moduleFactories = new HashMap<String,IBasicModuleFactory>();
	
	private HashMap<String,String> environment=new HashMap<String, String>();
	
	private HashMap<String, EquipmentModule<?>> controllerModules = new HashMap<String, EquipmentModule<?>>();

	private CfgDeviceServer deviceServerConfig=null;
	
	/**
	 ** Saves history map contents to the disk.
	 **
	 ** This method creates the history directory if
	 ** it does not exists.
	 **
	 **/
	private void saveHistoryMap() {

		// Saving never throws: a failed directory creation is only logged, the write is still
		// attempted, and a write failure is logged as well.
		File historyDir = new File(directorySet.getHistoryDirectory());
		File historyFile = new File(getHistoryFileName());

		/*
		 ** Check whether the directory where the history is stored exists,
		 ** if not create it
		 */
		if (!historyDir.exists()) {
			if (historyDir.mkdirs()) {
				log.info("History subdirectory created.");
			} else {
				log.error("Cannot create " + directorySet.getHistoryDirectory());
			}
		}

		HistoryMapWriter writer = new HistoryMapWriter();

		// Any write failure is swallowed so that startup continues with the in-memory map.
		try {
			log.info("Saving history map.");
			writer.write(historyMap, historyFile);
		} catch (Exception e) {
			log.error("Cannot write history file: " + e, e);
			e.printStackTrace();
		}
	}

	/**
	 ** Reads the History map contents from the disk.
	 **
	 **
	 ** If no history file exists or it cannot be read, an empty
	 ** history map is created.
	 **/
	private void loadHistoryMap() {

		// Read in the history Map XML file.
		File historyFile = null;

		historyFile = new File(getHistoryFileName());

		// A missing file and an unreadable file both lead to an empty map, so historyMap is never
		// null after this method.
		if ((historyFile != null) && (historyFile.exists())) {
			HistoryMapReader mapReader = new HistoryMapReader();

			try {
				historyMap = mapReader.read(historyFile);
			} catch (Exception e) {
				log.error("Cannot read history map. " + e, e);
				log.warn("Creating new history map");
				e.printStackTrace();
				historyMap = new HistoryMap();
			}
		} else {
			log.warn("History file " + getHistoryFileName() + " not found.");
			log.warn("Creating new history map");
			historyMap = new HistoryMap();
		}

	}

	/**
	 ** Returns the history file name for this device server.
	 ** @return path of the history map file inside the history directory
	 */
	private String getHistoryFileName() {
		// On Unix a history directory "hist" gives "hist/HistoryMap.xml".
		return directorySet.getHistoryDirectory() + File.separator + "HistoryMap.xml";
	}

	/**
	 ** Returns the name of this <code>GenericDeviceServer</code> class's package
	 ** 
	 ** @return name of the package containing this class
	 **/
	public final String getPackageName() {
		// Uses the runtime class, so a subclass in another package resolves its own package and
		// hence its own config resources.
		return this.getClass().getPackage().getName();
	}

	/**
	 ** Returns the resource directory of this server's JAR File.<br>
	 ** Resources can be requested from this directory using {@link java.lang.Class#getResourceAsStream(String)}.
	 **
	 ** @return abolute path of this server's resource directory
	 ** @see java.lang.Class#getResourceAsStream(String)
	 **/
	private final String getResourceDir() {
		// The configuration resources live in a "config" subdirectory of the package's resource
		// path.
		return StringUtils.getInstance().packageToDir(getPackageName(), true)+"/config";
	}

	/**
	 ** Returns the resource file used to configure the device server.<br>
	 ** This resource is inside this server's JAR File.
	 **
	 ** @return absolute path and file name of the <code>ServerConfig.xml</code> resource file
	 **/
	private final String getResourceFile() {
		// This file must exist in the JAR. Without it the constructor ends the JVM.
		return getResourceDir()+"/ServerConfig.xml";
	}

	/**
	 ** Returns the <code>DirectorySet</code> which contains the absolute
	 ** names of the configuration, data and history directories.
	 **
	 ** @return the <code>DirectorySet</code> containing the directory names.
	 **/
	public final DirectorySet getDirectorySet() {
		return directorySet;
	}

	/**
	 ** Initializes the Device Server runtime environment <code>Object</code>
	 ** and all contained Objects: Equipement Modules, DeviceGroup, TineDevices.
	 ** <p>
	 ** The initialization sequence is as follows.
	 **  <li/> Start the Logger
	 **  <li/> Read the Configuration File
	 **  <li/> Initialize the directory Structure
	 **  <li/> Initialize the Log4J Logger using the values from the configuration file
	 **  <li/> Initialize the System Environment
	 **  <li/> Read the History Map
	 **  <li/> Register any custom data types defined in configuration file
	 **  <li/> Register the device types
	 **  <li/> Initialize the Devices and the DeviceGroups from the configuration File
	 **  <li/> Save the History Map
	 **  <li/> Setup the Devices and DeviceGroups
	 ** <p>
	 **
	 ** @throws Exception may be thrown if an unexpected error occurs during the
	 ** 				initialization/
	 **/
	public GenericDeviceServer() throws Exception {
    // Order matters: basic logging must be ready before the configuration is read. The full Log4j
    // setup needs the DirectorySet, so it can only follow initializeRuntimeDirectories. The
    // history map must be loaded before modules are built, because the builders receive it, and it
    // is saved before devices are set up.
    Log4jConfigurator.getInstance().prepareLogging();
		
		/*
		 ** Read the configuration file from the JAR file
		 */
		readServerConfiguration();
		
		/*
		 ** Create the Run Time Directory Structure
		 ** This has to be done before creating any other objects and after
		 ** reading the configuration file.
		 */
		initializeRuntimeDirectories();
		
		/*
		 ** Configure the Log4j Logger using the settings from the 
		 ** configuration file
		 */
		Log4jConfigurator.getInstance().configure(getDirectorySet(), deviceServerConfig);
		
		/*
		 ** Start Logging
		 */
		log.info("Starting Device Server. DeviceServerLib-"+Versions.DEVICE_SERVER_LIB);

		/*
		 ** Setup environment
		 */
		initializeSystemEnvironment();

		/*
		 ** Read the history map.
		 */
		loadHistoryMap();

		/*
		 ** Register the Custom Data Types
		 */
		initializeDataTypes();
		
		/*
		 ** Register the Device Types
		 */
		initializeDeviceTypes();

		/*
		 ** Create the Devices and the DeviceGroups from the Configuration File
		 */
		initializeModules();

		/*
		 ** Save the modified history Map
		 */
		saveHistoryMap();
		
		/*
		 ** Default modules are setup. Configure chosen values.
		 */
		setupModules();
		
	} // GenericDeviceServer

	/**
	 ** Initializes the System Environment from the Environment Tag defined in the Configuration File
	 **
	 */
	private final void initializeSystemEnvironment() {

		log.info("initializing system environment");

		try {
			// Each configured environment entry becomes a JVM system property and an entry of the
			// environment map. Any failure stops the remaining entries and is only logged.
			// history.home is still set afterwards.
			for (Map.Entry<String,String> entry : deviceServerConfig.getConfiguration().getServer().getEnvironment().entrySet()) {
				System.setProperty(entry.getKey(), entry.getValue());
				environment.put(entry.getKey(), entry.getValue());
				log.info("Environment: " + entry.getKey() + "=" + entry.getValue());
			}
			log.info("System environment initialized");
			
		} catch (Exception e) {
			log.fatal("Cannot set System properties");
		}

		// Set history home.
		String historyHome = directorySet.getHistoryDirectory();

		// Set after the configured entries, so it overrides any entry with the same key.
		System.setProperty("history.home", historyHome);
		log.info("Setting history home: "+historyHome);
	}

	/**
	 ** Reads the Configuration file from the JAR resources directory
	 **
	 ** @throws Exception  thrown if any error occurs while reading the file
	 */
	private void readServerConfiguration() throws Exception {
				
		// Read configuration from XML file.
		Exception thrownException=null;

		String resourceFileName=getResourceFile();
		
		// If the class-relative lookup finds nothing, the class loader and then the system class
		// loader are tried.
		InputStream inputStream = this.getClass().getResourceAsStream(resourceFileName);

		if (inputStream == null) {
			log.warn("getClass().getResourceAsStream() did not work. Trying getClass().getClassLoader().getResourceAsStream()");
			inputStream = this.getClass().getClassLoader().getResourceAsStream(resourceFileName);
			
			if (inputStream == null) {
				log.warn("getClass().getClassLoader().getResourceAsStream() dit not work. Trying ClassLoader.getSystemResourceAsStream()");
				inputStream = ClassLoader.getSystemResourceAsStream(resourceFileName);
			}
		}

		// A missing configuration resource ends the JVM with status 1 instead of throwing to the
		// caller.
		if (inputStream == null) {
			log.fatal("Cannot read resource from Jar File: " + resourceFileName);
			System.exit(1);
		} 
		
		ConfigReader reader = new ConfigReader();
		
		try {
			deviceServerConfig = reader.read(inputStream);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		
		// A null configuration ends the JVM with status 1.
		if ((deviceServerConfig == null) || (thrownException != null)) {
			log.fatal("Cannot read configuration file.");
			if (thrownException != null) {
				thrownException.printStackTrace();
			}
			System.exit(1);
		}
	}

	/**
	 * Create the Runtime Directory Structure from the Runtime Environment
	 * Variable, the Application Name and the Optional Data Support
	 * and store it as this server's DirectorySet.
	 */
	private void initializeRuntimeDirectories() {

		IDirectorySetFactory factory = null;
		
		// The MstApp directory layout is used only when MstApp is both enabled and its directory
		// structure adopted. Otherwise the default factory applies.
		if (deviceServerConfig.getProject().getMstApp().isEnabled() && deviceServerConfig.getProject().getMstApp().isDirectoryStructureAdopted()) {
			factory = MstAppDirectorySetFactory.getInstance();
			
		} else {
			factory = DirectorySetFactory.getInstance();
		}
		
		directorySet = factory.createDirectorySet(deviceServerConfig.getConfiguration().getServer().getApplicationName());
		log.info("Setting working directory to " + directorySet.getBaseDirectory());
		// Publishes the base directory as the user.dir system property before the directory tree
		// is created.
		System.setProperty("user.dir", directorySet.getBaseDirectory());
		
		directorySet.createDirectoryTree();
				
	}  // initializeRuntimeDirectories


	/**
	 ** Sets this GenericDeviceServer thread as <em>active</em>.
	 **
	 ** @return  true if this server was not active yet.
	 **/
	private synchronized boolean setActive() {
		
		// The check and the set happen under the object's monitor, so only one caller gets true
		// until setInactive() runs.
		boolean result=false;
		
		if (!isActive) {
			isActive=true;
			result=true;
		}
		
		return result;
	}
	
	/**
	 * Sets this GenericDeviceServer thread as <em>inactive</em>.
	 **
	 */
	public final synchronized void setInactive() {
		
		// After this, run() may be started again.
		isActive=false;
		
	}

	/**
	 ** Returns the <code>DeviceGroup</code> contained in the <code>EquipmentModule</code> with the given name.<br>
	 ** If the module is not found or the <code>DeviceGroup</code> is not set, <code>null</code> is returned.
	 **
	 ** @param deviceGroupName  name of a <code>DeviceGroup</code> contained by
	 **                         a module of this <code>GenericDeviceServer</code>.
	 ** @return                 <code>DeviceGroup</code> of the module with the given name
	 **                         or <code>null</code>.
	 **
	 ** @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.DeviceGroup
	 ** @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.EquipmentModule
	 **/
	public final DeviceGroup<?> getDeviceGroup(String deviceGroupName) {
		
		// modules is keyed by export name, so the argument must be the export name, not the
		// configuration group name. Controller modules are not searched.
		EquipmentModule selectedModule=modules.get(deviceGroupName);
		DeviceGroup<?> result=null;
		
		if (selectedModule != null) {
			result=selectedModule.getDeviceGroup();
		}
		return result;
	}

	/**
	 ** Calls the <code>EquipmentModule</code> update() procedure.
	 ** <p>
	 ** This includes the update of its components: devices, alarms and properties.
	 ** </p>
	 ** @param module  <code>EquipmentModule</code> that should be updated
	 **
	 ** @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.EquipmentModule
	 **/
	private void updateModule(EquipmentModule<?> module) {
		
		// A failure in one step skips the remaining steps for this module only. The other modules
		// are still updated in the same cycle.
		try {
			module.updateDevices();
			module.updateAlarms();
			module.updatePropertyBuffers();
			
		} catch (Exception e) {
			log.error("Updating " + module.getModuleName() + "/" + module.getExportName() + ":" + e, e);
		}
		
	}
	
	/**
	 ** Calls the <code>EquipmentModule</code>'s update() procedure.
	 ** From outside, this method is called inside of a <code>TEquipmentBackgroundTask</code> thread to update the
	 *  contained TINE modules
	 ** <p>
	 ** In each module the contained devices and properties are updated.
	 ** </p>
	 **
	 ** @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.EquipmentModule
	 **/
	private void updateModules() {
		
		// Device modules are updated before controller modules. Within each map the order follows
		// HashMap iteration, not configuration order.
		for (EquipmentModule<?> module : modules.values()) {
			updateModule(module);
		}

		for (EquipmentModule<?> module : controllerModules.values()) {
			updateModule(module);
		}
		
		
	}

	/**
	 ** Initializes all custom data types capable of registering them in TINE.
	 ** <p>
	 ** Only tagged data types defined in the configuration file are
	 ** registered.
	 ** </p>
	 ** @see de.pellerio.tine.dataUtils.TDataType TDataType
	 */
	private void initializeDataTypes() {
		
		// Only tagged definitions are registered. A failure for one type is logged and the others
		// are still tried.
		String packageName = NameFactory.getInstance().getUserTypesPackage(deviceServerConfig);
		Class<?> aClass=null;
		
		for (CfgTypeDefinition def : deviceServerConfig.getDefinition().getDataTypes().getTypeDefinitions()) {
			if (def.isTagged()) {
				try {
					log.info("Registering tagged struture " + def.getClassName() + " : " + def.getTag());
					// The class must be on the classpath under the user types package and have a
					// public no-argument constructor for newInstance().
					aClass = Class.forName(packageName + "." + def.getClassName());
					// Instantiating the class registers the tagged structure
					aClass.newInstance();
				} catch (Exception e) {
					log.error("Cannot register tagged structure " + def.getClassName() + e,e);
				}
			}
		}

	}

	/**
	 ** Initializes Device Types for a given DeviceType from the configuration file
	 **
	 **@param deviceType
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initializeDeviceType(CfgDeviceType deviceType) {

		IBasicModuleFactory moduleFactory = null;

		NameFactory nameFactory = NameFactory.getInstance();

		// The name is the type's package, a dot, then the factory class name from NameFactory. If
		// loading fails, no factory is stored and later module creation for that type finds null.
		String moduleFactoryClassName = nameFactory.getDeviceTypePackage(deviceServerConfig, deviceType) 
																		+ "." + nameFactory.getModuleFactoryClass(deviceType);  
		
		try {
			log.debug("Loading module factory " + moduleFactoryClassName);
			Class moduleFactoryClass = Class.forName(moduleFactoryClassName);

			if (moduleFactoryClass != null) {
				moduleFactory = (IBasicModuleFactory) moduleFactoryClass.newInstance();
				// Device and controller types share this map keyed by type name. A later type with
				// the same name replaces the earlier factory.
				moduleFactories.put(deviceType.getName(), moduleFactory);
			}
		} catch (Exception e) {
			log.error("Initializing device type",e);
		}

	}

	/**
	 ** Initializes Device Types loading the module factory by Reflection  
	 ** <p>
	 ** Reflexive creation of module factory for Device Types defined in the
	 * configuration file and for Controller Types
	 * </p>
	 */
	private void initializeDeviceTypes() {

		log.debug("Initializing device types");
		for (CfgDeviceType deviceType : deviceServerConfig.getDefinition().getDeviceTypes()){
			initializeDeviceType(deviceType);	
		}

		log.debug("Initializing Controller types");
		for (CfgDeviceType deviceType : deviceServerConfig.getDefinition().getControllerTypes()){
			initializeDeviceType(deviceType);
		}

	}

	/**
	 ** Creates TINE Device Modules from the Configuration File
	 ** 
	 */
	@SuppressWarnings({   "rawtypes", "unchecked" })
	private void createDeviceModule(CfgDeviceGroup cfgDeviceGroup) {
		
		
		CfgDeviceType deviceType = cfgDeviceGroup.getDeviceType();
		
		// The factory registered for a device group's type must implement IDeviceModuleFactory.
		// Otherwise this cast throws outside the try below and aborts startup.
		IDeviceModuleFactory deviceModuleFactory = (IDeviceModuleFactory)moduleFactories.get(deviceType.getName());
		
		EquipmentModuleFactory equipmentModuleFactory= new EquipmentModuleFactory();
		
		DeviceEquipmentModuleBuilder equipmentModuleBuilder = new DeviceEquipmentModuleBuilder();
		
		equipmentModuleBuilder.setCfgDeviceGroup(cfgDeviceGroup);
		
		equipmentModuleBuilder.setCfgDeviceServer(deviceServerConfig);
		
		equipmentModuleBuilder.setDeviceServer(this);
		
		equipmentModuleBuilder.setHistoryMap(historyMap);
		
		equipmentModuleBuilder.setDeviceModuleFactory(deviceModuleFactory);
		
		equipmentModuleFactory.setEquipmentModuleBuilder(equipmentModuleBuilder);
		
		String moduleName=cfgDeviceGroup.getName();
		
		try {
			EquipmentModule equipmentModule = null;
			equipmentModule=equipmentModuleFactory.buildEquipmentModule();
			log.info("Equipment module "+equipmentModule.getExportName()+" ["+equipmentModule.getLocalName()+"] created.");
			// Keyed by export name: a module with an export name already present replaces the
			// earlier one.
			modules.put(equipmentModule.getExportName(), equipmentModule);
		} catch (EquipmentModuleBuilderException e) {
			log.error("Equipment module "+moduleName+" could not be created: "+e,e);
		} catch (Exception e) {
			log.error("Equipment module "+moduleName+" could not be created: "+e,e);
		}
		
	}

	/**
	 ** Creates Controller Modules from the Configuration File
	 **    */
	@SuppressWarnings({  "rawtypes", "unchecked" })
	private void createControllerModule(CfgDeviceGroup cfgDeviceGroup) {
		
		CfgDeviceType deviceType = cfgDeviceGroup.getDeviceType();
		// The factory for a controller group's type must implement IControllerModuleFactory.
		// Otherwise this cast throws and aborts startup.
		IControllerModuleFactory moduleFactory = (IControllerModuleFactory)moduleFactories.get(deviceType.getName());
		EquipmentModuleFactory equipmentModuleFactory= new EquipmentModuleFactory();
		ControllerEquipmentModuleBuilder equipmentModuleBuilder=new ControllerEquipmentModuleBuilder();
		
		equipmentModuleBuilder.setCfgDeviceGroup(cfgDeviceGroup);
		equipmentModuleBuilder.setCfgDeviceServer(deviceServerConfig);
		equipmentModuleBuilder.setDeviceServer(this);
		equipmentModuleBuilder.setHistoryMap(historyMap);
		equipmentModuleBuilder.setControllerModuleFactory(moduleFactory);
		
		equipmentModuleFactory.setEquipmentModuleBuilder(equipmentModuleBuilder);

		String moduleName=cfgDeviceGroup.getName();
		
		try {
			EquipmentModule equipmentModule = null;
			equipmentModule=equipmentModuleFactory.buildEquipmentModule();
			log.info("Equipment module "+equipmentModule.getExportName()+" ["+equipmentModule.getLocalName()+"] created.");
			controllerModules.put(equipmentModule.getExportName(), equipmentModule);
		} catch (Exception e) {
			log.error("Equipment module "+moduleName+" could not be created: "+e,e);
		}
	}

	/**
	 ** Initializes all Equipment Modules (module=DeviceGroup) capable of
	 ** communicating the to the TINE network.
	 **
	 ** <p>
	 ** Equipment Modules are defined in the Configuration File.
	 ** Device groups and controller groups are created.
	 ** </p>
	 ** @see de.pellerio.tine.server.equipment.TEquipmentModule TEquipmentModule
	 */
	private void initializeModules() {

		// Device groups are built before controller groups. A group that fails to build is logged
		// and left out.
		for (CfgDeviceGroup deviceGroup : deviceServerConfig.getConfiguration().getDeviceGroups()) {
			createDeviceModule(deviceGroup);
			}

		for (CfgDeviceGroup deviceGroup : deviceServerConfig.getConfiguration().getControllerGroups()) {
			createControllerModule(deviceGroup);
		}

	}

	/**
	 ** Refers to the setup() procedure of each contained DeviceGroup.
	 **/
	private void setupModules() {
		
		// setupDevices runs once per module after all modules are built and before the update loop
		// starts. Device modules go first.
		for (EquipmentModule<? extends IBasicDevice> module : modules.values()) {
			module.setupDevices();
		}

		for (EquipmentModule<? extends IBasicDevice> module : controllerModules.values()) {
			module.setupDevices();
		}
		
	}

	/**
	 ** Starts this device server and installs the TINE devices with the supported functionality.
	 **
	 ** @see java.lang.Runnable Runnable
	 ** @see de.pellerio.tine.server.equipment.TEquipmentModule TEquipmentModule
	 ** @see de.pellerio.tine.server.equipment.TEquipmentModuleFactory TEquipmentModuleFactory
	 ** @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.EquipmentModule EquipmentModule
	 **/
	@Override
	public final void run() {
		try {
			// Only the first caller proceeds. A second concurrent call logs an error and returns.
			if (setActive()) {
				log.info("Starting device server "+this.getClass().getSimpleName());
				TEquipmentModuleFactory tineServer = TEquipmentModuleFactory.getInstance();
				
				TEquipmentBackgroundTask backgroundTask = new TEquipmentBackgroundTask() {
					
					// Runs on the TINE background task thread. Exceptions from updateModules are
					// caught so that listeners always receive the finished notification after the
					// starting one.
					public void call() {
						notifyUpdateStarting();
						try {
							updateModules();
						} catch (Exception e) {
							log.fatal("Unhandled Exception " + e.toString(), e);
						}
						notifyUpdateFinished();
					}
				};
				
				// The interval is in milliseconds and is passed unchanged to the background task.
				long updateInterval=deviceServerConfig.getConfiguration().getServer().getUpdateInterval();
				
				log.debug("Starting background task with interval "+updateInterval+" ms.");
				
				backgroundTask.setBackgroundTaskInterval(updateInterval);

				TEquipmentModuleFactory.getInstance().addEquipmentBackgroundTask(backgroundTask);
				
				log.debug("Starting TINE server");
				
				// Takes whichever device module HashMap iteration yields first. With no device
				// modules it stays null, and controller modules are never used here.
				String firstExportName=null;
				
				for(EquipmentModule<?> module : modules.values()) {
					firstExportName=module.getExportName();
					break;
				}
				
				tineServer.systemInit(null, 0, firstExportName);
				
				log.info("Starting main loop");
				
				/*
				 ** Keep the Device Server alive
				 */
				while (true) {
					try {
						// This loop never ends: interrupts and other exceptions are logged and the
						// loop continues. run() therefore returns only if startup throws or the
						// server was already active.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						log.info("Device Server Thread interrupted.");
					} catch (Exception e) {
						log.fatal("Unhandled Exception", new Throwable(e));
					}
				}
			} else {
				log.error("Attempt to start running device server");
			}
		} catch (Exception e) {
			log.fatal("Device server cannot be started.", e);
		}
		setInactive();
	}

	/**
	 ** Return an Environment Hashmap which is a list of key/value pairs that
	 ** were specified in the configuration file.
	 **
	 ** <p>
	 **
	 ** @return The environment group key/value pairs from the configuration  file
	 **
	 **/
	public final HashMap<String,String> getEnvironment() {
		// Returns the live map, not a copy, so callers' changes are seen by getAttribute.
		return environment;
	}
	
	/**
	 ** Return an attribute (String) based on an environment key
	 **
	 ** @return A string that will contain the value of another key/value pair in the environment group
	 **
	 **/
	public final Object getAttribute(String attributeName) {
		// Returns null when the key is absent.
		return environment.get(attributeName);
	}

	/**
	 ** Notify all registered <code>IUpdateListener</code>s that the
	 ** device server starts with the update.
	 ** <p>
	 ** Called by the background task just before the updateModules() method.
	 ** </p>
	 */
	private void notifyUpdateStarting() {
		// One timestamp is shared by all listeners for this notification. A failing listener is
		// logged and the remaining listeners are still notified.
		Date timeStamp = new Date();
		for (IUpdateListener listener : updateListeners) {
			try {
				listener.updateStarting(this, timeStamp);
			} catch (Exception e) {
				log.warn("Error in update listener: " + e.toString());
			}
		}
		
	}
	
	/**
	 ** Notify all registered <code>IUpdateListener</code>s that the
	 ** update was finished.
	 ** <p>
	 ** Called by the background task just after the updateModules() method.
	 ** </p>
	 */
	private void notifyUpdateFinished() {
		// Taken after the update, so the difference from the starting timestamp covers the whole
		// update cycle.
		Date timeStamp = new Date();
		for (IUpdateListener listener : updateListeners) {
			try {
				listener.updateFinished(this, timeStamp);
			} catch (Exception e) {
				log.warn("Error in update listener: " + e.toString());
			}
		}
		
	}

	/**
	 ** Adds an <code>IUpdateListener</code> to the
	 ** <code>GenericDeviceServer</code>.
	 **
	 ** @param updateListener instance of {@link IUpdateListener} which has
	 **                       to be notified by the {@link GenericDeviceServer}
	 **/
	public final void addUpdateListener(IUpdateListener updateListener) {
		// Duplicates are not checked: a listener added twice is notified twice per cycle.
		updateListeners.add(updateListener);		
	}
	
	/**
	 ** Removes an <code>IUpdateListener</code> from the
	 ** <code>GenericDeviceServer</code>.
	 **
	 ** @param updateListener instance of {@link IUpdateListener} which has
	 **                       to be removed from the notification list of the {@link GenericDeviceServer}.
	 **/
	public final void removeUpdateListener(IUpdateListener updateListener) {
		// Removes only the first occurrence of the listener.
		updateListeners.remove(updateListener);		
	}

	/**
	 ** Returns the name of the application of this GenericDeviceServer as
	 ** set in the server configuration.
	 **
	 ** @return application name
	 **/
	public final String getApplicationName() {
		return deviceServerConfig.getConfiguration().getServer().getApplicationName();
	}

	/**
	 ** Reads the given Log4J Properties file to be appended to the basic 
	 ** configuration.
	 ** 
	 ** @param propertiesFileName  file name to be read
	 **     
	 **/
	public void addLog4jProperties(String propertiesFileName) {
		
		// Needs the DirectorySet, which is only available after construction has initialized the
		// runtime directories.
		Log4jConfigurator.getInstance().appendConfiguration(getDirectorySet(), propertiesFileName);
		
	}
	
} // GenericDeviceServer
