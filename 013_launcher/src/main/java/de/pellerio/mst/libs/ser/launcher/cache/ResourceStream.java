/*
 * Wraps an input stream and an optional server time, and writes the stream to a file.
 * Long.MIN_VALUE marks an unknown time. When the time is known, the written file receives it as
 * its modification time, so CacheItem's freshness check later compares equal values. The first
 * copy consumes and closes the stream.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.logging.Logger;

class ResourceStream implements IResource {
    private final static Logger log = Logger.getLogger(ResourceStream.class.getName());
    
    private final InputStream src;

    private final long lastModified;
    
    public ResourceStream(final InputStream stream) {
        this(stream, Long.MIN_VALUE);
    }
    
    public ResourceStream(final InputStream stream, final long lastModified) {
        this.src = stream;
        this.lastModified = lastModified;
    }

    /**
     * If opening fails, src stays null, and the failure shows up only later as an IOException from
     * copyResourcesTo.
     */
    public ResourceStream(final URL url) {
        InputStream stream;
        long lastModified;
        try {
            stream = url.openStream();
            lastModified = url.openConnection().getLastModified();
        } catch (final IOException e) {
            log.warning("Unable to get stream from " + url.toExternalForm());
            stream = null;
            lastModified = Long.MIN_VALUE;
        }
        this.src = stream;
        this.lastModified = lastModified;
    }

    public void copyResourcesTo(final String destination) throws IOException {
        copyResourcesTo(new File(destination));
    }

    public void copyResourcesTo(final File destFile) throws IOException {
        final Logger log = Logger.getLogger(ResourceStream.class.getName()); 
        if (this.src == null) {
            throw new IOException("No valid source was defined at constructor");
        }

        log.info("Copy to " + destFile.getAbsolutePath());
        final File destFolder = destFile.getParentFile();
        // A file standing where the parent folder should be is deleted, so mkdirs can create the
        // folder.
        if (destFolder.exists() && destFolder.isFile()) {
            destFolder.delete();
        }
        
        destFile.getParentFile().mkdirs();
        final ReadableByteChannel rbc = Channels.newChannel(this.src);
        try {
            final FileOutputStream fos = new FileOutputStream(destFile);
            try {
                // Copies the whole stream in one transferFrom call. The file and the source
                // channel are both closed even on failure, and closing the channel also closes the
                // wrapped input stream.
                fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
            } finally {
                fos.close();
            }
        } finally {
            rbc.close();
        }
        // Negative values, including the Long.MIN_VALUE marker, leave the file's time as written.
        if (this.lastModified >= 0) {
            destFile.setLastModified(this.lastModified);
        }
    }
}
