package de.pellerio.mst.libs.accelerator.exception;

/**
 * The Class NotImplementedException is something like the ErrorException for yet
 * not implemented code parts regarding the accelerator interface.
 */
public class NotImplementedException extends RuntimeException
{
    /** synthetic serial version Id. */
    private static final long serialVersionUID = -287553622460170316L;

    /** the class name this exception was invoked by. */
    private final String _className;

    /** the method name this exception was invoked by. */
    private final String _methodName;

    /**
     * Instantiates a new not implemented exception.
     */
    public NotImplementedException()
    {
        // A fixed default message. The class and method names stay null, so their getters return
        // "".
        super("This method is currenty not implemented.");
        _className = null;
        _methodName = null;
    }

    /**
     * Instantiates a new not implemented exception.
     *
     * @param message_ the message to report
     */
    public NotImplementedException(final String message_)
    {
        // Message only; the name getters return empty strings.
        super(message_);
        _className = null;
        _methodName = null;
    }

    /**
     * Instantiates a new not implemented exception.
     *
     * @param message_ the message to report
     * @param className_ the class name
     */
    public NotImplementedException(final String message_, final String className_)
    {
        // Only the class name is known, so getFullClassName yields "Class." with a trailing dot.
        super(message_);
        _className = className_;
        _methodName = null;
    }

    /**
     * Instantiates a new not implemented exception.
     *
     * @param message_ the message to report
     * @param className_ the class name
     * @param methodName_ the method name
     */
    public NotImplementedException(final String message_, final String className_, final String methodName_)
    {
        // Both names are known; getFullClassName joins them with a dot.
        super(message_);
        _className = className_;
        _methodName = methodName_;
    }

    /**
     * Instantiates a new not implemented exception.
     *
     * @param cause_ the nominal exception
     */
    public NotImplementedException(final Throwable cause_)
    {
        // A fixed message is used instead of the cause's toString.
        super("This method is currently not implemented.", cause_);
        _className = null;
        _methodName = null;
    }

    /**
     * Instantiates a new not implemented exception.
     *
     * @param message_ the message
     * @param cause_ the nominal exception
     */
    public NotImplementedException(final String message_, final Throwable cause_)
    {
        super(message_, cause_);
        _className = null;
        // Message and cause only; the name getters return empty strings.
        _methodName = null;
    }

    /**
     * Gets the method name.
     *
     * @return the method name
     */
    public String getMethodName()
    {
        // Returns "" instead of null, so callers can concatenate without a check.
        return _methodName == null ? "" : _methodName;
    }

    /**
     * Gets the class name.
     *
     * @return the class name
     */
    public String getClassName()
    {
        // Returns "" instead of null, so callers can concatenate without a check.
        return _className == null ? "" : _className;
    }

    /**
     * Gets the full class name.
     *
     * @return the full class name in the style of class.method
     */
    public String getFullClassName()
    {
        // Examples: "A" and "b" give "A.b". Class only gives "A.", method only gives "b", and
        // neither gives "".
        return (_className == null ? "" : _className + '.') + (_methodName == null ? "" : _methodName);
    }

}
