package de.pellerio.mst.libs.accelerator.exception;

/**
 * The Class IdleTimeExceededException may be thrown by any operation controlled
 * by somebody that is called more frequently than allowed by the time of idle.
 */
public class IdleTimeExceededException extends RuntimeException
{
    /** synthetic serial version Id. */
    public static final long serialVersionUID = 1340703220618875795L;

    /**
     * Instantiates a new idle time exceeded exception.
     */
    public IdleTimeExceededException()
    {
    }

    /**
     * Instantiates a new idle time exceeded exception.
     *
     * @param message_ the message
     */
    public IdleTimeExceededException(final String message_)
    {
        // Unchecked, so callers need not declare it.
        super(message_);
    }

    /**
     * Instantiates a new idle time exceeded exception.
     *
     * @param cause_ the causing exception
     */
    public IdleTimeExceededException(final Throwable cause_)
    {
        // With only a cause, the message is taken from the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new idle time exceeded exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public IdleTimeExceededException(final String message_, final Throwable cause_)
    {
        // Message and cause are stored independently.
        super(message_, cause_);
    }

}
