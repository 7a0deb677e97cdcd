package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class PredefinedException. Represents any kind of exception to indicate details of a problem on any operation.
 */
public abstract class PredefinedException extends DeviceServerException {

    private static final long serialVersionUID = -7001416944503918728L;

    /** The error specs. */
    private final ErrorSpecs errorSpecs;

    /**
     * Instantiates a new predefined exception with the default message of the error specification.
     * 
     * @param errorSpecs
     *            the specific error specification
     */
    PredefinedException(final ErrorSpecs errorSpecs) {
        // errorSpecs must be non-null, or getDefaultMessage fails before the field is set.
        super(errorSpecs.getDefaultMessage());
        this.errorSpecs = errorSpecs;
    }

    /**
     * Instantiates a new predefined exception. If the message is not defined, the defined default message will be
     * used.
     * 
     * @param errorSpecs
     *            the specific error specification
     * @param message
     *            the exception message
     */
    PredefinedException(final ErrorSpecs errorSpecs, final String message) {
        // Only null triggers the default text. Any other message, even a blank one, is kept as
        // given.
        super(message == null ? errorSpecs.getDefaultMessage() : message);
        this.errorSpecs = errorSpecs;
    }

    /**
     * Gets the error specifications.
     * 
     * @return the error specs
     */
    public ErrorSpecs getErrorSpecs() {
        return this.errorSpecs;
    }

    /**
     * Gets the component specific error key to simplify error interpretation.
     * 
     * @return the key
     */
    @Override
    public int getErrorKey() {
        // The key always comes from the stored specification, so it cannot disagree with
        // getErrorSpecs.
        return getErrorSpecs().getKey();
    }

}
