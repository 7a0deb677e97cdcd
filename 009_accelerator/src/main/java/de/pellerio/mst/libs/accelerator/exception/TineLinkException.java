package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class TineLinkException may be thrown on inappropriate or
 * non-valid or non-exiting links to transinformation.
 */
public class TineLinkException extends TineException
{
    /** serial version UID. */
    public static final long serialVersionUID = 6399100205452236321L;

    /**
     * Instantiates a new link exception.
     *
     * @param error_ the error code causing the exception
     */
    public TineLinkException(final int error_)
    {
        // A TineException, so getErrorCode returns this code; the message stays null.
        super(error_);
    }

    /**
     * Instantiates a new link exception.
     *
     * @param message_ the message
     * @param error_ the error code causing the exception
     */
    public TineLinkException(final int error_, final String message_)
    {
        // The message is stored; the code is not added to its text.
        super(error_, message_);
    }

    /**
     * Instantiates a new link exception.
     *
     * @param error_ the error code causing the exception
     * @param cause_ the causing exception
     */
    public TineLinkException(final int error_, final Throwable cause_)
    {
        // The message comes from the cause's toString; the code is kept.
        super(error_, cause_);
    }

    /**
     * Instantiates a new link exception.
     *
     * @param error_ the error code causing the exception
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public TineLinkException(final int error_, final String message_, final Throwable cause_)
    {
        // The code, message and cause are all kept.
        super(error_, message_, cause_);
    }
}
