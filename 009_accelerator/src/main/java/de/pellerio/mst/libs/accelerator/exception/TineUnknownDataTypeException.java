package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class TineUnknownDataTypeException is a nominal exception raised
 * on an unknown Tine data type.
 */
public class TineUnknownDataTypeException extends RuntimeException
{
    /** synthetic serial version ID. */
    public static final long serialVersionUID = 2455204066034123485L;

    /**
     * Instantiates a new tine unknown data type exception.
     */
    public TineUnknownDataTypeException()
    {
    }

    /**
     * Instantiates a new tine unknown data type exception.
     *
     * @param message_ the message
     */
    public TineUnknownDataTypeException(final String message_)
    {
        // Unchecked, and not a TineException, so handlers for TineException do not catch it.
        super(message_);
    }

    /**
     * Instantiates a new tine unknown data type exception.
     *
     * @param cause_ the cause of the exception
     */
    public TineUnknownDataTypeException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new tine unknown data type exception.
     *
     * @param message_ the message
     * @param cause_ the cause of the exception
     */
    public TineUnknownDataTypeException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately.
        super(message_, cause_);
    }
}
