package de.pellerio.mst.libs.framework.mstapp.appinf;

/**
 * Gives the information of the running application for one kind of start.
 */
public interface IApplikationInterfaceFactory {
  IApp getApplicationInformation() throws IllegalStateException;

  /** Whether the application was started this way. */
  boolean isValidKind();
}
