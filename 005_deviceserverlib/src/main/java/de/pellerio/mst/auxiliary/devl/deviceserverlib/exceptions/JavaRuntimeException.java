package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class JavaRuntimeException.
 */
public class JavaRuntimeException extends PredefinedException {

    private static final long serialVersionUID = -2320360218540047218L;

    /**
     * Instantiates a new Java runtime exception.
     */
    public JavaRuntimeException() {
        super(ErrorSpecs.JAVA_RUNTIME_EXCEPTION);
    }

    /**
     * Instantiates a new Java runtime exception.
     * 
     * @param message
     *            exception message
     */
    public JavaRuntimeException(final String message) {
        super(ErrorSpecs.JAVA_RUNTIME_EXCEPTION, message);
    }

    /**
     * Instantiates a new Java runtime exception from a runtime exception.
     * 
     * @param re
     *            the original runtime exception
     */
    public JavaRuntimeException(final RuntimeException re) {
        // Only the message is kept. The given exception is not set as cause, so its stack trace is
        // not carried along. A null message gives "Runtime Exception".
        super(ErrorSpecs.JAVA_RUNTIME_EXCEPTION, re.getMessage());
    }

    /**
     * Instantiates a new Java runtime exception with a specific error specification.
     * 
     * @param errorSpecs
     *            the specific error specification
     */
    public JavaRuntimeException(final ErrorSpecs errorSpecs) {
        // Public, unlike the base classes, so any caller may attach any specification, such as
        // SYSTEM_EXCEPTION (790).
        super(errorSpecs);
    }

    /**
     * Instantiates a new Java runtime exception with a specific error specification.
     * 
     * @param errorSpecs
     *            the specific error specification
     * @param message
     *            the exception message
     */
    public JavaRuntimeException(final ErrorSpecs errorSpecs, final String message) {
        super(errorSpecs, message);
    }

}
