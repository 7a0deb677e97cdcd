package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class TinePathException may be thrown on inappropriate or
 * non-valid or non-exiting tine devices.
 */
public class TinePathException extends TineException
{
    /** serial version UID. */
    public static final long serialVersionUID = 660200123996792523L;

    /**
     * Instantiates a new tine path exception.
     *
     * @param error_ the error code causing the exception
     */
    public TinePathException(final int error_)
    {
        // A TineException, so getErrorCode returns this code; the message stays null.
        super(error_);
    }

    /**
     * Instantiates a new tine path exception.
     *
     * @param message_ the message
     * @param error_ the error code causing the exception
     */
    public TinePathException(final int error_, final String message_)
    {
        // The message is stored; the code is not added to its text.
        super(error_, message_);
    }

    /**
     * Instantiates a new tine path exception.
     *
     * @param error_ the error code causing the exception
     * @param cause_ the cause of the exception
     */
    public TinePathException(final int error_, final Throwable cause_)
    {
        // The message comes from the cause's toString; the code is kept.
        super(error_, cause_);
    }

    /**
     * Instantiates a new tine path exception.
     *
     * @param error_ the error code causing the exception
     * @param message_ the message
     * @param cause_ the cause of the exception
     */
    public TinePathException(final int error_, final String message_, final Throwable cause_)
    {
        // The code, message and cause are all kept.
        super(error_, message_, cause_);
    }

}
