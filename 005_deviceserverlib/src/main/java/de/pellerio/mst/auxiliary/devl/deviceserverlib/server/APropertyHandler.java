package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 * The Class APropertyHandler.
 *
 * @param <D> the generic type
 */
public abstract class APropertyHandler <D extends IBasicDevice> extends ABasicPropertyHandler<D> {
	
	/**
	 * Each concrete property handler supplies its own buffer update.
	 */
	public abstract void updateBuffer( );

	public APropertyHandler( String propertyName, DeviceGroup<D> deviceGroup ){
		super( propertyName, deviceGroup );
	}
}
