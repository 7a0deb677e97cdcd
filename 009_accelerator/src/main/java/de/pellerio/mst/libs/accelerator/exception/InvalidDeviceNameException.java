package de.pellerio.mst.libs.accelerator.exception;

/**
 * The Class InvalidDeviceNameException is thrown when the device name given
 * does not correspond to the correct format of a device name representation.
 */
public class InvalidDeviceNameException extends RuntimeException
{
    /** synthetic serial version Id. */
    public static final long serialVersionUID = 4103859591924958130L;

    /**
     * Instantiates a new invalid device name exception.
     */
    public InvalidDeviceNameException()
    {
    }

    /**
     * Instantiates a new invalid device name exception.
     *
     * @param message_ the message
     */
    public InvalidDeviceNameException(final String message_)
    {
        // Unchecked, for device names in the wrong format.
        super(message_);
    }

    /**
     * Instantiates a new invalid device name exception.
     *
     * @param cause_ the causing exception
     */
    public InvalidDeviceNameException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new invalid device name exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public InvalidDeviceNameException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately.
        super(message_, cause_);
    }

}
