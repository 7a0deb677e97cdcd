package de.pellerio.mst.libs.accelerator.exception;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.UserException;
import de.pellerio.tine.definitions.TErrorList;

/**
 * A UserException whose toString adds the TINE error text and key.
 */
public class IllegalTinePropertyException
    extends UserException
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 5220113000006042982L;

    /**
     * Instantiates a new illegal TINE property exception.
     */
    public IllegalTinePropertyException()
    {
    }

    /**
     * Instantiates a new illegal TINE property exception.
     */
    public IllegalTinePropertyException(final String message_)
    {
        // Message only; the error key is whatever UserException sets by default.
        super(message_);
    }

    /**
     * Instantiates a new illegal TINE property exception.
     */
    public IllegalTinePropertyException(final int errorCode_)
    {
        // Code only; toString resolves the code's text through TErrorList.
        super(errorCode_);
    }

    /**
     * Instantiates a new illegal TINE property exception.
     */
    public IllegalTinePropertyException(final int errorCode_, final String errorMessage_)
    {
        // Code and message are both passed to UserException.
        super(errorCode_, errorMessage_);
    }

    /**
     * Returns the string representation of this <code>IllegalTinePropertyException</code>.
     *
     * @return the string representation of this <code>IllegalTinePropertyException</code>
     */
    @Override
    public String toString()
    {
        // A null message is omitted instead of printing "null".
        final String message = super.getMessage() == null ? "" : super.getMessage() + " - ";
        // Shows the message, then the error text, then the numeric key in brackets.
        return "illegal TINE property: " + message + TErrorList.getErrorString(super.getErrorKey()) + " (" + super.getErrorKey() + ')';
    }
}
