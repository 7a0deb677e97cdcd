package de.pellerio.mst.libs.accelerator.exception;

/*
 * NotInitializedException is thrown if a device object was not initialized yet.
 */
public class NotInitializedException extends IllegalArgumentException
{

    /** serial version UID. */
    public static final long serialVersionUID = 4829909234954139983L;

    /**
     * Instantiates a new not initialized exception.
     */
    public NotInitializedException()
    {
    }

    /**
     * Instantiates a new not initialized exception.
     *
     * @param message_ the message
     */
    public NotInitializedException(final String message_)
    {
        // Extends IllegalArgumentException, so handlers catching that type also catch this one.
        super(message_);
    }

    /**
     * Instantiates a new not initialized exception.
     *
     * @param cause_ the casing exception
     */
    public NotInitializedException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new not initialized exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public NotInitializedException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately.
        super(message_, cause_);
    }

}
