/*
 * Registers the two client handlers of a Counter group, the Value property and the Reset
 * operation, both bound to the same device group so they act on the same devices.
 */
package de.pellerio.mst.examples.demo.counter;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.DeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.PropertySet;
import de.pellerio.mst.examples.demo.counter.properties.OperationReset;
import de.pellerio.mst.examples.demo.counter.properties.PropertyValue;

/**
 ** The property and the operation of the device type Counter.
 **/
public class CounterProperties extends PropertySet<CounterDevice> {

	public CounterProperties( DeviceGroup<CounterDevice> deviceGroup ){
		addProperty( new PropertyValue( deviceGroup ) );
		addOperation( new OperationReset( deviceGroup ) );
	}
}
