package de.pellerio.mst.libs.accelerator.exception;

/** The class TineExceptions provides a nominal exception for nominal
 *  TINE error code exceptions.
 */
public class TineException extends Exception
{
    /** serial version UID. */
    public static final long serialVersionUID = 2455204066034123485L;

    /** a nominal error code, if available. */
    private final int _error;

    /**
     * Instantiates a new tine exception.
     *
     * @param error_ the error code caused the exception
     */
    public TineException(final int error_)
    {
        // Checked. No message is set; only the error code is kept.
        _error = error_;
    }

    /**
     * Instantiates a new tine exception.
     *
     * @param error_ the error code caused the exception
     * @param message_ the message
     */
    public TineException(final int error_, final String message_)
    {
        // The error code is kept apart from the message and is not added to its text.
        super(message_);
        _error = error_;
    }

    /**
     * Instantiates a new tine exception.
     *
     * @param error_ the error code caused the exception
     * @param cause_ the causing exception
     */
    public TineException(final int error_, final Throwable cause_)
    {
        // The message comes from the cause's toString; the code is kept separately.
        super(cause_);
        _error = error_;
    }

    /**
     * Instantiates a new tine exception.
     *
     * @param error_ the error code caused the exception
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public TineException(final int error_, final String message_, final Throwable cause_)
    {
        super(message_, cause_);
        // The code, message and cause are all kept.
        _error = error_;
    }

    /**
     * Gets the Tine error code.
     *
     * @return the error code causing the exception
     */
    public final int getErrorCode()
    {
        // Final, so subclasses report exactly the code passed to the constructor.
        return _error;
    }

}
