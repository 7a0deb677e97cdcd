package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class InvalidSizeException.<br>
 * Used whenever the size/amount of data is exceeds some limitation.
 */
public class InvalidSizeException extends InvalidParameterException {

    private static final long serialVersionUID = 1625931569793449567L;

    /**
     * Instantiates a new invalid parameter size exception.
     */
    public InvalidSizeException() {
        // Carries key 734 with default text "Invalid Data Size", and can still be caught as
        // InvalidParameterException.
        super(ErrorSpecs.INVALID_SIZE_EXCEPTION);
    }

    /**
     * Instantiates a new invalid parameter size exception.
     * 
     * @param message
     *            the exception message
     */
    public InvalidSizeException(final String message) {
        // A null message falls back to the default text.
        super(ErrorSpecs.INVALID_SIZE_EXCEPTION, message);
    }
}
