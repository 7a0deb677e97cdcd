/*
 * Launcher switches, each an enum constant, whose values come from system properties and
 * environment variables named with the prefix "launcher." or "jnlp.launcher.". One DefinedOptions
 * instance is built when the enum class initialises. It copies every matching entry into a map
 * keyed by the lowercased rest of the name. Lookups lowercase the constant's name, so matching is
 * case-insensitive. Sources are read in a fixed order, and a later source replaces an earlier one
 * for the same option.
 */
package de.pellerio.mst.libs.ser.launcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public enum EOptions {
    StayOnSuccess,
    StayOnFailure,
    IgnoreLaunch,
    UseNativeCommand,
    UseOpen,
    MainArgument,
    ;
    
    private final static class DefinedOptions {
        private final static Logger log = Logger.getLogger(DefinedOptions.class.getName()); 
        
        private final HashMap<String, String> options = new HashMap<String, String>();
        
        @SuppressWarnings("unchecked")
        private DefinedOptions(final String LAUNCHER_PREFIX) {
            // Copies only String-valued system properties into a String map, so they can go
            // through defineOptions the same way as System.getenv().
            final HashMap<String, String> properties = new HashMap<String, String>();
            final Set<String> keyNames = System.getProperties().stringPropertyNames();
            for (final String name : keyNames) {
                properties.put(name, System.getProperties().getProperty(name));
            }
            
            // Order matters: environment entries are applied after system properties, and within
            // each source the jnlp.-prefixed names after the plain ones, so for the same option a
            // jnlp-prefixed environment variable wins.
            log.info("Going to define options by systemproperties");
            defineOptions(options, LAUNCHER_PREFIX, properties);
            defineOptions(options, "jnlp." + LAUNCHER_PREFIX, properties);
            log.info("Going to define options by environment");
            defineOptions(options, LAUNCHER_PREFIX, System.getenv());
            defineOptions(options, "jnlp." + LAUNCHER_PREFIX, System.getenv());
        }
        
        private final static void defineOptions(
                final Map<String, String> relevant, 
                final String prefix, 
                final Map<String, String> all) {
            final String lcasePrefix = prefix.toLowerCase();
            final int prefixSize = prefix.length();
            for (final String key : all.keySet()) {
                // Requiring the key to be longer than the prefix skips a bare "launcher." with no
                // option name. The prefix is compared case-insensitively, so "LAUNCHER.UseOpen"
                // also yields option "useopen".
                if ((key.length() > prefixSize) && lcasePrefix.equalsIgnoreCase(key.substring(0, prefixSize))) {
                    final String option = key.substring(prefixSize).toLowerCase();
                    final String value = all.get(key);
                    // Duplicates are not rejected: the later value replaces the earlier one and
                    // only a warning is logged.
                    if (relevant.containsKey(option)) {
                        log.warning(option + " will be overwritten by " + key);
                    }
                    log.info(option + " defined " + value);
                    relevant.put(option, value);
                }
            }
        }
        
        public String getValue(final String name, final String defaultValue) {
            final String key = name.toLowerCase();
            if (this.options.containsKey(key)) {
                return this.options.get(key);
            }
            return defaultValue;
        }
    }

    /**
     * Built during enum class initialisation, so property or environment changes made after
     * EOptions is first used are not seen.
     */
    private static final DefinedOptions options = new DefinedOptions("launcher.");

    /**
     * @return Defined state.
     */
    public boolean isDefined() {
        // Null serves as the "not found" marker, so an option counts as defined whenever any value
        // was supplied, even an empty string.
        return getValue(null) != null;
    }

    /**
     * Get the value of this option.
     * If not defined the defaultValue is returned.
     * @param defaultValue value used if the option is not defined. 
     * @return defined value or defaultValue
     */
    public String getValue(final String defaultValue) {
        // The name is lowercased in DefinedOptions.getValue, e.g. StayOnSuccess looks up key
        // "stayonsuccess".
        return options.getValue(this.name(), defaultValue);
    }
}
