/*
 * Starts the cached item named by the wrapped ICacheItem, choosing how from launcher options:
 * IgnoreLaunch skips it, UseOpen hands the file to the desktop's associated application, and
 * otherwise the item path is run as a command, with the MainArgument value appended as extra
 * arguments. Only the command path yields a real Process; every other outcome, including an
 * IOException, returns InvalidProcess.Null.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

import de.pellerio.mst.libs.ser.launcher.EOptions;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.logging.Logger;

class Startable implements IStartable {
  private static final Logger logger = Logger.getLogger(Startable.class.getName());
  private final ICacheItem cachedItem;
  
  public Startable(final ICacheItem cachedItem) {
    this.cachedItem = cachedItem;
  }
  
  @Override
  public Process start() {
    String launchName = cachedItem.getCachedItemPath();

    // is the launch disabled?
    if (EOptions.IgnoreLaunch.isDefined()) {
      logger.info("Ignore launch of: " + launchName);

      // no launch
      return InvalidProcess.Null;
    }

      logger.info("Launch: " + launchName);
      try {
        if (EOptions.UseOpen.isDefined()) {
          // Use Java Desktop.open method
          File launchable = new File(launchName);
          // The desktop application runs outside this JVM's control, so no Process handle exists.
          Desktop.getDesktop().open(launchable);

          // no process to return
          return InvalidProcess.Null;

        } else {
          String[] commandArgs;
          if (EOptions.MainArgument.isDefined()) {
            // split for whitespace strings
            StringTokenizer st = new StringTokenizer(EOptions.MainArgument.getValue(""));
            String[] argArray = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
              argArray[i] = st.nextToken();
              i++;
            }

            // create command array
            commandArgs = new String[argArray.length + 1];
            commandArgs[0] = launchName;
            for (int arg = 0; arg < argArray.length; arg++) {
              commandArgs[arg + 1] = argArray[arg];
            }

          } else {
            // use only default argument
            commandArgs = new String[] {launchName};
          }

          // start the launch
          return Runtime.getRuntime().exec(commandArgs, null, new File(cachedItem.getCachedItemFolder()));
        }
      } catch (IOException ex) {
        // IO problem occurred
        logger.warning(ex.toString());

        // something is wrong no return process
        return InvalidProcess.Null;
      }
  }

  @Override
  public String getLocalPath() {
    return cachedItem.getCachedItemPath();
  }
}
// ============================= end of file ============================== //
