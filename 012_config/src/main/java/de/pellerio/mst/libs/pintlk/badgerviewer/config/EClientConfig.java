package de.pellerio.mst.libs.pintlk.badgerviewer.config;

import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahl;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.Device;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.IDevice;

import java.util.Collection;
import java.util.Vector;

/**
 * Defined client configurations for various deployment aspects
 */
public enum EClientConfig
{
	HamburgBkr("Common", new String[] {"LINAC2", "DESY2", "PETRA"}, new PositiveHostnameDetection("BKR....CON..MPS|MCSW7TESTPC", 2)),
	Debug("Common", new String[] {"Alle"}, new PositiveHostnameDetection("MCSW7TESTPC", 2)),
	Invalid(null, new String[] {}, new ConfigDetector());
	
	
	public final static EClientConfig getDefinedConfig()
	{
		// Declaration order decides: the first constant whose detector accepts wins, so more
		// specific entries must come before broader ones, and Invalid stays last as the fallback.
		for (EClientConfig check : EClientConfig.values())
		{
			if (check.detection.isAcceptable())
				return check;
		}
		return Invalid;
	}
	
	/**
	 * The context of the definitions
	 */
	private final String context;
	/**
	 * The names of server parts for which devices should be instantiated
	 */
	private final String[] devNames;
	/**
	 * The configuration detector for this definition
	 */
	private final ConfigDetector detection;
	
	private EClientConfig(String context, String[] devNames, ConfigDetector detection)
	{
		this.context = context;
		this.devNames = devNames;
		this.detection = detection;
	}
	
	/**
	 * Creates the devices according to this configuration using the submitted maschine mode.
	 * The device's masch addess depends on the submitted mode
	 * @param anwahl maschine mode for mached devices
	 * @return the created set of addressed devices
	 */
	public Collection<IDevice> createDevices(ServerAnwahl anwahl)
	{
		String context;
		// Any mode other than DEFAULT uses the simulation context, e.g. "Common" becomes
		// "Common.SIM"; a null anwahl throws here.
		if (anwahl.equals(ServerAnwahl.DEFAULT))
			context = this.context;
		else
			context = this.context + ".SIM";
		
		// Invalid has no device names, so it yields an empty collection.
		Collection<IDevice> devices = new Vector<IDevice>(this.devNames.length);
		for (String deviceName : this.devNames)
		{
			devices.add(new Device(context, deviceName));
		}
		
		return devices;
	}
}
