package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class DeviceException.
 */
public class DeviceException extends PredefinedException {

    private static final long serialVersionUID = 8415271278332720993L;

    /**
     * Instantiates a new device exception.
     */
    public DeviceException() {
        // The public constructors use DEVICE_EXCEPTION (740). Only subclasses pick a more
        // specific code.
        super(ErrorSpecs.DEVICE_EXCEPTION);
    }

    /**
     * Instantiates a new device exception.
     * 
     * @param message
     *            the exception message
     */
    public DeviceException(final String message) {
        super(ErrorSpecs.DEVICE_EXCEPTION, message);
    }

    /**
     * Instantiates a new device exception with a specific error specification.
     * 
     * @param errorSpecs
     *            the specific error specification
     * @param message
     *            the exception message
     */
    DeviceException(final ErrorSpecs errorSpecs, final String message) {
        // Package-private, so only classes in this package can choose the error specification.
        super(errorSpecs, message);
    }

    /**
     * Instantiates a new device exception with a specific error specification.
     * 
     * @param errorSpecs
     *            the specific error specification
     */
    DeviceException(final ErrorSpecs errorSpecs) {
        super(errorSpecs);
    }

}
