package de.pellerio.mst.libs.accelerator.exception;

import de.pellerio.mst.libs.accelerator.IEData;

/**
 * The class EnumerationNotFoundException is a nominal exception thrown if
 * a certain enumeration is unknown to the Application so that the Application cannot
 * continue its process.
 */
public class EnumerationNotFoundException extends EnumerationException
{
    /** synthetic serial version Id. */
    public static final long serialVersionUID = 6394910205043554136L;

    /**
     * Instantiates a new enumeration not found exception.
     */
    public EnumerationNotFoundException()
    {
    }

    /**
     * Instantiates a new enumeration not found exception.
     *
     * @param message_ the message
     */
    public EnumerationNotFoundException(final String message_)
    {
        // Checked, like its parent. No data object is attached, so getData returns null.
        super(message_);
    }

    /**
     * Instantiates a new enumeration not found exception.
     *
     * @param cause_ the causing exception
     */
    public EnumerationNotFoundException(final Throwable cause_)
    {
        // The message comes from the cause's toString; getData is null.
        super(cause_);
    }

    /**
     * Instantiates a new enumeration not found exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public EnumerationNotFoundException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept; getData is null.
        super(message_, cause_);
    }

    /**
     * Instantiates a new enumeration not found exception.
     *
     * @param data_ the data object causing this event
     */
    public EnumerationNotFoundException(final IEData data_)
    {
        // data_ is handed to the parent's data constructor, so getData returns it. The message
        // stays null.
        super(data_);
    }

    /**
     * Instantiates a new enumeration not found exception.
     *
     * @param message_ the message
     * @param data_ the data object causing this event
     */
    public EnumerationNotFoundException(final IEData data_, final String message_)
    {
        // The parent appends " - data=" and data_'s toString to the message when data_ is not
        // null.
        super(data_, message_);
    }

    /**
     * Instantiates a new enumeration not found exception.
     *
     * @param data_ the data object causing this event
     * @param cause_ the causing exception
     */
    public EnumerationNotFoundException(final IEData data_, final Throwable cause_)
    {
        // data_ is stored, and the message comes from the cause.
        super(data_, cause_);
    }

    /**
     * Instantiates a new enumeration not found exception.
     * @param data_ the data object causing this event
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public EnumerationNotFoundException(final IEData data_, final String message_, final Throwable cause_)
    {
        // Same message rule as the data-and-message form, with the cause attached.
        super(data_, message_, cause_);
    }
}
