/*
 * Base detector: a configuration is accepted unless excluded and only if included; by default it
 * accepts.
 */
package de.pellerio.mst.libs.pintlk.badgerviewer.config;

class ConfigDetector
{
  final boolean isAcceptable()
  {
    if(isExcluded())
    {
      return false;
    }
    return isIncluded();
  }

  boolean isExcluded()
  {
    return false;
  }

  boolean isIncluded()
  {
    return true;
  }
}
