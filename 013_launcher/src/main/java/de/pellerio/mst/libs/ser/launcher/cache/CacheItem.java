/*
 * Downloads one http or https resource into a file below a base cache folder and records whether
 * that worked. Every URL constructor downloads synchronously, so creating an item performs the
 * download. The copy is skipped when the cached file's time is not older than the server's
 * Last-Modified value. The base folder is a fixed default under user.home that system and then
 * user preferences can override. ResourceStream does the copy and stamps the file with the server
 * time, which the next freshness check compares against.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

import de.pellerio.mst.libs.ser.launcher.Launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

class CacheItem implements ICacheItem {
    private static final Logger log = Logger.getLogger(CacheItem.class.getName());

    /**
     * False when the download failed; the path is still set, so the file may not exist.
     */
    private final boolean isAvailable;
    private final String cacheLocation;

    CacheItem(final String url) throws MalformedURLException {
        this(new URL(url));
    }

    CacheItem(final URL url) throws MalformedURLException {
        this(url, getBaseCacheLocation() + urlToCache(url));
    }

    CacheItem(final String url, final ICacheItem cachedItem) throws MalformedURLException {
        // Stores the file directly in the parent item's folder under the URL's last path segment.
        this(new URL(url), cachedItem.getCachedItemFolder() + "/" + getLastPathElement(url));
    }

    private static String getLastPathElement(final String url) {
        // split drops trailing empty strings, so a URL ending in "/" yields the segment before
        // that slash.
        final String[] items = url.split("/");
        return items[items.length - 1];
    }

    private CacheItem(final URL url, final String cacheLocation) throws MalformedURLException {
        if (url == null) {
            throw new MalformedURLException("null is not a valid url");
        }
        // Only http and https pass; other schemes such as file are rejected before anything is
        // written.
        if (!"http".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(url.getProtocol())) {
            throw new MalformedURLException(url.getProtocol() + " wird nicht unterstuetzt.");
        }
        // The location must begin with the base cache folder string; otherwise
        // IllegalArgumentException is thrown rather than MalformedURLException.
        if (!cacheLocation.startsWith(getBaseCacheLocation())) {
            throw new IllegalArgumentException("cache location must be inside base location");
        }
        this.cacheLocation = cacheLocation;
        final long start = System.currentTimeMillis();
        log.info(" Going to download url " + url.getFile());
        this.isAvailable = download(url, this.cacheLocation);
        log.info("Finished to download url " +url.getFile() + " in " + (System.currentTimeMillis() - start) + " ms");
    }

    private static boolean download(final URL url, final String cacheLocation) {
        try {   
            if (isResourceUpToDate(url, cacheLocation)) {
                log.finer(url.getFile() + " is up to date");
            } else {
                // Two more connections are opened here: one for the Last-Modified header and one
                // for the content.
                final long lastModified = url.openConnection().getLastModified(); 
                final ResourceStream resourceStream = new ResourceStream(url.openStream(), lastModified);
                return download(resourceStream, cacheLocation);
            }
            return true;
        } catch (final IOException e) {
            log.warning("Unable to download " + url.getPath() + ": " + e.getClass().getSimpleName());
            return false;
        }
    }

    private static boolean isResourceUpToDate(final URL url, String cacheLocation) {
        try {
            final long srcTimestamp = url.openConnection().getLastModified();
            final long destTimestamp = new File(cacheLocation).lastModified();
            // A zero source time means the server sent no Last-Modified, and a zero destination
            // time means the cached file does not exist; either one forces a download.
            if (srcTimestamp == 0) {
                log.info("Unknown timestamp of " + url.getFile());
                return false;
            }
            if (destTimestamp == 0) {
                log.warning("Non existing destination of: " + url.getFile());
                return false;
            }
            
            final long delta = srcTimestamp - destTimestamp;
            log.fine(url.getFile() + " src timestamp: " + new Date(srcTimestamp) + "; dest timestamp: " + new Date(destTimestamp));
            log.fine(url.getFile() + " src timestamp: " + srcTimestamp + "; dest timestamp: " + destTimestamp + "; delta: " + delta);
            // The file is up to date when it is not older than the source; after a copy both sides
            // hold the same time, so delta is 0.
            return delta <= 0;
        } catch (final IOException e) {
            log.warning(e.getMessage());
            return false;
        }
    }

    private static boolean download(final IResource resourceStream, final String cacheLocation) {
        try {
            resourceStream.copyResourcesTo(cacheLocation);
            return true;
        } catch(final IOException e) {
            log.warning(e.getMessage());
            return false;
        }
    }

    private static String urlToCache(final URL url) {
        final String path = url.getHost() + url.getPath();
        final String name = getLastPathElement(url.getPath());
        final String item = path + File.separator + name;
        return item;
    }
    
    @SuppressWarnings("unused")
    CacheItem(final Class<? extends Launcher> resourceClass) {
        final String itemName = resourceClass.getSimpleName() + ".exe";
        final String find = "/resources/" + itemName;
        log.finest("load resources of " + resourceClass.getName());
        final InputStream stream = resourceClass.getResourceAsStream(find);
        if (stream == null) {
            log.fine(find + " not found");
            this.cacheLocation =  null;
            this.isAvailable = false;
        } else {
            this.cacheLocation =  getBaseCacheLocation() + packageToFolder(resourceClass.getName()) +  itemName;
            this.isAvailable = download(new ResourceStream(stream), this.cacheLocation);
        }
    }
    
    public String getCachedItemPath() {
        return this.cacheLocation;
    }

    public String getCachedItemFolder() {
        // Parent of the cached file, e.g. the "tool.exe" folder in the per-URL layout; relative
        // items use this folder as their target.
        final File file = new File(this.cacheLocation);
        return file.getParent();
    }

    private static String packageToFolder(final String className) {
        final String[] names = className.split("\\.");
        // A separator is appended after every segment, including the class name, so "x.y.Launcher"
        // becomes "x/y/Launcher/".
        final StringBuffer result = new StringBuffer(className.length());
        for (final String name : names) {
            result.append(name);
            result.append(File.separatorChar);
        }
        return result.toString();
    }

    private static String getBaseCacheLocation() {
        // Recomputed on every call, so preference changes apply to items created later.
        final String sourcecodeDefault = System.getProperty("user.home") +
            File.separator + "Local Settings" + 
            File.separator + "Application Data" +
            File.separator +"desy-mca" +
            File.separator;
        log.finest("cache location defined by sourcecode: " + sourcecodeDefault);
        final String systemCacheLocation = getLocationPreference(Preferences.systemRoot(), sourcecodeDefault);
        log.finest("cache location defined by system pref: " + systemCacheLocation);
        // The user preference overrides the system preference, which overrides the built-in
        // default. A trailing separator is added if missing, so file names can be appended
        // directly.
        final String userCacheLocation = getLocationPreference(Preferences.userRoot(), systemCacheLocation);
        log.finest("cache location defined by user pref: " + userCacheLocation);
        final String cacheLocation;
        if (userCacheLocation.endsWith(File.separator)) {
            cacheLocation = userCacheLocation;
        } else {
            cacheLocation = userCacheLocation + File.separator;
        }
        log.finer("Use " + cacheLocation);
        return cacheLocation;
    }

    private static String getLocationPreference(final Preferences preferences, final String defaultValue) {
        final Preferences node = preferences.node("de").node("desy").node("mst").node("libs").node("ser").node("launcher").node("cache"); 
        // Reads key "location" from a fixed node path under the given root, falling back to the
        // supplied default.
        return node.get("location", defaultValue);
    }

    public IStartable getStartable() {
        // Each call wraps this item in a new Startable.
        return new Startable(this);
    }

    public boolean isAvailable() {
        return this.isAvailable;
    }
}
