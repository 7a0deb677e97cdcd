package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class InvalidValueException.<br>
 * Used whenever a parameter value does not fit into its valid range, e.g. setting max value less than min value.
 */
public class InvalidValueException extends InvalidParameterException {

    private static final long serialVersionUID = 7946198632757614912L;

    /**
     * Instantiates a new invalid value exception.
     */
    public InvalidValueException() {
        // Carries key 733 with default text "Invalid Value", and can still be caught as
        // InvalidParameterException.
        super(ErrorSpecs.INVALID_VALUE_EXCEPTION);
    }

    /**
     * Instantiates a new invalid value exception.
     * 
     * @param message
     *            the exception message
     */
    public InvalidValueException(final String message) {
        // A null message falls back to the default text.
        super(ErrorSpecs.INVALID_VALUE_EXCEPTION, message);
    }
}
