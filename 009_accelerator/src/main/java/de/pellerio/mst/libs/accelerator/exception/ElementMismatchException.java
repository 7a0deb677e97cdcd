package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class the cares about the subclass of Exception. Is this exception
 * thrown it further defines the reason of some object.
 */
public class ElementMismatchException extends Exception
{
    /** declared synthetic serial version Id. */
    private static final long serialVersionUID = -5686718455716171003L;

    /** Default constructor */
    public ElementMismatchException()
    {
    }

    /**
     * Constructor using an exception message.
     *
     * @param message_
     *            the message of the exception type
     */
    public ElementMismatchException(final String message_)
    {
        // Checked exception, so callers must catch or declare it.
        super(message_);
    }

    /**
     * Constructor using a nominal exception.
     *
     * @param cause_
     *            the nominal exception
     */
    public ElementMismatchException(final Throwable cause_)
    {
        // With only a cause, the message comes from the cause's toString.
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
    public ElementMismatchException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately; neither overrides the other.
        super(message_, cause_);
    }

}
