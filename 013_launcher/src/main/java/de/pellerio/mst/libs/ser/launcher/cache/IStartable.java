/*
 * Launchable item that returns its process and its local file path.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

public interface IStartable {
    Process start();
    
    String getLocalPath();
}
