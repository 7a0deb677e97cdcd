package de.pellerio.mst.libs.accelerator.exception;

/**
 * The Class ObserverableException may be thrown by any class implementing the
 * Obserable interface or else.
 */
public class ObserverableException extends IllegalArgumentException
{
    /** Synthetic serial version Id. */
    public static final long serialVersionUID = -484541200344523693L;

    /**
     * Instantiates a new observerable exception.
     */
    public ObserverableException()
    {
    }

    /**
     * Instantiates a new observerable exception.
     *
     * @param message_ the message
     */
    public ObserverableException(final String message_)
    {
        // Extends IllegalArgumentException, so handlers catching that type also catch this one.
        super(message_);
    }

    /**
     * Instantiates a new observerable exception.
     *
     * @param cause_ the causing exception
     */
    public ObserverableException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new observerable exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public ObserverableException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately.
        super(message_, cause_);
    }

}
