/*
 * A cached resource: file path, folder, download success and starter.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

public interface ICacheItem {
    String getCachedItemPath();
    
    IStartable getStartable();
    
    String getCachedItemFolder();
    
    boolean isAvailable();
}
