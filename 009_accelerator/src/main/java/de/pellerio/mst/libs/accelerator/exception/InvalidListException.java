package de.pellerio.mst.libs.accelerator.exception;

/**
 * The Class InvalidListException is used for list with invalid
 * length or list with attached multiple containing lists.
 */
public class InvalidListException extends RuntimeException
{
    /** synthetic serial version Id. */
    public static final long serialVersionUID = 4226095043051236075L;

    /**
     * Instantiates a new invalid list exception.
     */
    public InvalidListException()
    {
    }

    /**
     * Instantiates a new invalid list exception.
     *
     * @param message_ the message
     */
    public InvalidListException(final String message_)
    {
        // Unchecked, for lists of invalid length or nesting.
        super(message_);
    }

    /**
     * Instantiates a new invalid list exception.
     *
     * @param cause_ the casing exception
     */
    public InvalidListException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new invalid list exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public InvalidListException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately.
        super(message_, cause_);
    }
}
