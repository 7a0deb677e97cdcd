/*
 * Looks up string values by key in a classpath properties resource that is read once, on the first
 * lookup, and kept in a static field. getValue is the public entry and passes through to
 * getProperty. If the resource is missing or cannot be read, the error is logged, a fatal message
 * is shown and the process exits with -1.
 */
package de.pellerio.mst.libs.accelerator.eventserver;

import de.pellerio.mst.libs.accelerator.Utility;
import de.pellerio.mst.libs.accelerator.exception.InvalidKeyException;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class EventServerDataExchange
{

    /**
     * Stays null until the first lookup loads it; later calls reuse the loaded table.
     */
    private static Properties _map = null;

    private final static String getProperty(final String propertyString_)
    {
        if (_map == null) {
            try {
                _map = new Properties();
                try (final InputStream stream = EventServerDataExchange.class.getResourceAsStream("/resources/properties/bitvalue.properties")) {
                    // getResourceAsStream returns null for an absent resource instead of throwing,
                    // so this raises the FileNotFoundException handled below.
                    if (stream == null) {
                        throw new FileNotFoundException("/resources/properties/bitvalue.properties");
                    }
                    _map.load(stream);
                }
            }
            catch (final FileNotFoundException exception) {
                Logger.SWApp.error("The current property file of bit values cannot be found.", exception);
                Utility.fatalErrorMessage("Property-Datei wurde nicht gefunden",
                    "Bei der Initialisierung des Programms konnte die n\u00f6tige<br>Initialisierungsdatei der Bitwerte nicht gefunden werden!", exception);
                System.exit(-1);
            }
            catch (final IOException exception) {
                // Reached only for read errors other than a missing file, since
                // FileNotFoundException is caught first.
                Logger.SWApp.error("An IO exception has been thrown on reading the property file of EventServerDataExchange on RF.", exception);
                Utility.fatalErrorMessage("Ein-/Ausgabe Ausnahme wurde geworfen",
                    "Bei der Initialisierung des Programms wurde eine I/O-Ausnahme<br>geworfen!", exception);
                System.exit(-1);
            }
        }
        // A key absent from the file raises InvalidKeyException rather than returning null.
        if (_map.containsKey(propertyString_)) {
            return _map.getProperty(propertyString_);
        }
        else {
            throw new InvalidKeyException("The corresponding key of the bit value is invalid.");
        }
    }

    public final static String getValue(final String propertyString_)
    {
        return getProperty(propertyString_);
    }

}
