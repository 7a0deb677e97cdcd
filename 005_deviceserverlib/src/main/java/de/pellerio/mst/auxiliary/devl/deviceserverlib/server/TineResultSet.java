package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.DeviceServerException;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions.JavaRuntimeException;

/**
 * Result of property access.
 */
public class TineResultSet {

	/** the error code */
	int returnCode = 0;         
	
	/** error message, to be displayed for the error code */
	String errorMessage = null;  
	
	
	/**
	 * Constructs a result set with an error code and a corresponding error message.
	 * 
	 * @param returnCode the error code
	 * @param errorMessage error message
	 */
	public TineResultSet(int returnCode, String errorMessage) {
		// A return code of 0 means success and any other value is an error; the message may be
		// null, and the caller then substitutes a text.
		this.returnCode = returnCode;
		this.errorMessage = errorMessage;
	}
	
	
	/**
	 * Constructs a result set with an error code, but without a specific error message.
	 * 
	 * @param returnCode the error code
	 */
	public TineResultSet(int returnCode) {
		// The message stays null.
		this.returnCode = returnCode;
	}
	
	
	/**
	 * Constructs a result set from the device server exception.
	 * 
	 * @param ex the exception
	 */
	public TineResultSet(DeviceServerException ex) {
		// The exception's error key is used directly as the TINE return code.
		this.returnCode = ex.getErrorKey();
		this.errorMessage = ex.getMessage();
	}
	
	
	/**
	 * Constructs a result set from a Java runtime exception.
	 * 
	 * @param ex the exception
	 */
	public TineResultSet(RuntimeException ex) {
		// The code and message come from the JavaRuntimeException wrapper, not from ex itself.
		this(new JavaRuntimeException(ex));
	}
	
	
	/**
	 * Constructs a result set with return code 0 (success) and no
	 * error message. 
	 */
	public TineResultSet() {
		// Same as the field default; the message stays null.
		this.returnCode = 0;
	}

	
	/**
	 * Returns the current error message.
	 * 
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}


	/**
	 * Return the current error code.
	 * 
	 * @return the returnCode
	 */
	public int getReturnCode() {
		return returnCode;
	}


	/**
	 * Sets the error message.
	 * 
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}


	/**
	 * Sets a error code.
	 * 
	 * @param returnCode the returnCode to set
	 */
	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}
	
	
	
}
