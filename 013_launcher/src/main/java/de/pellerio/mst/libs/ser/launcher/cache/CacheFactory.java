/*
 * Builds the first cache item from an application URL and caches further sources relative to it.
 * The constructor picks a zip or plain item by the URL's extension, downloading happens inside
 * that item, and the URL's folder is remembered. The ICacheItem methods all delegate to the first
 * item. create resolves "./" sources against the remembered URL folder and the first item's cache
 * folder, and places any other URL directly in that cache folder.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

import de.pellerio.mst.libs.ser.launcher.gui.MainFrm;

import java.net.MalformedURLException;
import java.net.URL;

public final class CacheFactory implements ICacheItem {
    private final ICacheItem initialItem;
    private final String sourceFolderUrl;
  
    /**
     * Placeholder item that only names a target folder, used as the parent for relative sources;
     * it is never available and has no startable.
     */
    private final static class CacheItemPosition implements ICacheItem {
        private final String cacheItemFolder;

        CacheItemPosition(final String cacheItemFolder) {
            this.cacheItemFolder = cacheItemFolder;
        }

        public String getCachedItemPath() {
            return getCachedItemFolder();
        }

        public IStartable getStartable() {
            return null;
        }

        public String getCachedItemFolder() {
            return this.cacheItemFolder;
        }

        public boolean isAvailable() {
            return false;
        }
    }
    
    public CacheFactory(final String url) throws MalformedURLException {
        this(new URL(url), true);
    }

    public CacheFactory(final URL url) throws MalformedURLException {
        this(url, true);
    }

    public CacheFactory(final URL url, final boolean appendText) throws MalformedURLException {
        // The status window message is shown before the item constructor below starts the
        // download.
        if (appendText) {
            MainFrm.getInstance().appendText(url.toExternalForm() + " herunterladen um die Applikation zu starten.");
        }
        // Only the path is checked, case-insensitively, so "/app/Tool.ZIP?x=1" still counts as zip
        // because the query is not part of getPath.
        if (url.getPath().toLowerCase().endsWith(".zip")) {
            this.initialItem = new ZipedCacheItem(url);
        } else {
            this.initialItem = new CacheItem(url);
        }
        final StringBuffer path = new StringBuffer(url.getProtocol());
        path.append("://");
        path.append(url.getHost());
        final int port = url.getPort();
        if (port >= 0) {
        	path.append(':');
        	path.append(port);
        }
        final int lastIndex = url.getPath().lastIndexOf('/');
        if (lastIndex >= 0) {
        	path.append(url.getPath().substring(0, lastIndex + 1));
        }
        this.sourceFolderUrl = path.toString();
    }

    public String getCachedItemPath() {
        return this.initialItem.getCachedItemPath();
    }

    public IStartable getStartable() {
        return this.initialItem.getStartable();
    }

    public String getCachedItemFolder() {
        return this.initialItem.getCachedItemFolder();
    }

    public boolean isAvailable() {
        return this.initialItem.isAvailable();
    }

	public ICacheItem create(final String source) throws MalformedURLException {
		// Relative example: "./lib/a.dll" is fetched from the source folder URL plus "lib/a.dll"
		// and stored under the cache folder plus "/lib/".
		if (source.startsWith("./")) {
			final String sourceFolder;
			final int lastIndex = source.lastIndexOf('/');
			if (lastIndex <= 0) {
				sourceFolder = ".";
			} else {
				sourceFolder = source.substring(0, lastIndex + 1);
			}
			final String from = this.sourceFolderUrl + source.substring(2);
			final String to = getCachedItemFolder() + sourceFolder.substring(1);
			
			final ICacheItem position = new CacheItemPosition(to);
			return new CacheItem(from, position);
		}
	    // Any other source is treated as an absolute URL and stored in the first item's cache
	    // folder under its last path segment.
	    return new CacheItem(source, this);
	}
}
