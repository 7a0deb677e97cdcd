package de.pellerio.mst.libs.accelerator.logging;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;

import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * This is a base class for the standardized logging within all projects. This will
 * be performed basically with the utilities from the java logging package.
 * Multiple outputs (e.g. File) is not supported anymore.
 * Please note that some of the preferences has been extracted away from centralized
 * resource into the {@link CGeneralConstant} file.
 */
@Deprecated
public final class DESYLogging {

	/** The Constant LOG_FORMATTER. */
	private static final Formatter LOG_FORMATTER = new DESYFormatter();

    /**
     * Creates the logging instance based on the console handler. If this handler
     * is already part of the root logger, then its formatter and level are set to
     * {@link DESYFormatter} and {@link CGeneralConstant#LOG_LEVEL}.
     */
    @Deprecated
    public final static void createLogging() {
        // Add a simple formating to the console output for compressing the logging entires
        boolean isConsoleHandler = false;
        // Every ConsoleHandler on the root logger is reconfigured, not just the first one, and all
        // share the one formatter instance.
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            if (handler instanceof ConsoleHandler) {
                handler.setFormatter(LOG_FORMATTER);
                handler.setLevel(CGeneralConstant.LOG_LEVEL);
                isConsoleHandler = true;
            }
        }
        // A handler is added only when none was found, so records are not printed twice; a
        // repeated call finds the added handler and reconfigures it instead of adding another.
        if (!isConsoleHandler) {
            // no console handler on the root logger yet, hence add one
            final ConsoleHandler consoleHandler = new ConsoleHandler();
            consoleHandler.setFormatter(LOG_FORMATTER);
            consoleHandler.setLevel(CGeneralConstant.LOG_LEVEL);
            Logger.getLogger("").addHandler(consoleHandler);
        }
	}
	
}
