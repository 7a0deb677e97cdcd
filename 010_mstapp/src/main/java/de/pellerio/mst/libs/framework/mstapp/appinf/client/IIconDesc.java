/*
 * Typed view of an icon description: where the icon is.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import java.net.URL;

interface IIconDesc {
  URL getLocation() throws UnsupportedOperationException, IllegalArgumentException;
}
