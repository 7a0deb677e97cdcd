/*
 * Handles the Reset call for one counter. It looks the device up by name, takes the first int of
 * the input as the new value, and returns the old value as output. An unknown name, an empty input
 * or any runtime exception becomes an error result instead of propagating to the caller.
 */
package de.pellerio.mst.examples.demo.counter.properties;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.InvalidNameException;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.InvalidSizeException;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.AOperationHandler;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.DeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.TineResultSet;
import de.pellerio.mst.examples.demo.counter.CounterDevice;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TAccess;

/**
 ** Operation Reset: sets the counter to the value sent and returns the previous one.
 **/
public class OperationReset extends AOperationHandler<CounterDevice> {

	public OperationReset( DeviceGroup<CounterDevice> deviceGroup ){
		super( "Reset", deviceGroup );
	}

	@Override
	public TineResultSet call( String devName, TDataType dout, TDataType din, TAccess access ){
		try {
			CounterDevice device = getDeviceByTineName( devName );
			if ( device == null ){
				return new TineResultSet( new InvalidNameException( devName ) );
			}
			if ( din.dArrayLength < 1 ){
				return new TineResultSet( new InvalidSizeException( ) );
			}
			// doReset reads and replaces the value under the device's lock, so no update cycle can
			// slip in between. For example, a counter at 503 given input {7} answers {503} and
			// then holds 7. An input that is not an int[] fails the cast, and the catch below
			// turns that into a result.
			dout.putData( new int[] { device.doReset( ( ( int[] ) din.getDataObject( ) )[ 0 ] ) } );
			return new TineResultSet( );
		} catch ( RuntimeException e ){
			return new TineResultSet( e );
		}
	}
}
