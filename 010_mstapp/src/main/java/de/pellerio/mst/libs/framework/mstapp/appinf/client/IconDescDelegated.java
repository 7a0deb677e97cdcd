/*
 * Implements IIconDesc by calling getLocation on the wrapped object through reflection and casting
 * the result to URL.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import java.net.URL;

class IconDescDelegated extends Delegated implements IIconDesc {

  IconDescDelegated(final Object iconDesc) {
    super(iconDesc);
  }

  @Override
  public URL getLocation() throws UnsupportedOperationException, IllegalArgumentException {
    return (URL) this.getDelegatedResult("getLocation");
  }
}
