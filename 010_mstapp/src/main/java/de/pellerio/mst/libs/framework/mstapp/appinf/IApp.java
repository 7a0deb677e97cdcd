/*
 * Describes an application to the framework: title, version, description, help links, contact,
 * libraries, icon and release details, plus whether this information could be read at all.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf;

import java.util.Collection;

import javax.swing.ImageIcon;

/**
 * What an application tells about itself.
 */
public interface IApp {
  String getTitle();

  String getName();

  String getVersion();

  String getDescription();

  String getHelp();

  String getHelpBase();

  String getHelpUrl();

  IContactInformation getContact();

  Collection<ILib> getJars();

  ImageIcon getIcon();

  String getFileTimestamp();

  String getReleaseReason();

  String getReleaseTimestamp();

  boolean isInformationValid();
}
