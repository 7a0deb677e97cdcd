package de.pellerio.mst.libs.accelerator.exception;

/**
 * The Class IllegalChannelException may be thrown by any class that is trying to
 * access an illegal channel.
 */
public final class IllegalChannelException extends Exception
{
    /** synthetic serial version Id. */
    public static final long serialVersionUID = 3421059591934863439L;

    /** the channel value. */
    private int _channel;

    /**
     * Instantiates a new illegal channel exception.
     *
     * @param channel_ the channel
     */
    public IllegalChannelException(final int channel_)
    {
        // No message is set; only the channel number is kept.
        _channel = channel_;
    }

    /**
     * Instantiates a new illegal channel exception.
     *
     * @param channel_ the channel
     * @param message_ the message of the exception
     */
    public IllegalChannelException(final int channel_, final String message_)
    {
        // The message is stored; the channel is kept separately and is not added to the text.
        super(message_);

        _channel = channel_;
    }

    /**
     * Instantiates a new illegal channel exception.
     *
     * @param channel_ the channel
     * @param cause_ the exception causing this exception
     */
    public IllegalChannelException(final int channel_, final Throwable cause_)
    {
        // The message comes from the cause; the channel is still kept.
        super(cause_);

        _channel = channel_;
    }

    /**
     * Instantiates a new illegal channel exception.
     *
     * @param channel_ the channel
     * @param message_ the message of the exception
     * @param cause_ the exception causing this exception
     */
    public IllegalChannelException(final int channel_, final String message_, final Throwable cause_)
    {
        // Channel, message and cause are all kept.
        super(message_, cause_);
        _channel = channel_;
    }

    /**
     * Gets the channel.
     *
     * @return the channel
     */
    public int getChannel()
    {
        // Returns the channel given at construction; the field is assigned only in constructors.
        return _channel;
    }

}
