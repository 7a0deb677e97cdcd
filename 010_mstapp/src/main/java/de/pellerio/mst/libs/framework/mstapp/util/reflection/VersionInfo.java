/*
 * Reports when the class file of an object's runtime class was last modified, located through the
 * system class loader.
 */
package de.pellerio.mst.libs.framework.mstapp.util.reflection;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public final class VersionInfo {

    public static Date whenWasLastCompiled(final Object object) {
        try {
            // A class a.b.C becomes the resource a/b/C.class; a class the system loader cannot see
            // gives null.
            String name = object.getClass().getName().replace(".", "/") + ".class";
            URL resource = ClassLoader.getSystemClassLoader().getResource(name);
            if (resource == null) {
                return null;
            }
            URLConnection connection = resource.openConnection();
            // getLastModified returns 0 when the time is unknown, which yields the epoch date
            // rather than null.
            Date date = new Date(connection.getLastModified());
            return date;
        } catch (IOException ioe) {
            Logger.SWFW.warn("Can not get Infos for: '" + object + "'.", ioe);
        }
        return null;
    }

    private VersionInfo() {
	// utility class
    }

}
