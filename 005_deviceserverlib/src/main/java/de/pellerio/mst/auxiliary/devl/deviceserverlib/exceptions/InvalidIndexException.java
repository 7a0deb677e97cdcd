package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class InvalidIndexException.<br>
 * Used whenever an array element index is invalid.
 */
public class InvalidIndexException extends InvalidParameterException {

    private static final long serialVersionUID = -3272964100912133833L;

    /**
     * Instantiates a new invalid index exception.
     */
    public InvalidIndexException() {
        // Carries key 732 with default text "Invalid Index", and can still be caught as
        // InvalidParameterException.
        super(ErrorSpecs.INVALID_INDEX_EXCEPTION);
    }

    /**
     * Instantiates a new invalid index exception.
     * 
     * @param message
     *            the exception message
     */
    public InvalidIndexException(final String message) {
        // A null message falls back to the default text.
        super(ErrorSpecs.INVALID_INDEX_EXCEPTION, message);
    }
}
