package de.pellerio.mst.libs.accelerator.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration with the customized error codes and their error messages.
 */
public enum EErrorExt {

    /**
     * Codes run consecutively from 0x800 (2048) to 0x80D. They must stay unique, because the map
     * is keyed by code and a duplicate would replace the earlier constant.
     */
    VALUE_IS_NULL(0x800, "Delivered value is null"),
    INVALID_COLLECTION(0x801, "Collection of data values is invalid"),
    INVALID_DEVICE_NUMBER(0x802, "Device number is invalid"),
    TRANSMITTER_IS_NEAR_MODE(0x803, "Transmitter is in near mode"),
    UNUSED_VALUE(0x804, "Unused value"),
    ARRAY_LENGTH_INVALID(0x805, "Array length is invalid"),
    MISLEADING_VALUES(0x806, "Misleading values"),
    POINT_OF_DISCONTINUITY(0x807, "Point of discontinuity"),
    CODE_ERROR(0x808, "Code error"),
    INVALID_NUMBER(0x809, "Invalid number"),
    UNDEF_VALUE(0x80A, "Undefined value"),
    VALUE_NOT_SET(0x80B, "Value not set"),
    OPERATION_BUSY(0x80C, "Operation busy"),
    /**
     * This error code indicates that the data object which was sent by the server is not alive.
     */
    DEAD_VALUE(0x80D, "Provided data from the server is not alive");

    /**
     * The map is filled once in the static block; the shown code only reads it afterwards.
     */
    private static Map<Integer, EErrorExt> _mapError = new HashMap<Integer, EErrorExt>();
    private final int _errorCode;
    private final String _errorMessage;

    // Static initialization on building the map
    static {
        // The static block runs after all constants are constructed, so values() is complete. Enum
        // constructors cannot use this static map.
        for (EErrorExt error : values()) {
            _mapError.put(error.getErrorCode(), error);
        }
    }

    /**
     * Simple search function which finds the elements within the enumeration which have the given value.
     * 
     * @param key_
     *            Value of the enumeration to be found.
     * @return In case of getting an existing value it will be returned as enumeration element of type
     *         {@link EErrorExt}. If the value does not exist <code>null</code> will be returned.
     */
    public static EErrorExt getError(int key_) {
        if (_mapError.containsKey(key_)) {
            // The containsKey check makes an unknown code, e.g. 0x80E, return null.
            return _mapError.get(key_);
        }
        return null;
    }

    /**
     * Simple method which finds the elements within the enumeration which have the given value.
     * 
     * @param errorCode_
     *            Value of the enumeration to be found.
     * @return If the error code has been found it will return <code>true</code>. Otherwise it return
     *         <code>false</code> if the error code is not existing.
     */
    public static boolean isError(int errorCode_) {
        // This gives true exactly when getError would return a non-null value.
        return _mapError.containsKey(errorCode_);
    }

    /**
     * Enumeration is built up by providing two elements, the error code and then the error string.
     * 
     * @param errorCode_
     *            Error code which is given for this particular error.
     * @param errorMessage_
     *            String with the error message.
     */
    private EErrorExt(int errorCode_, String errorMessage_) {

        // Validation
        if (errorMessage_ == null) {
            // Every constant must have a non-empty message; a failure here stops the enum from
            // initializing.
            throw new NullPointerException("The error string value is null.");
        }
        if (errorMessage_.isEmpty() == true) {
            throw new IllegalArgumentException("The error string value is empty.");
        }

        _errorCode = errorCode_;
        _errorMessage = errorMessage_;
    }

    /**
     * Getting the error code to be assigned with this enumeration.
     * 
     * @return Returns the simple error code as an index.
     */
    public int getErrorCode() {
        return _errorCode;
    }

    /**
     * Getting the error message to be assigned with this enumeration.
     * 
     * @return Returns the simple error message.
     */
    public String getError() {
        return _errorMessage;
    }
}
