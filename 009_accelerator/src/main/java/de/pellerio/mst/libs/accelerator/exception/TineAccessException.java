package de.pellerio.mst.libs.accelerator.exception;

import de.pellerio.mst.libs.accelerator.model.EAccess;

/**
 * The class TineAccessException is a nominal exception raised
 * by an occurred access error returned by a Tine device.
 */
public class TineAccessException extends TineException
{
    /** serial version ID.*/
    public static final long serialVersionUID = 6060304120310566232L;

    /** the access value of a Tine device. */
    private final EAccess _access;

    /**
     * Instantiates a new tine access exception.
     *
     */
    public TineAccessException(final EAccess access_)
    {
        // The error code is always -1 here. A null access_ throws NullPointerException while the
        // message is built.
        super(-1, "A TineAccessException has been thrown: access=" + access_.toString());
        _access = access_;
    }

    /**
     * Instantiates a new tine access exception.
     *
     * @param message_ the message
     */
    public TineAccessException(final String message_, final EAccess access_)
    {
        // Example: "denied" with access printing as R gives "denied: access=R".
        super(-1, message_ + ": access=" + access_.toString());
        _access = access_;
    }

    /**
     * Instantiates a new tine access exception.
     *
     * @param cause_ the causing exception
     */
    public TineAccessException(final Throwable cause_, final EAccess access_)
    {
        // The cause goes into the message via toString, but it is not chained as the exception's
        // cause.
        super(-1, cause_ + ": access=" + access_.toString());
        _access = access_;
    }

    /**
     * Instantiates a new tine access exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public TineAccessException(final String message_, final Throwable cause_, final EAccess access_)
    {
        // The cause is chained here as well as the access value being added to the message.
        super(-1, message_ + ": access=" + access_.toString(), cause_);
        _access = access_;
    }

    /**
     * Gets the access value returned on exception.
     */
    public EAccess getAccess()
    {
        // The access value given at construction, as passed in.
        return _access;
    }
}
