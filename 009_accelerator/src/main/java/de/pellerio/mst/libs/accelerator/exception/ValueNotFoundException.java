package de.pellerio.mst.libs.accelerator.exception;

/**
 * This is a general exception when an object cannot be found in the value container.
 *
 */
public class ValueNotFoundException extends RuntimeException {

	/**
	 * Unique ID for serializing this class.
	 */
	static final long serialVersionUID = 1250940299534579824L;

	/**
	 * Instantiates a new value not found exception.
	 */
	public ValueNotFoundException() {
	}
	
	/**
	 * Instantiates a new value not found exception.
	 *
	 * @param message_ the message
	 */
	public ValueNotFoundException(final String message_) {
		// Unchecked, since it extends RuntimeException, so callers need not declare it; every
		// constructor only forwards to the superclass.
		super(message_);
	}
	
	/**
	 * Instantiates a new value not found exception.
	 *
	 * @param cause_ the cause
	 */
	public ValueNotFoundException(final Throwable cause_) {
		super(cause_);
	}
	
	/**
	 * Instantiates a new value not found exception.
	 *
	 * @param message_ the message
	 * @param cause_ the cause
	 */
	public ValueNotFoundException(final String message_, final Throwable cause_) {
		super(message_, cause_);
	}
}
