package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * Any user specific error. This allows to pass any kind of applicatio specific error code and error message.
 */
public class UserException extends DeviceServerException {

    private static final long serialVersionUID = -4106451051405661030L;

    /** The error code. */
    private final int errorCode;

    /**
     * Instantiates a new user exception with the component specific user error code given by
     * {@link ErrorSpecs#USER_EXCEPTION}. No error message will be passed.
     */
    public UserException() {
        // Uses key 799 with no message, so getMessage returns null. PredefinedException, by
        // contrast, always has default text.
        this.errorCode = ErrorSpecs.USER_EXCEPTION.getKey();
    }

    /**
     * Instantiates a new user exception with the component specific user error code given by
     * {@link ErrorSpecs#USER_EXCEPTION}.
     * 
     * @param message
     *            the exception message
     */
    public UserException(final String message) {
        super(message);
        this.errorCode = ErrorSpecs.USER_EXCEPTION.getKey();
    }

    /**
     * Instantiates a new user exception with an exception code without any message text.<br>
     * 
     * @param errorCode
     *            the error code
     */
    public UserException(final int errorCode) {
        // Any int is accepted, including values that match ErrorSpecs keys such as 741. The key
        // alone cannot tell a user error from a predefined one.
        this.errorCode = errorCode;
    }

    /**
     * Instantiates a new user exception with an exception code and a message text.<br>
     * 
     * @param errorCode
     *            the error code
     * @param errorMessage
     *            the error message
     */
    public UserException(final int errorCode, final String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions .DeviceServerException#getErrorKey()
     */
    @Override
    public int getErrorKey() {
        // There is no ErrorSpecs here, only the raw code given at construction.
        return this.errorCode;
    }

}
