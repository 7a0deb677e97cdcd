/*
 * Typed view of an application's information description: its home page, description, vendor and
 * icons.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import java.net.URL;

interface IInformationDesc {
  URL getHome() throws UnsupportedOperationException, IllegalArgumentException;

  String getDescription() throws UnsupportedOperationException, IllegalArgumentException;

  String getVendor() throws UnsupportedOperationException, IllegalArgumentException;

  IIconDesc[] getIcons();
}
