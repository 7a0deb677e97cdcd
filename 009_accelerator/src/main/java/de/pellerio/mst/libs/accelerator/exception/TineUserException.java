package de.pellerio.mst.libs.accelerator.exception;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.UserException;
import de.pellerio.mst.libs.accelerator.model.EErrorExt;
import de.pellerio.tine.definitions.TErrorList;

/**
 * A generic TINE specific exception which adds a meaning of the error key. This
 * class is based on the {@link UserException} class, which has a abstract TINE instantiation.
 * That is, the usage of the instantiation is synchronized to the returned values of
 * the TINE error key list. The functionality of the TINE specific exception has
 * to call directly.
 *
 */
public class TineUserException extends UserException {

	/**
	 * Unique class identifier for Java serialization.
	 */
	private static final long  serialVersionUID = 4194823598513591954L;

	/**
	 * Instantiates a new tine exception with the respective error string.
	 * 
	 * @param	error_: the TINE error definition
	 */
	public TineUserException(EErrorExt error_) {
		super(error_.getErrorCode(), error_.getError());
	}

	/**
	 * Instantiates a new tine exception with a respective string.
	 * 
	 * @param error_
	 *            TINE error code defined on the error list
	 * @param message_
	 *            the message, might be {@code null}
	 */
	public TineUserException(EErrorExt error_, String message_) {
		// A null or empty message adds nothing, so the text is just the error description;
		// otherwise it reads "<description>: <message>".
		super(error_.getErrorCode(), error_.getError() + (message_ == null || message_.isEmpty() ? "" : ": " + message_));
	}

	/**
	 * The number is always appended after ": ", e.g. value 5 gives "<description>: 5".
	 */
	public TineUserException(EErrorExt error_, int value_) {
		super(error_.getErrorCode(), error_.getError() + ": " + value_);
	}

	public TineUserException(EErrorExt error_, float value_) {
		super(error_.getErrorCode(), error_.getError() + ": " + value_);
	}

	/**
	 * Instantiates a new tine exception with the respective error string.
	 * 
	 * @param error_
	 *            the TINE error
	 */
	public TineUserException(int error_) {
		super(error_);
	}

	/**
	 * Instantiates a new tine exception with a respective string.
	 * 
	 * @param error_
	 *            TINE error code defined on the error list
	 * @param message_
	 *            the message, might be {@code null}
	 */
	public TineUserException(int error_, String message_) {
		// Unlike the EErrorExt forms, only the suffix becomes the message, so a non-empty message
		// is passed on with a leading ": ".
		super(error_, message_ == null || message_.isEmpty() ? "" : ": " + message_);
	}

	public TineUserException(int error_, int value_) {
		// No separator here: value 5 yields the message "5".
		super(error_, "" + value_);
	}

	public TineUserException(int error_, float value_) {
		super(error_, "" + value_);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// With a null message both the message and its " - " separator are left out, giving "TINE
		// failure: <description> (<key>)".
		final String message = (super.getMessage() == null ? "" : super.getMessage() + " - "); 
		return "TINE failure: " + message + TErrorList.getErrorString(super.getErrorKey()) + " ("
				+ super.getErrorKey() + ')';
	}
}
