package de.pellerio.mst.libs.accelerator.exception;

import de.pellerio.mst.libs.accelerator.IEEnum;

/**
 * The class MissingEnumerationException is a nominal exception thrown if
 * an enumeration is accessed by the application but the application is not able
 * to continue its process.
 */
public class MissingEnumerationException extends EnumerationException
{
    /** synthetic serial version Id. */
    static final long serialVersionUID = 3940064943202346069L;

    /**
     * Instantiates a new missing enumeration exception.
     */
    public MissingEnumerationException()
    {
    }

    /**
     * Instantiates a new missing enumeration exception.
     *
     * @param message_ the message
     */
    public MissingEnumerationException(final String message_)
    {
        // Checked, like its parent. No data object is attached, so getData returns null.
        super(message_);
    }

    /**
     * Instantiates a new missing enumeration exception.
     *
     * @param cause_ the causing exception
     */
    public MissingEnumerationException(final Throwable cause_)
    {
        // The message comes from the cause's toString; getData is null.
        super(cause_);
    }

    /**
     * Instantiates a new missing enumeration exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public MissingEnumerationException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept; getData is null.
        super(message_, cause_);
    }

    /**
     * Instantiates a new missing enumeration exception.
     *
     * @param data_ the data object causing this event
     */
    public MissingEnumerationException(final IEEnum data_)
    {
        // data_ is stored by the parent, so getData returns it. The message stays null.
        super(data_);
    }

    /**
     * Instantiates a new missing enumeration exception.
     *
     * @param message_ the message
     * @param data_ the data object causing this event
     */
    public MissingEnumerationException(final IEEnum data_, final String message_)
    {
        // The parent appends " - data=" and data_'s toString to the message when data_ is not
        // null.
        super(data_, message_);
    }

    /**
     * Instantiates a new missing enumeration exception.
     *
     * @param data_ the data object causing this event
     * @param cause_ the causing exception
     */
    public MissingEnumerationException(final IEEnum data_, final Throwable cause_)
    {
        // data_ is stored, and the message comes from the cause.
        super(data_, cause_);
    }

    /**
     * Instantiates a new missing enumeration exception.
     * @param data_ the data object causing this event
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public MissingEnumerationException(final IEEnum data_, final String message_, final Throwable cause_)
    {
        // Same message rule as the data-and-message form, with the cause attached.
        super(data_, message_, cause_);
    }
}
