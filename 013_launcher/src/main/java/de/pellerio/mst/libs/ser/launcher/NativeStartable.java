/*
 * Starts a named native command, or opens it through the desktop, optionally running in the folder
 * of a cached file. Launcher creates it in UseNativeCommand mode with the command name and the
 * CacheFactory of the second argument, which may be null. start checks IgnoreLaunch, UseOpen and
 * MainArgument in that order, and every path that runs nothing returns InvalidProcess.Null instead
 * of null.
 */
package de.pellerio.mst.libs.ser.launcher;

import de.pellerio.mst.libs.ser.launcher.cache.CacheFactory;
import de.pellerio.mst.libs.ser.launcher.cache.ICacheItem;
import de.pellerio.mst.libs.ser.launcher.cache.IStartable;
import de.pellerio.mst.libs.ser.launcher.cache.InvalidProcess;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.logging.Logger;

class NativeStartable implements IStartable {
    private static final Logger logger = Logger.getLogger(NativeStartable.class.getName());

    private final String launchName;
    /**
     * Null when no file argument was given; then no working directory is set and getLocalPath
     * returns null.
     */
    private final ICacheItem cachedItem;
    
    NativeStartable(final String launchName, final CacheFactory firstItem) {
        this.cachedItem = firstItem;
        this.launchName = launchName;
    }
    
    public Process start() {
        // IgnoreLaunch is checked first, so it overrides UseOpen and MainArgument.
        if (EOptions.IgnoreLaunch.isDefined()) {
            logger.info("Ignore launch of: " + this.launchName);
            return InvalidProcess.Null;
        }
        logger.info("Will launch '" + this.launchName + "'");
        try {
            if (EOptions.UseOpen.isDefined()) {
                final File launchable = new File(this.launchName);
                // Opens the file with the platform's associated application. No Process handle
                // exists for it, so the placeholder is returned.
                Desktop.getDesktop().open(launchable);
                
                return InvalidProcess.Null;
            }
            
            final String[] commandArgs;
            if (EOptions.MainArgument.isDefined()) {
                // The MainArgument value is split on whitespace and placed after the command, e.g.
                // value "-a  b" for command "tool" yields tool, -a, b; quotes are not interpreted.
                final StringTokenizer st = new StringTokenizer(EOptions.MainArgument.getValue(""));
                final String[] argArray = new String[st.countTokens()];
                for (int i = 0; st.hasMoreTokens(); i++) {
                    argArray[i] = st.nextToken();
                }
                commandArgs = new String[argArray.length + 1];
                commandArgs[0] = this.launchName;
                for (int arg = 0; arg < argArray.length; arg++) {
                    commandArgs[arg + 1] = argArray[arg];
                    logger.info("Detected  argument '" + commandArgs[arg + 1] + "'");
                }
            } else {
                commandArgs = new String[] { this.launchName };
            }
            final File workingDirectory;
            // A null working directory makes exec use the current process's directory.
            if (this.cachedItem == null) {
                workingDirectory = null;
            } else {
                workingDirectory = new File(this.cachedItem.getCachedItemFolder());
            }
            return Runtime.getRuntime().exec(commandArgs, null, workingDirectory);
        } catch (final IOException e) {
            logger.warning(e.toString());
            return InvalidProcess.Null;
        }
    }
    
    public String getLocalPath() {
        if (this.cachedItem == null) {
            return null;
        }
        return this.cachedItem.getCachedItemPath();
    }
}
