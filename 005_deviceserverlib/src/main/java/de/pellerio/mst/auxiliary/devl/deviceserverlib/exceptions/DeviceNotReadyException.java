package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class DeviceNotReadyException.
 */
public class DeviceNotReadyException extends DeviceException {

    private static final long serialVersionUID = -6895672912266739558L;

    /**
     * Instantiates a new "device not ready" exception.
     */
    public DeviceNotReadyException() {
        // Carries key 742 with default text "Device Not Ready", and can still be caught as
        // DeviceException.
        super(ErrorSpecs.DEVICE_NOT_READY_EXCEPTION);
    }

    /**
     * Instantiates a new "device not ready" exception.
     * 
     * @param message
     *            the exception message
     */
    public DeviceNotReadyException(final String message) {
        // A null message falls back to "Device Not Ready".
        super(ErrorSpecs.DEVICE_NOT_READY_EXCEPTION, message);
    }
}
