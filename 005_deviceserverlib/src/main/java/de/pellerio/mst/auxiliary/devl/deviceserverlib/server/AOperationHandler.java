package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 * The Class AOperationHandler.
 *
 * @param <D> the generic type
 */
public abstract class AOperationHandler <D extends IBasicDevice> extends ABasicPropertyHandler<D>{
	
	/**
	 * Instantiates a new a operation handler.
	 *
	 * @param operationName the operation name
	 * @param deviceGroup the device group
	 */
	public AOperationHandler( String operationName, DeviceGroup<D> deviceGroup ){
		super( operationName, deviceGroup );
	}

	
	/**
	 * Gets the operation name.
	 *
	 * @return the operation name
	 */
	public String getOperationName( ){
		// Operations reuse the property name, so the operation name is the name passed to the
		// constructor.
		return getPropertyName( );
	}
	
}
