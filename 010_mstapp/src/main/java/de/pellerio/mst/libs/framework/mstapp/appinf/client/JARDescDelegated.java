/*
 * Implements IJARDesc by calling getLocation on the wrapped object through reflection and casting
 * the result to URL.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import java.net.URL;

class JARDescDelegated extends Delegated implements IJARDesc {

  JARDescDelegated(final Object jarDesc) {
    super(jarDesc);
  }

  @Override
  public URL getLocation() throws UnsupportedOperationException, IllegalArgumentException {
    return (URL) this.getDelegatedResult("getLocation");
  }
}
