package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * This exception is thrown by {@link DeviceServer} and by devices operating on {@link DeviceServer}.
 */
public abstract class DeviceServerException extends Exception {

    /**
     * Instantiates a new device server exception.
     */
    public DeviceServerException() {
        // No message is set here, so getMessage returns null unless a subclass supplies text.
        super();
    }

    /**
     * Instantiates a new device server exception.
     * 
     * @param message
     *            the exception message
     */
    public DeviceServerException(final String message) {
        // Every subclass must also report a numeric key through getErrorKey.
        super(message);
    }

    /**
     * Gets the component specific error key to simplify error interpretation.
     * 
     * @return the key
     */
    public abstract int getErrorKey();
}
