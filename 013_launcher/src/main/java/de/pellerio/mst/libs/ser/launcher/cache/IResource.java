/*
 * Source that copies its content to a destination given as path or File.
 */
package de.pellerio.mst.libs.ser.launcher.cache;

import java.io.File;
import java.io.IOException;

interface IResource {
        
    void copyResourcesTo(final String tempDir) throws IOException;
    
    void copyResourcesTo(final File destFile) throws IOException;
}
