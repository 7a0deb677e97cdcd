package de.pellerio.mst.libs.accelerator.exception;

/**
 * This is a general exception method for notifying to the controller layer that a command has
 * a wrong value. For example, the hardware or the TINE hardware improve this value.
 *
 */
public final class ValueNotSetException extends Exception {

	/**
	 * Unique ID for serializing this class.
	 */
	static final long serialVersionUID = 3205949843412593014L;
	
	/**
	 * Stores the current value which has to be exchanged.
	 */
	private final Number _currentValue;
	
	/**
	 * Instantiates a new current value not set exception.
	 */
	public ValueNotSetException() {
		// The message and the current value both stay null in this form.
		_currentValue = null;
	}
	
	/**
	 * Instantiates a new current value not set exception.
	 *
	 * @param currentValue_ the value of the current state of the hardware
	 */
	public ValueNotSetException(final Number currentValue_) {
		// The value is concatenated into the message, so a null value reads "The current value was
		// not set: null".
		super("The current value was not set: " + currentValue_);
		
		_currentValue = currentValue_;
	}
	
	/**
	 * Instantiates a new current value not set exception.
	 *
	 * @param message_ the message
	 * @param currentValue_ the value of the current state of the hardware
	 */
	public ValueNotSetException(final String message_, final Number currentValue_) {
		super(message_);
		
		_currentValue = currentValue_;
	}
	
	/**
	 * Instantiates a new current value not set exception.
	 *
	 * @param cause_ the cause
	 * @param currentValue_ the value of the current state of the hardware
	 */
	public ValueNotSetException(final Throwable cause_, final Number currentValue_) {
		// With only a cause, Throwable derives the message from the cause's toString.
		super(cause_);
		
		_currentValue = currentValue_;
	}
	
	/**
	 * Instantiates a new current value not set exception.
	 *
	 * @param message_ the message
	 * @param cause_ the cause
	 * @param currentValue_ the value of the current state of the hardware
	 */
	public ValueNotSetException(final String message_, final Throwable cause_, final Number currentValue_) {
		super(message_, cause_);
		
		_currentValue = currentValue_;
	}
	
	/**
	 * Gets the current value.
	 *
	 * @return the current value
	 */
	public Number getCurrentValue() {
		// May be null; check it before unboxing.
		return _currentValue;
	}
}
