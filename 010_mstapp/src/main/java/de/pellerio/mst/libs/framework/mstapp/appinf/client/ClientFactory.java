/*
 * Supplies the information of an application started through Web Start. The launch description is
 * obtained from this class's class loader through Delegated and then queried by getter name. When
 * that lookup fails, getLaunchDesc gives null: the factory then reports its kind as not valid, and
 * getApplicationInformation throws IllegalStateException. The returned AApp reads title and
 * version from the launch description on each call, and everything else from the information and
 * resources descriptions, which are fetched once when it is built.
 */
package de.pellerio.mst.libs.framework.mstapp.appinf.client;

import de.pellerio.mst.libs.framework.mstapp.appinf.AApp;
import de.pellerio.mst.libs.framework.mstapp.appinf.AApplicationInterfaceFactory;
import de.pellerio.mst.libs.framework.mstapp.appinf.ContactInformation;
import de.pellerio.mst.libs.framework.mstapp.appinf.IApp;
import de.pellerio.mst.libs.framework.mstapp.appinf.IContactInformation;
import de.pellerio.mst.libs.framework.mstapp.appinf.ILib;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;

/**
 * Information of an application started through Web Start, read from the launch description
 * that the Web Start class loader holds. Without Web Start the kind is not valid.
 */
public final class ClientFactory extends AApplicationInterfaceFactory {

  /** The launch description, null without Web Start. */
  private static Object getLaunchDesc() {
    // Any RuntimeException from the lookup becomes null, which both callers treat as a start
    // without Web Start.
    try {
      return new Delegated(ClientFactory.class.getClassLoader()).getDelegatedResult("getLaunchDesc");
    } catch (final RuntimeException e) {
      return null;
    }
  }

  @Override
  public IApp getApplicationInformation() throws IllegalStateException {
    // The launch description is looked up again on every call rather than kept.
    final Object launchDesc = getLaunchDesc();
    if (launchDesc == null) {
      throw new IllegalStateException("Not started through Web Start");
    }
    final Delegated launch = new Delegated(launchDesc);
    // The information and resources descriptions are fetched once here and shared by every getter
    // of the returned object.
    final IInformationDesc information = new InformationDescDelegated(launch.getDelegatedResult("getInformation"));
    final IResourcesDesc resources = new ResourcesDesc(launch.getDelegatedResult("getResources"));
    return new AApp() {
      @Override
      public String getTitle() {
        return (String) launch.getDelegatedResult("getTitle");
      }

      @Override
      public String getName() {
        return getTitle();
      }

      @Override
      public String getVersion() {
        // String.valueOf turns a null version into the text "null".
        return String.valueOf(launch.getDelegatedResult("getVersion"));
      }

      @Override
      public String getDescription() {
        return information.getDescription();
      }

      @Override
      public String getHelp() {
        final URL home = information.getHome();
        // Without a home URL the help is null.
        return home == null ? null : home.toExternalForm();
      }

      @Override
      public IContactInformation getContact() {
        // The vendor entry of the launch information becomes the contact.
        return new ContactInformation(information.getVendor());
      }

      @Override
      public Collection<ILib> getJars() {
        final Collection<ILib> jars = new ArrayList<ILib>();
        // A new list is built on each call, holding one ILib per local jar whose toString is the
        // jar's location.
        for (final IJARDesc jar : resources.getLocalJarDescs()) {
          jars.add(new ILib() {
            @Override
            public String toString() {
              return jar.getLocation().toExternalForm();
            }
          });
        }
        return jars;
      }

      @Override
      public ImageIcon getIcon() {
        final IIconDesc[] icons = information.getIcons();
        // Only the first icon is used, and with no icons the result is null.
        return icons.length == 0 ? null : new ImageIcon(icons[0].getLocation());
      }
    };
  }

  @Override
  protected boolean areKindSpecificRequirementsFulfilled() {
    // Validity comes from the same lookup that getApplicationInformation uses, so a valid kind
    // means that lookup currently succeeds.
    return getLaunchDesc() != null;
  }
}
