/*
 * Supplies the server with the parts of the Counter device type. These are an empty common-data
 * object, an alarm set holding OVERFLOW, the CounterProperties handlers for a group, and a factory
 * method that builds one CounterDevice per table row. createDeviceFactory returns null, so devices
 * come only through the factory method. OVERFLOW is a static shared instance, so
 * CounterDevice.update sets and clears the same alarm that is registered here.
 */
package de.pellerio.mst.examples.demo.counter;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Severity;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.ACommonData;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.ADeviceFactory;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.DeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IDeviceFactoryMethod;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IDeviceModuleFactory;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.PropertySet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 ** The module factory of the device type Counter, loaded by the server under its conventional name.
 **/
public class CounterModuleFactory implements IDeviceModuleFactory<CounterDevice> {

	private static Logger log = Logger.getLogger( CounterModuleFactory.class );

	public static final Alarm OVERFLOW = new Alarm( 1, "Overflow", "value above limit", Severity.WARNING );

	@Override
	public ACommonData<CounterDevice> createCommonData( ){
		// There is no shared per-module state: both hooks do nothing.
		return new ACommonData<CounterDevice>( ){
			@Override
			public void setup( ){
			}

			@Override
			public void update( ){
			}
		};
	}

	@Override
	public Set<Alarm> createAlarmSet( ){
		// A TreeSet without a comparator orders its elements by their natural ordering, so Alarm
		// must be Comparable for this add to succeed.
		Set<Alarm> alarms = new TreeSet<Alarm>( );
		alarms.add( OVERFLOW );
		return alarms;
	}

	@Override
	public PropertySet<CounterDevice> createPropertySet( DeviceGroup<CounterDevice> deviceGroup ){
		return new CounterProperties( deviceGroup );
	}

	/**
	 ** One device per table row, from its columns NAME and STEP.
	 **/
	@Override
	public IDeviceFactoryMethod<CounterDevice> createFactoryMethod( ){
		return new IDeviceFactoryMethod<CounterDevice>( ){
			@Override
			public CounterDevice createDevice( ResultSet rs ){
				try {
					// Each row needs the columns NAME and STEP. getInt returns 0 for an SQL NULL,
					// and a counter with step 0 never changes.
					return new CounterDevice( rs.getString( "NAME" ), rs.getInt( "STEP" ) );
				} catch ( SQLException e ){
					log.error( "Cannot read counter: " + e, e );
					// A row that cannot be read yields null instead of a device. The exception is
					// logged here and not rethrown.
					return null;
				}
			}
		};
	}

	/**
	 ** Devices come from the table (init type CSV), so no custom device factory.
	 **/
	@Override
	public ADeviceFactory<CounterDevice> createDeviceFactory( ){
		return null;
	}
}
