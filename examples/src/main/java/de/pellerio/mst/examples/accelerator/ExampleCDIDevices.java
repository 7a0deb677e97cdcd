/*
 * Builds the catalogue of the example's one CDI server lazily, the first time it is asked for, and
 * shares that same instance with every caller. The catalogue maps that server's address to a
 * sorted map of every EExampleData constant, keyed by the constant's name.
 */
package de.pellerio.mst.examples.accelerator;

import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.model.ACDIDevices;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/** The catalogue of the example's CDI server: its devices are the constants of {@link EExampleData}. */
public final class ExampleCDIDevices extends ACDIDevices {

	private static ExampleCDIDevices _instance;

	private ExampleCDIDevices(final Map<String, SortedMap<String, IEData>> mapAppDevices_) {
		super(mapAppDevices_, new String[] {EExampleData.CDI_SERVER});
	}

	/**
	 * The method is synchronized, so concurrent first calls still build only one instance.
	 */
	public static synchronized ExampleCDIDevices getInstance() {
		if (_instance == null) {
			final SortedMap<String, IEData> devices = new TreeMap<String, IEData>();
			for (EExampleData data : EExampleData.values()) {
				devices.put(data.name(), data);
			}
			_instance = new ExampleCDIDevices(Collections.singletonMap(EExampleData.CDI_SERVER, devices));
		}
		return _instance;
	}
}
