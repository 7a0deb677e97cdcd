/*
 * Exposes data elements grouped under string names: a map of sorted name-to-IEData maps, plus
 * lookups by name.
 */
package de.pellerio.mst.libs.accelerator;

import java.util.Collection;
import java.util.Map;
import java.util.SortedMap;

public interface IECDIDevice {
	Map<String, SortedMap<String, IEData>> getMap();

	Map<String, IEData> getDeviceMap(String name);

	Collection<String> getDeviceNames(String name);

	Collection<IEData> getDataComponent(String name);
}
