/*
 * Builds a cache item from a zip URL and, when the cached zip file is available, extracts its
 * contents next to it. The zip is opened as a NIO file system and walked: each directory is
 * recreated under the zip's parent folder, and each file is copied there, overwriting existing
 * files. Entries whose normalized target falls outside that folder are logged and skipped. An
 * IOException ends the walk and leaves whatever was already extracted; the constructor still
 * returns normally. Starting the item is left to CacheItem.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.logging.Logger;

class ZipedCacheItem extends CacheItem {

  /**
   * Create a ZipedCacheItem from a zip file.<br>
   * If the cached zip file is available, it will be unzipped into the
   * folder containing the zip file.<br>
   * 
   * @param url the URL of the file to copy
   * @exception MalformedURLException
   */
  ZipedCacheItem(final URL url) throws MalformedURLException {
    super(url);

    // try to unzip
    if (isAvailable()) {
      final Logger log = Logger.getLogger(getClass().getName());
      // Extraction only runs when isAvailable() is true, so the item must already be in the cache
      // when this constructor runs.
      final Path zipfile = Paths.get(super.getCachedItemPath());
      final Path unzipTo = zipfile.getParent();
      try (FileSystem zfs = FileSystems.newFileSystem(zipfile, null)) {
        // The zip file system has one root, "/", and entry paths are absolute within it, e.g.
        // "/bin/run.sh".
        Path root = zfs.getRootDirectories().iterator().next();
        Files.walkFileTree(root, new SimpleFileVisitor<Path>() {

          @Override
          public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
            // Joining "/cache" with "/bin" gives "/cache/bin"; for a zip at /cache/app.zip the
            // root "/" maps to /cache itself, which already exists, so nothing is created for it.
            final Path destination = Paths.get(unzipTo.toString(), dir.toString()).normalize();
            // An entry such as "/../../etc" normalizes outside the target folder; its whole
            // subtree is then skipped.
            if (!destination.startsWith(unzipTo.normalize())) {
              log.severe("skipping folder " + dir.toString() + ": target outside of " + unzipTo.toString());
              return FileVisitResult.SKIP_SUBTREE;
            }
            // A plain file in the way of a needed folder is deleted and replaced by the folder.
            if (Files.exists(destination)) {
              if (!Files.isDirectory(destination)) {
                // Delete old file
                log.severe(destination.toString() + ": deleteing file to create folder with same name");
                Files.delete(destination);
                Files.createDirectory(destination);
              }
            } else {
              Files.createDirectory(destination);
            }
            return super.preVisitDirectory(dir, attrs);
          }

          @Override
          public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
            FileVisitResult result = super.visitFile(file, attrs);
            // SimpleFileVisitor.visitFile returns CONTINUE, so files are copied in every case
            // unless a subclass changes that.
            if (result == FileVisitResult.CONTINUE) {
              final Path destination = Paths.get(unzipTo.toString(), file.toString()).normalize();
              if (!destination.startsWith(unzipTo.normalize())) {
                log.severe("skipping file " + file.toString() + ": target outside of " + unzipTo.toString());
                // Returning CONTINUE here skips only this file; the walk goes on.
                return result;
              }
              log.finer("will extract " + file.toString() + " to " + destination.toString());
              Path destFolder = destination.getParent();
              // Only the immediate parent is created; normally preVisitDirectory has already made
              // it.
              if (!Files.exists(destFolder)) {
                // create destination path if not exists
                Files.createDirectory(destFolder);
              }
              // REPLACE_EXISTING makes a repeated extraction overwrite files from an earlier run.
              Files.copy(file, destination, StandardCopyOption.REPLACE_EXISTING);
              if (Files.exists(destination)) {
                log.finest("extracted " + file.toString() + " to " + destination.toString());
              } else {
                log.severe("unable to extract " + file.toString() + " to " + destination.toString());
              }
            }
            return result;
          }

        });
      } catch (IOException e) {
        // Catching here keeps construction from failing when extraction breaks off.
        e.printStackTrace();
      }
    }
  }

  @Override
  public IStartable getStartable() {
    return super.getStartable();
  }

}
// ============================= end of file ============================== //
