package de.pellerio.mst.libs.accelerator.exception;

/**
 * The class EnumerationNotUsedException is a nominal exception thrown if
 * an enumeration is created or used within the program however it is not
 * be used or deactivated within the program.
 */
public class EnumerationNotUsedException extends RuntimeException
{
    /** synthetic serial version Id. */
    static final long serialVersionUID = 1092348905403504238L;

    /**
     * the enumeration which is the unknown value, that is not properly used or
     * accessible.
     */
    private final Enum<?> _enum;

    /** instantiates a new <code>EnumerationNotUsedException</code>. */
    public EnumerationNotUsedException()
    {
        // No message is set. getEnum falls back to EUnknown.UNKNOWN.
        _enum = null;
    }

    /**
     * instantiates a new <code>EnumerationNotUsedException</code>.
     *
     * @param enum_ the enumeration which is deactivated or not known
     */
    public EnumerationNotUsedException(final Enum<?> enum_)
    {
        // A null enum_ yields a message ending in "null", and getEnum still falls back to
        // EUnknown.UNKNOWN.
        super("Enumeration indeed exist but is not used - " + enum_);
        _enum = enum_;
    }

    /**
     * Instantiates a new enumeration not used exception.
     *
     * @param message_ the message
     */
    public EnumerationNotUsedException(final String message_)
    {
        super(message_);
        // The message-only form carries no enumeration.
        _enum = null;
    }

    /**
     * Instantiates a new enumeration not used exception.
     *
     * @param cause_ the causing exception
     */
    public EnumerationNotUsedException(final Throwable cause_)
    {
        super(cause_);
        // The message comes from the cause; no enumeration is kept.
        _enum = null;
    }

    /**
     * Instantiates a new enumeration not used exception.
     *
     * @param message_ the message
     * @param cause_ the causing exception
     */
    public EnumerationNotUsedException(final String message_, final Throwable cause_)
    {
        super(message_, cause_);
        // Message and cause are kept; no enumeration is kept.
        _enum = null;
    }

    /** embedded enumeration to be returned on failure using the container object. */
    public enum EUnknown {

        /** just an unknown object. */
        UNKNOWN;
    }

    /**
     * Gets a usage enumeration, which is not known to the program.
     *
     * @return if available the Enumeration, which is not used, otherwise an
     *         embedded EUnknown.UNKNOWN.
     */
    public Enum<?> getEnum()
    {
        // Never returns null, so callers can use the result without a null check.
        return _enum != null ? _enum : EUnknown.UNKNOWN;
    }
}
