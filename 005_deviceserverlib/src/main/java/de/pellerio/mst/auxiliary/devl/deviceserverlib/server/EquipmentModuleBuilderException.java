package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 * An exception thrown when an EquipmentModuleBuilder encounters an problem or
 * the device server cannot be created.
 */
public class EquipmentModuleBuilderException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * This is a checked exception, so methods that throw it must declare it, and their callers
     * must catch or rethrow it.
     */
    public EquipmentModuleBuilderException() {
        super();
    }

    /**
     * @param message
     * @param cause
     */
    public EquipmentModuleBuilderException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message
     */
    public EquipmentModuleBuilderException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public EquipmentModuleBuilderException(Throwable cause) {
        super(cause);
    }
}
