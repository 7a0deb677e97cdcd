package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class AlreadyInListException is a subclass of RuntimeException.
 * Is this exception thrown it further defines the reason
 * of some object.
 */
public class AlreadyInListException extends RuntimeException
{
    /** serialVersionUID. */
    static final long serialVersionUID = 3640202570703451345L;

    /**
     * Instantiates a new this object is already in list.
     */
    public AlreadyInListException()
    {
    }

    /**
     * Instantiates a new already in list excpetion.
     *
     * @param message_ the message
     */
    public AlreadyInListException(final String message_)
    {
        // Unchecked, so callers need not declare it. The message is passed on unchanged.
        super(message_);
    }

    /**
     * Instantiates a new already in list excpetion.
     *
     * @param cause_ the cause
     */
    public AlreadyInListException(final Throwable cause_)
    {
        // With only a cause, RuntimeException takes the message from the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new already in list excpetion.
     *
     * @param message_ the message
     * @param cause_ the cause
     */
    public AlreadyInListException(final String message_, final Throwable cause_)
    {
        // Message and cause are stored independently; the message is not derived from the cause.
        super(message_, cause_);
    }

}
