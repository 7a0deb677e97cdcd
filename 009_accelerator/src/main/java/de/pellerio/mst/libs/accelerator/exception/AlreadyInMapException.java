package de.pellerio.mst.libs.accelerator.exception;

/*
 * The class AlreadyInMapException is a subclass of RuntimeException.
 * Is this exception thrown it further defines the reason
 * of some object.
 */
public final class AlreadyInMapException extends RuntimeException
{
    /** synthetic serial version Id. */
    static final long serialVersionUID = 1255900534690431643L;

    /**
     * Instantiates a new AlreadyInMapException.
     */
    public AlreadyInMapException()
    {
    }

    /**
     * Instantiates a new AlreadyInMapException.
     *
     * @param message_ the message of the exception
     */
    public AlreadyInMapException(final String message_)
    {
        // Unchecked; the given message becomes getMessage as is.
        super(message_);
    }

    /**
     * Instantiates a new AlreadyInMapException.
     *
     * @param cause_ the exception of the nominal exception
     */
    public AlreadyInMapException(final Throwable cause_)
    {
        // Without a message, the cause's toString serves as the message, or null when the cause is
        // null.
        super(cause_);
    }

    /**
     * Instantiates a new AlreadyInMapException.
     *
     * @param message_ the message of the exception
     * @param cause_ the exception of the nominal exception
     */
    public AlreadyInMapException(final String message_, final Throwable cause_)
    {
        // Keeps both the explicit message and the cause, so the chain shows the origin.
        super(message_, cause_);
    }

}
