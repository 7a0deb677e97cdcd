package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.tine.server.connections.TClient;

/**
 * The Class ABasicPropertyHandler.
 *
 * @param <D> the generic type
 */
public abstract class ABasicPropertyHandler <D extends IBasicDevice> implements IPropertyHandler {


	
	/**
	 * equipmentModule is not set by the constructor. getClient and getEquipmentModule depend on
	 * setEquipmentModule having been called.
	 */
	private DeviceGroup<D>          deviceGroup;
	private String                  propertyName       = "";
	private EquipmentModule<D>      equipmentModule;
	
	
	/**
	 * Instantiates a new a basic property handler.
	 *
	 * @param propertyName the property name
	 * @param deviceGroup the device group
	 */
	public ABasicPropertyHandler( String propertyName, DeviceGroup<D> deviceGroup ){
		this.deviceGroup = deviceGroup;
		this.propertyName = propertyName;
	}

	
	/**
	 * Gets the device group.
	 *
	 * @return the device group
	 */
	protected final DeviceGroup<D> getDeviceGroup( ) {
		return deviceGroup;
	}
	
	
	/**
	 * Checks if is valid device index.
	 *
	 * @param number the number
	 * @return true, if is valid device index
	 */
	protected final boolean isValidDeviceIndex( int number ){
		// Valid indexes run from 0 to size - 1, so an empty group accepts none.
		boolean valid = false;
		if ( ( number >= 0 ) && ( number < deviceGroup.size( ) ) ){
			valid = true;
		}

		return valid;
	}

	
	/**
	 * Checks if is valid dimension.
	 *
	 * @param nDevices the n devices
	 * @return true, if is valid dimension
	 */
	protected final boolean isValidDimension( int nDevices ){
		// A count of zero is rejected and the upper bound is the group size. With 5 devices,
		// counts 1 to 5 pass.
		boolean valid = false;
		if ( nDevices > 0 && nDevices <= deviceGroup.size( ) ){
			valid = true;
		}
		return valid;
	}

	
	/**
	 * Checks if is valid subset dimension.
	 *
	 * @param deviceIndex the device index
	 * @param nDevices the n devices
	 * @return true, if is valid subset dimension
	 */
	protected final boolean isValidSubsetDimension( int deviceIndex, int nDevices ){
		boolean valid = false;

		// The subset must start inside the group and end no later than its last device. With 10
		// devices, index 7 with 3 devices gives 10 and passes, while 4 devices give 11 and fail.
		if ( isValidDeviceIndex( deviceIndex ) ){
			if ( isValidDimension( deviceIndex + nDevices ) ){
				valid = true;
			}
		}

		return valid;
	}

	
	/**
	 * Gets the device by index.
	 *
	 * @param deviceIndex the device index
	 * @return the device by index
	 */
	public final D getDeviceByIndex( int deviceIndex ){
		return deviceGroup.getDeviceByIndex( deviceIndex );
	}

	
	/**
	 * Gets the device by name.
	 *
	 * @param deviceName the device name
	 * @return the device by name
	 */
	public final D getDeviceByName( String deviceName ){
		return deviceGroup.getDeviceByName( deviceName );
	}


	/**
	 * Gets the device by tine name.
	 *
	 * @param tineDeviceName the tine device name
	 * @return the device by tine name
	 */
	public final D getDeviceByTineName( String tineDeviceName ){
		return deviceGroup.getDeviceByTineName( tineDeviceName );
	}

	
	/**
	 * Gets the device index by name.
	 *
	 * @param deviceName the device name
	 * @return the device index by name
	 */
	public final int getDeviceIndexByName( String deviceName ){
		return deviceGroup.getDeviceIndexByName( deviceName );
	}

	
	/**
	 * Gets the device index by tine name.
	 *
	 * @param tineDeviceName the tine device name
	 * @return the device index by tine name
	 */
	public final int getDeviceIndexByTineName( String tineDeviceName ){
		return deviceGroup.getDeviceIndexByTineName( tineDeviceName );
	}

	
	/* (non-Javadoc)
	 * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IPropertyHandler#getPropertyName()
	 */
	public final String getPropertyName( ) {
		return propertyName;
	}
	
	/**
	 * Gets the client.
	 *
	 * @return the client
	 */
	protected TClient getClient( ){
		// Throws a NullPointerException if no equipment module was set.
		return equipmentModule.getCaller( );
	}

	/**
	 * Gets the equipment module.
	 *
	 * @return the equipment module
	 */
	protected EquipmentModule<D> getEquipmentModule( ) {
		return equipmentModule;
	}

	/**
	 * Sets the equipment module.
	 *
	 * @param equipmentModule the new equipment module
	 */
	protected void setEquipmentModule( EquipmentModule<D> equipmentModule ) {
		this.equipmentModule = equipmentModule;
	}
	
}
