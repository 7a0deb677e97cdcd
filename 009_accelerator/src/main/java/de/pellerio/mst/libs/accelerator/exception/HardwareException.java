package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class the cares about being a subclass of Exception. Is this exception
 * thrown it further defines the reason of some object.
 */
public class HardwareException extends Exception
{
    /** serialVersionUID. */
    static final long serialVersionUID = 125060539210010953L;

    /** Default constructor */
    public HardwareException()
    {
    }

    /**
     * Constructor using an exception message.
     *
     * @param message_
     *            the message of the exception type
     */
    public HardwareException(final String message_)
    {
        // Checked, so hardware failures must be handled or declared.
        super(message_);
    }

    /**
     * Constructor using a nominal exception.
     *
     * @param cause_
     *            the nominal exception
     */
    public HardwareException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Constructor using an exception message as well as a nominal exception.
     *
     * @param message_
     *            the message of the exception type
     * @param cause_
     *            the nominal exception
     */
    public HardwareException(final String message_, final Throwable cause_)
    {
        // Keeps both the message and the originating cause.
        super(message_, cause_);
    }

}
