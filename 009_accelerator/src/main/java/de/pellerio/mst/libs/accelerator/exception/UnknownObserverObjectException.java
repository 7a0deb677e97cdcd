package de.pellerio.mst.libs.accelerator.exception;

/**
 * An observer is unknown. Hence, the update command cannot be assigned onto the respective device.
 *
 */
public class UnknownObserverObjectException extends ObserverableException {

	/**
	 * Unique class identifier for Java serialization.
	 */
	static final long serialVersionUID = 5211069582935203443L;
	
	/**
	 * Instantiates a new unknown observer object exception.
	 */
	public UnknownObserverObjectException() {
	}
	
	/**
	 * Instantiates a new unknown observer object exception.
	 *
	 * @param message_ the message
	 */
	public UnknownObserverObjectException(final String message_) {
		// All constructors only forward to ObserverableException; this type adds no state, and
		// catching it by type singles out the unknown-observer case.
		super(message_);
	}
	
	/**
	 * Instantiates a new unknown observer object exception.
	 *
	 * @param cause_ the cause
	 */
	public UnknownObserverObjectException(final Throwable cause_) {
		super(cause_);
	}
	
	/**
	 * Instantiates a new unknown observer object exception.
	 *
	 * @param message_ the message
	 * @param cause_ the cause
	 */
	public UnknownObserverObjectException(final String message_, final Throwable cause_) {
		super(message_, cause_);
	}
}
