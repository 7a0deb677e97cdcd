package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgAlarm;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.history.HistoryMap;

import java.util.LinkedList;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Abstract equipment module builder that provides
 * the functionality to setup all components of an equipment
 * module. This type is mainly a convenience definition to handle 
 * interaction with the different components.
 *
 * @param <T> the generic type
 */
public abstract class AEquipmentModuleBuilder<T extends IBasicDevice> implements IEquipmentModuleBuilder<T> {
	
	/**
	 * Every field starts null and is filled by a setter or a build step. Each step checks its own
	 * prerequisites and throws rather than running half-configured.
	 */
	private CfgDeviceGroup     cfgDeviceGroup 	 = null;
	private HistoryMap         historyMap        = null;
	private CfgDeviceServer    cfgDeviceServer   = null;
    private GenericDeviceServer deviceServer     = null;
	private IBasicModuleFactory<T> moduleFactory = null;
	private DeviceContext      deviceContext  	 = null;
	private EquipmentModule<T> equipmentModule 	 = null;
	private DeviceGroup<T>     deviceGroup       = null;
	
	
	/**
	 * Gets the CfgDeviceGroup.
	 *
	 * @return the CfgDeviceGroup
	 */
	protected CfgDeviceGroup getCfgDeviceGroup() {
		return cfgDeviceGroup;
	}

	/**
	 * Gets the cfg device server.
	 *
	 * @return the cfg device server
	 */
	protected CfgDeviceServer getCfgDeviceServer( ) {
		return cfgDeviceServer;
	}
	
	/**
	 * Gets the device context.
	 *
	 * @return the device context
	 */
	protected DeviceContext getDeviceContext( ) {
		return deviceContext;
	}

	/**
	 * Gets the device group.
	 *
	 * @return the device group
	 */
	protected DeviceGroup<T> getDeviceGroup( ) {
		return deviceGroup;
	}

	/**
	 * Gets the device server.
	 *
	 * @return the device server
	 */
	protected GenericDeviceServer getDeviceServer( ) {
		return deviceServer;
	}

	/**
	 * Gets the history map.
	 *
	 * @return the history map
	 */
	protected HistoryMap getHistoryMap( ) {
		return historyMap;
	}

	static private Logger log = Logger.getLogger( AEquipmentModuleBuilder.class );
	
	public AEquipmentModuleBuilder( ){
	}
	
	/**
	 * create the CommonData object
	 * 
	 * Device specific common data can be handled here.
	 * 
	 * @throws EquipmentModuleBuilderException if a required component is not set
	 */
	@Override
	public void createCommonData( ) throws EquipmentModuleBuilderException{

		// Order matters: initializeEquipmentModule and createDeviceContext must run before this,
		// because both the module and the context receive the common data.
		if ( cfgDeviceGroup == null ){
			log.error("Cannot create common data. CfgDeviceGroup is not set.");
			throw new EquipmentModuleBuilderException("createCommonData() failed");
		}
		
		if ( moduleFactory == null ){
			log.error("Cannot create common data. Module Factory is not set.");
			throw new EquipmentModuleBuilderException("createCommonData() failed");
		}
		if ( equipmentModule == null ){
			log.error("Cannot create common data. Equipment module is not initialized.");
			throw new EquipmentModuleBuilderException("createCommonData() failed");
		}
		
		if ( this.deviceContext == null ){
			log.error( "Cannot create common data. DeviceContext is not initialzied.");
			throw new EquipmentModuleBuilderException("createCommonData() failed.");
		}
		
		log.info( "Creating common data for " + cfgDeviceGroup.getName( ) );

		// Create a common data container for the equipment module
		ACommonData<T> commonData = moduleFactory.createCommonData( );

		// The factory must return an ACommonData subclass, otherwise the cast above throws a
		// ClassCastException. The context is attached here because ACommonData.getDevices reads
		// the device group through it.
		commonData.setDeviceContext( this.deviceContext );
		
		// Set the common data link of the equipment module
		equipmentModule.setCommonData( commonData );
		
		// Set the common data of the device context
		this.deviceContext.setCommonData( commonData );
	}
	
