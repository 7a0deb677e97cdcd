package de.pellerio.mst.libs.accelerator.exception;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.UserException;
import de.pellerio.mst.libs.accelerator.model.EErrorExt;
import de.pellerio.tine.definitions.TErrorList;

/**
 * The class extends the user exception to a more specific propriety version.
 */
public class GeneralUserException extends UserException
{
    /** declared synthetic serial version Id. */
    private static final long serialVersionUID = 3245054596256234617L;

    /**
     * Constructor using an error code.
     *
     */
    public GeneralUserException(final EErrorExt error_)
    {
        // The error code comes from the enumeration; a null error_ throws NullPointerException
        // here.
        super(error_.getErrorCode());
    }

    /**
     * Constructor using an error code and an additional message.
     *
     */
    public GeneralUserException(final EErrorExt error_, final String message_)
    {
        // Example: error text "X" and message "detail" give "X: detail". A null or empty message
        // gives just "X".
        super(error_.getErrorCode(), error_.getError() + ( message_ == null || message_.isEmpty() ? "" : ": " + message_));
    }

    /**
     * Returns the string representation of this <code>GeneralUserException</code>.
     *
     * @return the string representation of this <code>GeneralUserException</code>
     */
    @Override
    public String toString()
    {
        // A null message is left out instead of printing "null".
        final String message = super.getMessage() == null ? "" : super.getMessage() + " - ";
        // The error key appears both as text from TErrorList and as the raw number in brackets.
        return "general failure: " + message + TErrorList.getErrorString(super.getErrorKey()) + " (" + super.getErrorKey() +')';
    }
}
