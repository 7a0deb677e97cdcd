package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class InvalidNameException.<br>
 * Used whenever a parameter name is invalid.
 */
public class InvalidNameException extends InvalidParameterException {

    private static final long serialVersionUID = -6244711406154718988L;

    /**
     * Instantiates a new invalid parameter name exception.
     */
    public InvalidNameException() {
        // Carries key 731 with default text "Invalid Name", and can still be caught as
        // InvalidParameterException.
        super(ErrorSpecs.INVALID_NAME_EXCEPTION);
    }

    /**
     * Instantiates a new invalid parameter name exception.
     * 
     * @param message
     *            the exception message
     */
    public InvalidNameException(final String message) {
        // A null message falls back to the default text.
        super(ErrorSpecs.INVALID_NAME_EXCEPTION, message);
    }

}
