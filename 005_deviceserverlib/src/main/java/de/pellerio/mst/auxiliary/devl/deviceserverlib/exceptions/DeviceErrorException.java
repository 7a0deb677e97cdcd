package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class DeviceErrorException.
 */
public class DeviceErrorException extends DeviceException {

    private static final long serialVersionUID = 381699200430513609L;

    /**
     * Instantiates a new error exception.
     */
    public DeviceErrorException() {
        // Carries key 741 with default text "Device Error", and can still be caught as
        // DeviceException.
        super(ErrorSpecs.DEVICE_ERROR_EXCEPTION);
    }

    /**
     * Instantiates a new error exception.
     * 
     * @param message
     *            the exception message
     */
    public DeviceErrorException(final String message) {
        // A null message falls back to "Device Error".
        super(ErrorSpecs.DEVICE_ERROR_EXCEPTION, message);
    }
}
