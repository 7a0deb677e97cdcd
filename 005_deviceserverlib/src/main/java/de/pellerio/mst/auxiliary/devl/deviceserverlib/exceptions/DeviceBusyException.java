package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class DeviceBusyException.
 */
public class DeviceBusyException extends DeviceException {

    private static final long serialVersionUID = -2429710275054961459L;

    /**
     * Instantiates a new device busy exception.
     */
    public DeviceBusyException() {
        // Carries key 743 with default text "Device Busy", and can still be caught as
        // DeviceException.
        super(ErrorSpecs.DEVICE_BUSY_EXCEPTION);
    }

    /**
     * Instantiates a new device busy exception.
     * 
     * @param message
     *            the exception message
     */
    public DeviceBusyException(final String message) {
        // A null message falls back to "Device Busy".
        super(ErrorSpecs.DEVICE_BUSY_EXCEPTION, message);
    }
}
