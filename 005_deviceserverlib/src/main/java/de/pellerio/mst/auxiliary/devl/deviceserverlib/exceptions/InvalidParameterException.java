package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class InvalidParameterException.<br>
 * This defines the parameter error category. It is used for all kind problems that resolve from using invalid
 * parameters to access an interface/device. The specific sub-classes indicate the kind of problem, such as invalid
 * name, invalid index etc.
 * <p>
 * Whenever possible, the problem should be handled directly on the specific client level. In other words, the input
 * parameters should be checked for validity before being passed to the server. In such case, only the almost avoidable
 * error category indicates the problem. This makes problem interpretation easier if the user does not find the problem.
 * </p>
 */
public class InvalidParameterException extends PredefinedException {

    private static final long serialVersionUID = 5031977363453866870L;

    /**
     * Instantiates a new invalid parameter exception.
     */
    public InvalidParameterException() {
        // Key 730 is the generic parameter category. Subclasses pass 731 to 734 through the
        // protected constructors and stay catchable as this type.
        super(ErrorSpecs.INVALID_PARAMETER_EXCEPTION);
    }

    /**
     * Instantiates a new invalid parameter exception.
     * 
     * @param message
     *            the exception message
     */
    public InvalidParameterException(final String message) {
        super(ErrorSpecs.INVALID_PARAMETER_EXCEPTION, message);
    }

    /**
     * Instantiates a new invalid parameter exception with a specific error specification.
     * 
     * @param errorCode
     *            the unique error specifications
     */
    protected InvalidParameterException(final ErrorSpecs errorCode) {
        // Protected, so any subclass, including one outside this package, may choose its
        // specification.
        super(errorCode);
    }

    /**
     * Instantiates a new invalid parameter exception with a specific error specification.
     * 
     * @param errorCode
     *            the unique error specifications
     * @param message
     *            the error message
     */
    protected InvalidParameterException(final ErrorSpecs errorCode, final String message) {
        // A null message falls back to the default text of the given specification.
        super(errorCode, message);
    }

}
