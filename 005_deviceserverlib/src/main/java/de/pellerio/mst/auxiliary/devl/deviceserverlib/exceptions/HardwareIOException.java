package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class HardwareIOException.
 */
public class HardwareIOException extends IOException {

    private static final long serialVersionUID = 3677927443226807418L;

    /**
     * Instantiates a new Hardware I/O exception.
     */
    public HardwareIOException() {
        // Carries key 721 with default text "Hardware I/O Error", and can still be caught as this
        // package's IOException.
        super(ErrorSpecs.HARDWARE_IO_EXCEPTION);
    }

    /**
     * Instantiates a new Hardware I/O exception.
     * 
     * @param message
     *            the exception message
     */
    public HardwareIOException(final String message) {
        // A null message falls back to the default text.
        super(ErrorSpecs.HARDWARE_IO_EXCEPTION, message);
    }

}