	/**
	 * initialize equipment module.
	 * 
	 * @throws EquipmentModuleBuilderException if the device group config is not set
	 */
	@Override
	public void initializeEquipmentModule( ) throws EquipmentModuleBuilderException{

		if ( cfgDeviceGroup == null ){
			// Clearing the module on failure makes every later step fail its own null check
			// instead of using a module built from an earlier configuration.
			equipmentModule = null;
			log.error("Cannot create Equipment module. CfgDevicegroup is not set.");
			throw new EquipmentModuleBuilderException("initializeEquipmentModule() failed.");
		}

		log.info( "Initializing equipment module " + cfgDeviceGroup.getName( ) );

		// create minimal equipment module.
		equipmentModule = new EquipmentModule<T>( cfgDeviceGroup.getName( ) );
		// The server config is passed on even when null. Only the group config is required by this
		// step.
		equipmentModule.setDeviceServerConfig( cfgDeviceServer );
		equipmentModule.setDeviceGroupConfig( cfgDeviceGroup );
	}
	

	/**
	 * createDeviceContext.
	 *
	 */
	@Override
	public void createDeviceContext( ) {

		// This is only logged. The context is still created with a null server, so the problem
		// shows up later, not in this step.
		if ( deviceServer == null ){
			log.error("Cannot create valid device context. Device server is null");
		}

		// Each call replaces the context, and a device group set earlier is not carried over, so
		// call this before setDeviceGroup.
		deviceContext = new DeviceContext( );
		deviceContext.setDeviceServer( deviceServer );
	}

	/**
	 * Gets the equipment module.
	 *
	 * @return the equipment module
	 */
	@Override
	public EquipmentModule<T> getEquipmentModule( ) {
		return equipmentModule;
	}

	/**
	 * register devices.
	 * 
	 * @throws EquipmentModuleBuilderException if the equipment module or device group is not initialized
	 */
	@Override
	public void registerDevices( ) throws EquipmentModuleBuilderException  {
		
		if ( equipmentModule == null ){
			log.error("Cannot register devices. Equipment module is not initialized.");
			throw new EquipmentModuleBuilderException( );
		}		
		
		if ( deviceGroup == null ){
			log.error("Cannot register devices. Device group is not initialized.");
			throw new EquipmentModuleBuilderException( );
		}

		// Needs both initializeEquipmentModule and a device group set through setDeviceGroup.
		equipmentModule.registerDevices( deviceGroup );
	}
	
