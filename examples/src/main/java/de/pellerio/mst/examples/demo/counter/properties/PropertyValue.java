/*
 * Serves the Value property of a counter. A write stores the first int of the input into the named
 * counter. Every call, read or write, then answers with the counter's current value. An unknown
 * name, an empty write input or a runtime exception comes back as an error result, never as a
 * thrown exception.
 */
package de.pellerio.mst.examples.demo.counter.properties;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.InvalidNameException;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.InvalidSizeException;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.APropertyHandler;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.DeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.TineResultSet;
import de.pellerio.mst.examples.demo.counter.CounterDevice;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TAccess;

/**
 ** Property Value: reads the counter's value, a write sets it.
 **/
public class PropertyValue extends APropertyHandler<CounterDevice> {

	public PropertyValue( DeviceGroup<CounterDevice> deviceGroup ){
		super( "Value", deviceGroup );
	}

	@Override
	public TineResultSet call( String devName, TDataType dout, TDataType din, TAccess access ){
		try {
			CounterDevice device = getDeviceByTineName( devName );
			if ( device == null ){
				return new TineResultSet( new InvalidNameException( devName ) );
			}
			// Only writes check the input, so a read succeeds whatever input it carries.
			if ( access.isWrite( ) ){
				if ( din.dArrayLength < 1 ){
					return new TineResultSet( new InvalidSizeException( ) );
				}
				device.setValue( ( ( int[] ) din.getDataObject( ) )[ 0 ] );
			}
			// After a write the reply is read again from the device, and an update cycle may
			// already have moved it. This is why the test expects at least 500 after writing 500.
			dout.putData( new int[] { device.getValue( ) } );
			return new TineResultSet( );
		} catch ( RuntimeException e ){
			return new TineResultSet( e );
		}
	}

	/**
	 * The handler keeps no buffer, because every call reads straight from the device.
	 */
	@Override
	public void updateBuffer( ){
	}
}
