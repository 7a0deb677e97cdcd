package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * Keys are grouped by range: 70x I/O, 73x parameters, 74x device, 76x runtime, 79x system and
 * user. Callers interpret errors by number, so keys must stay unique; nothing here checks that.
 */
public enum ErrorSpecs {
    /** The I/O error code. */
    IO_EXCEPTION(700, "I/O Exception"),

    /** The file I/O error code. */
    FILE_IO_EXCEPTION(701, "File I/O Error"),

    /** The network I/O error code. */
    NETWORK_IO_EXCEPTION(711, "Network I/O Error"),

    /** The hardware I/O error code. */
    HARDWARE_IO_EXCEPTION(721, "Hardware I/O Error"),

    /** The invalid parameter error. */
    INVALID_PARAMETER_EXCEPTION(730, "Invalid Parameter"),

    /** The invalid parameter name error. */
    INVALID_NAME_EXCEPTION(731, "Invalid Name"),

    /** The invalid parameter element index error. */
    INVALID_INDEX_EXCEPTION(732, "Invalid Index"),

    /** The invalid parameter value error. */
    INVALID_VALUE_EXCEPTION(733, "Invalid Value"),

    /** The invalid parameter error size error. */
    INVALID_SIZE_EXCEPTION(734, "Invalid Data Size"),

    /** The device exception. */
    DEVICE_EXCEPTION(740, "Device Exception"),

    /** The device error. */
    DEVICE_ERROR_EXCEPTION(741, "Device Error"),

    /** The device not ready exception. */
    DEVICE_NOT_READY_EXCEPTION(742, "Device Not Ready"),

    /** The device busy exception. */
    DEVICE_BUSY_EXCEPTION(743, "Device Busy"),

    /** The java runtime error. */
    JAVA_RUNTIME_EXCEPTION(760, "Runtime Exception"),

    /** The system error. */
    SYSTEM_EXCEPTION(790, "System Error"),

    /** The user-defined error. */
    USER_EXCEPTION(799, "User-Defined Exception");

    /** The error key. */
    private final int key;

    /** The default message of the error key. */
    private final String defaultMessage;

    /**
     * Instantiates an Error Specification. This defines a unique error code for a discrete error and a default text.
     * 
     * @param errorCode
     *            the unique error code
     * @param defaultErrorMessage
     *            the default text of the error
     */
    private ErrorSpecs(final int errorCode, final String defaultErrorMessage) {
        // Both values are fixed for each constant and never change after construction.
        this.key = errorCode;
        this.defaultMessage = defaultErrorMessage;
    }

    /**
     * Gets the unique error code of the error specifications.
     * 
     * @return the error code
     */
    public int getKey() {
        return this.key;
    }

    /**
     * Gets the default error text of the error specifications.
     * 
     * @return the default error text
     */
    public String getDefaultMessage() {
        return this.defaultMessage;
    }
}