	/**
	 * register local histories.
	 * 
	 * @throws EquipmentModuleBuilderException if the equipment module is not initialized
	 */
	@Override
	public void registerLocalHistories( ) throws EquipmentModuleBuilderException  {
		
		if ( equipmentModule == null ){
			log.error("Cannot register local histories. Equipment module is not initialized.");
			throw new EquipmentModuleBuilderException( );
		}

		// A history map is optional. Without one, only a message is logged and no exception is
		// thrown.
		if ( historyMap != null ){
			equipmentModule.registerLocalHistories( historyMap );
		} else {
			log.info( "No History map specified for equipment module "
							+ equipmentModule.getExportName( ) );
		}
	}

	
	/**
	 * register properties.
	 * 
	 * @throws EquipmentModuleBuilderException the equipment module builder exception
	 */
	@Override
	public void registerProperties( ) throws EquipmentModuleBuilderException{
		
		if ( deviceGroup == null ){
			log.error( "Cannot register properties. Module factory is not set." );
			throw new EquipmentModuleBuilderException( "registerProperties() failed." );		
		}
		
		if ( cfgDeviceGroup == null ){
			log.error( "Cannot register properties. CfgDeviceGgoup is not set." );
			throw new EquipmentModuleBuilderException( "registerProperties() failed." );		
		}
		
		if ( moduleFactory == null ){
			log.error( "Cannot register properties. Module factory is not set." );
			throw new EquipmentModuleBuilderException( "registerProperties() failed." );		
		}

		if ( equipmentModule == null ){
			log.error( "Cannot register properties. Equipment module is not initialized." );
			throw new EquipmentModuleBuilderException( "registerProperties() failed." );		
		}

		if ( moduleFactory == null ) {
			log.error( "Cannot register properties. Module factory is not set." );
			throw new EquipmentModuleBuilderException( "registerProperties() failed." );
		}
		
		// Properties are built against the current device group, so the group must be complete
		// before this step.
		PropertySet<T> propertySet = moduleFactory.createPropertySet( deviceGroup );
		equipmentModule.registerProperties( propertySet );	
	}
	
	
	/**
	 * Registers the alarms defined by the device type of the device group.
	 * 
	 * @throws EquipmentModuleBuilderException if a required component is not set
	 */
	@Override
	public void registerAlarms( ) throws EquipmentModuleBuilderException{
		
		if ( moduleFactory == null ){
			log.error( "Cannot register alarms. Module factory is not set." );
			throw new EquipmentModuleBuilderException( "registerAlarms() failed." );		
		}

		if ( cfgDeviceGroup == null ){
			log.error( "Cannot register alarms. CfgDeviceGgoup is not set." );
			throw new EquipmentModuleBuilderException( "registerAlarms() failed." );		
		}

		if ( equipmentModule == null ){
			log.error( "Cannot register alarms. Equipment module is not initialized." );
			throw new EquipmentModuleBuilderException( "registerAlarms() failed." );		
		}

		// Fetch the definition of the alarms provided by this DeviceGroup from
		// the generated configuration
		LinkedList<CfgAlarm> alarms = cfgDeviceGroup.getDeviceType( ).getAlarms( );

		// Check if the device type has alarms
		if ( alarms.size( ) > 0) {
			
			// Reached only when the device type declares at least one alarm. The set is registered
			// under the group's alarm ID and description. A null set is logged as a warning and
			// skipped, not treated as an error.
			Set<Alarm> alarmSet = moduleFactory.createAlarmSet( );
			
			if ( alarmSet != null ){
				log.info( "Registering " + alarms.size( ) + " alarm(s) for " + cfgDeviceGroup.getName( ) );
				equipmentModule.registerAlarms( cfgDeviceGroup.getAlarmID( ), cfgDeviceGroup.getDescription( ), alarmSet );
			} else {
				log.warn("createAlarmSet returned null" );
			}
		} else {
			log.info( "No alarms specified for " + cfgDeviceGroup.getName( ) );
		}
	}
	
	
	/**
	 * Sets the device group config.
	 *
	 * @param cfgDeviceGroup the new device group config
	 */
	public void setCfgDeviceGroup( CfgDeviceGroup cfgDeviceGroup ) {
		this.cfgDeviceGroup = cfgDeviceGroup;
	}

	/**
	 * Sets the device server config.
	 *
	 * @param cfgDeviceServer the new device server config
	 */
	public void setCfgDeviceServer( CfgDeviceServer cfgDeviceServer ) {
		this.cfgDeviceServer = cfgDeviceServer;
	}

	/**
	 * Sets the device server.
	 *
	 * @param deviceServer the new device server
	 */
	public void setDeviceServer( GenericDeviceServer deviceServer ) {
		this.deviceServer = deviceServer;
	}

	/**
	 * Sets the history map.
	 *
	 * @param historyMap the new history map
	 */
	public void setHistoryMap( HistoryMap historyMap ) {
		this.historyMap = historyMap;
	}

	/**
	 * Sets the module factory.
	 *
	 * @param moduleFactory the new module factory
	 */
	public void setModuleFactory( IBasicModuleFactory<T> moduleFactory ) {
		this.moduleFactory = moduleFactory;
	}
	
	/**
	 * Sets the device group.
	 *
	 * @param deviceGroup the new device group
	 */
	protected void setDeviceGroup( DeviceGroup<T> deviceGroup ) {
		this.deviceGroup = deviceGroup;

		// Without a context the group is stored only in this builder, with a warning, and the
		// context receives no group from this call.
		if ( deviceContext != null ){
			deviceContext.setDeviceGroup( deviceGroup );
		}
		else {
			log.warn("Device context is not set.");
		}
	}

	/**
	 * Subclasses build the group here. setDeviceGroup is the only place this class assigns
	 * deviceGroup.
	 */
	@Override
	public abstract void createDeviceGroup( ) throws EquipmentModuleBuilderException;
}
