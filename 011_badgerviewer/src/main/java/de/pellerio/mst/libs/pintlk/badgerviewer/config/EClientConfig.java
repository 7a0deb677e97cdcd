/*
 * Selects the client configuration by testing each constant's host detector in declaration order.
 * It then builds one Device per configured device name under that configuration's context.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.config;

import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahl;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.Device;
import de.pellerio.mst.libs.pintlk.badgerviewer.network.IDevice;

import java.util.Collection;
import java.util.Vector;
import java.util.regex.Pattern;

public enum EClientConfig
{
  HamburgBkr("Common",new String[] { "LINAC2","DESY2","PETRA" },
      new PositiveHostnameDetection("ctrlroom-.\\.example|devstation\\.example",Pattern.CASE_INSENSITIVE)),
  Debug("Common",new String[] { "Alle" },
      new PositiveHostnameDetection("devstation\\.example",Pattern.CASE_INSENSITIVE)),
  Invalid(null,new String[0],new ConfigDetector());

  private final String context;
  private final String[] devNames;
  private final ConfigDetector detection;

  private EClientConfig(final String context,final String[] devNames,
      final ConfigDetector detector)
  {
    this.context = context;
    this.devNames = devNames;
    detection = detector;
  }

  /**
   * The first accepted constant wins, so a host matching devstation gets HamburgBkr, not Debug.
   * Invalid uses the base detector and is always accepted.
   */
  public static EClientConfig getDefinedConfig()
  {
    for (final EClientConfig check : values())
    {
      if(check.detection.isAcceptable())
      {
        return check;
      }
    }
    return Invalid;
  }

  /**
   * Any link other than DEFAULT appends .SIM, e.g. Common becomes Common.SIM. Invalid has no names
   * and yields an empty collection.
   */
  public Collection<IDevice> createDevices(final ServerAnwahl link)
  {
    final String context;
    if(link.equals(ServerAnwahl.DEFAULT))
    {
      context = this.context;
    }
    else
    {
      context = this.context + ".SIM";
    }
    final Collection<IDevice> devices = new Vector<>(devNames.length);
    for (final String deviceName : devNames)
    {
      devices.add(new Device(context,deviceName));
    }
    return devices;
  }
}
