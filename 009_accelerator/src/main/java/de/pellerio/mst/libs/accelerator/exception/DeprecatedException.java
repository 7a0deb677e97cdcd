package de.pellerio.mst.libs.accelerator.exception;

/**
 * Unchecked. Every message carries "class/method is deprecated", prefixed by the class name when
 * one is given.
 */
public class DeprecatedException
    extends RuntimeException
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2320005129440723056L;

    /**
     * String representation of the exception
     */
    private static final String STR_DEPRECATED = "class/method is deprecated";

    /**
     * Instantiates a new deprecated exception.
     *
     */
    public DeprecatedException(final String clazz_)
    {
        // checkClazz is static because the message must be built before super runs, when no
        // instance state exists yet.
        super(checkClazz(clazz_));
    }

    /**
     * Instantiates a new deprecated exception.
     *
     * @param message_
     *            the exception's message
     */
    public DeprecatedException(final String clazz_, final String message_)
    {
        // The message follows the deprecation text; a null message_ appears as "null".
        super(checkClazz(clazz_, message_));
    }

    /**
     * Instantiates a new deprecated exception.
     *
     */
    public DeprecatedException(final String clazz_, final Throwable cause_)
    {
        // The cause is attached but does not change the message text.
        super(checkClazz(clazz_), cause_);
    }

    /**
     * Instantiates a new deprecated exception.
     *
     * @param message_
     *            the exception's message
     * @param cause_
     *            the original exception
     */
    public DeprecatedException(final String clazz_, final String message_, final Throwable cause_)
    {
        super(checkClazz(clazz_, message_), cause_);
    }

    /**
     * Method checking the class name parameter for null.
     *
     */
    private static String checkClazz(final String clazz_)
    {
        // Example: "Foo" gives "Foo - class/method is deprecated". Null gives only the constant
        // text.
        return clazz_ != null ? clazz_ + " - " + DeprecatedException.STR_DEPRECATED : STR_DEPRECATED;
    }

    /**
     * Method checking the class name parameter for null.
     *
     */
    private static String checkClazz(final String clazz_, final String message_)
    {
        // Example: "Foo" and "gone" give "Foo - class/method is deprecated - gone".
        return clazz_ != null
            ? clazz_ + " - " + DeprecatedException.STR_DEPRECATED + " - " + message_
            : "class/method is deprecated - " + message_;
    }
}
