package de.pellerio.mst.libs.accelerator.exception;

/**
 * The Class InvalidKeyException is thrown on an invalid key.
 * Is this exception thrown it further defines the reason of some object.
 */
public class InvalidKeyException extends RuntimeException
{
    /** serial version UID. */
    public static final long serialVersionUID = 6320038958585810224L;

    /**
     * Instantiates a new invalid key exception.
     */
    public InvalidKeyException()
    {
    }

    /**
     * Instantiates a new invalid key exception.
     *
     * @param message_ the message
     */
    public InvalidKeyException(final String message_)
    {
        // Unchecked. EventServerDataExchange throws it for keys missing from its property file.
        super(message_);
    }

    /**
     * Instantiates a new invalid key exception.
     *
     * @param cause_ the causing exception
     */
    public InvalidKeyException(final Throwable cause_)
    {
        // With only a cause, the message is the cause's toString.
        super(cause_);
    }

    /**
     * Instantiates a new invalid key exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public InvalidKeyException(final String message_, final Throwable cause_)
    {
        // Message and cause are kept separately.
        super(message_, cause_);
    }

}
