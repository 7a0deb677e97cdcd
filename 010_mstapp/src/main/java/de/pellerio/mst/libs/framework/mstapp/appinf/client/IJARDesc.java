/*
 * Typed view of a JAR description, giving the JAR's location.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import java.net.URL;

interface IJARDesc {
  URL getLocation() throws UnsupportedOperationException, IllegalArgumentException;
}
