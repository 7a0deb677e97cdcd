package de.pellerio.mst.libs.framework.mstapp.appinf.ide;

import de.pellerio.mst.libs.framework.mstapp.appinf.AApplicationInterfaceFactory;
import de.pellerio.mst.libs.framework.mstapp.appinf.IApp;

/**
 * Information of an application started from its project folder (the working folder), read from
 * the project files.
 */
public final class DebugFactory extends AApplicationInterfaceFactory {

  private static String getProjectFolder() {
    return System.getProperty("user.dir");
  }

  @Override
  public IApp getApplicationInformation() throws IllegalStateException {
    final String folder = getProjectFolder();
    if (!DebugApp.isProjectFolderValid(folder)) {
      throw new IllegalStateException("No project files in " + folder);
    }
    return new DebugApp(folder);
  }

  @Override
  protected boolean areKindSpecificRequirementsFulfilled() {
    return DebugApp.isProjectFolderValid(getProjectFolder());
  }
}
