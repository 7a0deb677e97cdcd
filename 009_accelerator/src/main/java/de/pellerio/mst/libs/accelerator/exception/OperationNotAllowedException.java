package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class OperationNotAllowedException is a nominal exception, which
 * will be throws in case of the bahavior of the according even or method does
 * not make sense.
 */
public class OperationNotAllowedException extends RuntimeException
{
    /** serial version UID. */
    static final long serialVersionUID = 65294912939600632L;

    /**
     * Instantiates a new operation not allowed exception.
     */
    public OperationNotAllowedException()
    {
        // Unchecked, with a fixed default message so getMessage is never null for this form.
        super("Operation is not allowed");
    }

    /**
     * Instantiates a new operation not allowed exception.
     *
     * @param message_ the message
     */
    public OperationNotAllowedException(final String message_)
    {
        // Uses the caller's message in place of the default.
        super(message_);
    }

    /**
     * Instantiates a new operation not allowed exception.
     *
     * @param cause_ the causing exception
     */
    public OperationNotAllowedException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new operation not allowed exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public OperationNotAllowedException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately.
        super(message_, cause_);
    }

}
