/*
 * Accepts a configuration when the local host's textual IP address fully matches the regular
 * expression and flags given at construction.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.config;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PositiveHostAddressDetection extends ConfigDetector
{

  private final String regExInclude;
  private final int flags;

  PositiveHostAddressDetection(final String aRegEx,final int aFlags)
  {
    regExInclude = aRegEx;
    flags = aFlags;
  }

  @Override
  boolean isIncluded()
  {
    try
    {
      // The pattern is compiled again on each call. matches() requires the whole address to match.
      // A failed local host lookup prints the trace and rejects.
      final Pattern positiv = Pattern.compile(regExInclude,flags);
      final String hostName = InetAddress.getLocalHost().getHostAddress();
      final Matcher mistake = positiv.matcher(hostName);
      return mistake.matches();
    }
    catch (final UnknownHostException e)
    {
      e.printStackTrace();
    }
    return false;

  }
}
