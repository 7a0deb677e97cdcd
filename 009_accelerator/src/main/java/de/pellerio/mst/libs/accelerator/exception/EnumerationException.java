package de.pellerio.mst.libs.accelerator.exception;

import de.pellerio.mst.libs.accelerator.IEEnum;

/**
 * Checked exception that can carry the IEEnum involved. getData is null unless a data constructor
 * is used.
 */
public class EnumerationException extends Exception
{
    /** synthetic serial version Id. */
    public static final long serialVersionUID = 6344501023656093402L;

    /** the object causing the EnumerationException */
    protected IEEnum _data = null;

    /**
     * Instantiates a new EnumerationException.
     */
    public EnumerationException()
    {
    }

    /**
     * Instantiates a new EnumerationException.
     *
     * @param message_ the message
     */
    public EnumerationException(final String message_)
    {
        // No data object is attached, so getData returns null.
        super(message_);
    }

    /**
     * Instantiates a new EnumerationException.
     *
     * @param cause_ the causing exception
     */
    public EnumerationException(final Throwable cause_)
    {
        // The message is derived from the cause; no data is attached.
        super(cause_);
    }

    /**
     * Instantiates a new EnumerationException.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public EnumerationException(final String message_, final Throwable cause_)
    {
        super(message_, cause_);
    }

    /**
     * Instantiates a new EnumerationException.
     *
     * @param data_ the data object causing this event
     */
    public EnumerationException(final IEEnum data_)
    {
        // No message is set, so getMessage is null; only the data object is kept.
        _data = data_;
    }

    /**
     * Instantiates a new EnumerationException.
     *
     * @param message_ the message
     * @param data_ the data object causing this event
     */
    public EnumerationException(final IEEnum data_, final String message_)
    {
        // Example: "bad" with data printing as X gives "bad - data=X". Null data leaves the
        // message as given, and a null message_ shows as "null".
        super(message_ + (data_ != null ? " - data=" + data_.toString() : ""));
        _data = data_;
    }

    /**
     * Instantiates a new EnumerationException.
     *
     * @param data_ the data object causing this event
     * @param cause_ the causing exception
     */
    public EnumerationException(final IEEnum data_, final Throwable cause_)
    {
        // The message comes from the cause, and data_ is not added to it.
        super(cause_);
        _data = data_;
    }

    /**
     * Instantiates a new EnumerationException.
     * @param data_ the data object causing this event
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public EnumerationException(final IEEnum data_, final String message_, final Throwable cause_)
    {
        // Same message rule as the two-argument data constructor, plus the cause.
        super(message_ + (data_ != null ? " - data=" + data_.toString() : ""), cause_);
        _data = data_;
    }

    /**
     * Gets the object causing the exception.
     *
     * @return the data object
     */
    public IEEnum getData()
    {
        // Null whenever the exception was built without a data object.
        return _data;
    }
}
