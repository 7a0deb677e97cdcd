/*
 * Lists the known video consoles, each with a display label and a default client host name, plus a
 * none fallback. When the enum is first used, each constructor resolves its host and compares the
 * third dotted address field with the local host's. isDisplayableOnLocalHost reports that result.
 * getDefault matches by local host name, getConsoleNameOf by constant name, and both fall back to
 * none.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

enum CopyOfConsoleName {

  ZZonDO_1("K17 B","console-b.example"),

  ZZonDO_2("K17 A","console-a.example"),

  ZZonDO_3("K17 C","console-c.example"),

  ZZonPitz("Name already missing","console-d.example"),

  none("'Keine gueltige Konsole definiert'",null);

  private final String display;

  /**
   * True only when the console host and the local host share the third address field; stays false
   * when a lookup throws.
   */
  private final boolean isHostOnsameSubnet;

  private final String defaultClientHost;

  private CopyOfConsoleName(final String aDisplay,final String defaultClientHost)
  {
    this.display = "Videokonsole " + aDisplay;
    this.defaultClientHost = defaultClientHost;

    boolean isOnSubnet = false;
    try
    {
      final InetAddress defaultHost = InetAddress.getByName(defaultClientHost);

      // On a parse failure the console side yields -ordinal() (0 to -4) and the local side yields
      // Integer.MIN_VALUE, so two failed parses never compare equal.
      final int serverSubnet = getSubnet(defaultHost,-this.ordinal());
      final int localHostSubnet = getLocalHostSubnet();
      isOnSubnet = serverSubnet == localHostSubnet;
    }
    catch (final UnknownHostException e)
    {
      Logger.Netzwerk.error(e);
    }
    isHostOnsameSubnet = isOnSubnet;
  }

  private static int getLocalHostSubnet() throws UnknownHostException
  {
    final InetAddress myLocalHost = InetAddress.getLocalHost();
    return getSubnet(myLocalHost,Integer.MIN_VALUE);
  }

  private static int getSubnet(final InetAddress aHost,final int onErrorValue)
  {
    final String hostAddress = aHost.getHostAddress();
    final String[] addressItems = hostAddress.split("\\.");
    if(addressItems.length == 4)
    {
      try
      {
        return Integer.valueOf(addressItems[2]).intValue();
      }
      catch (final NumberFormatException e)
      {
        Logger.SWApp.error(e.getMessage());
        return onErrorValue;
      }
    }
    Logger.SWApp.warn(aHost.getHostAddress() + ": format not expected");
    return onErrorValue;
  }

  public static CopyOfConsoleName getDefault()
  {
    try
    {
      final InetAddress inetAddress = InetAddress.getLocalHost();
      final String currentClient = inetAddress.getHostName();
      for (final CopyOfConsoleName server : values())
      {
        // The none constant has a null host, which equalsIgnoreCase never matches.
        if(currentClient.equalsIgnoreCase(server.defaultClientHost))
        {
          return server;
        }
      }
      Logger.SWApp.warn("No defaut console server detected by " + currentClient);
    }
    catch (final UnknownHostException ex)
    {
      Logger.Netzwerk.error("Can not determine Hostname",ex);
    }
    return none;
  }

  public final String getDisplay()
  {
    return display;
  }

  /**
   * Compares constant names ignoring case, so zzondo_2 gives ZZonDO_2; an unknown or null value
   * gives none.
   */
  public static CopyOfConsoleName getConsoleNameOf(final String aValue) {
    for (final CopyOfConsoleName name : values())
    {
      if(name.name().equalsIgnoreCase(aValue))
      {
        return name;
      }
    }
    return none;
  }

  public boolean isDisplayableOnLocalHost()
  {
    return isHostOnsameSubnet;
  }
}
