package de.pellerio.mst.libs.ser.tclientlib;

import de.pellerio.mst.libs.ser.tclientlib.utils.TineStringUtils;
import de.pellerio.tine.client.TLink;

/**
 * Exception wrapping all possible native TINE exceptions thrown by javatine.jar
 * methods.
 * <p>
 * This exception should be used to wrap any exception thrown by javatine.jar such that client code
 * need not to deal with numerous different exception classes. The utility constructor
 * {@link #TineLinkException(TLinkAddress, Throwable)} can be used for all {@link Exception} classes
 * thrown by the TINE library.
 * </p>
 * <p>
 * The usual catch block should just look like <code>"catch(Exception e)"</code>
 * and return an instance of this exception in the throw statement.
 * </p>
 *
 */
public class TineLinkException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Mappings of error codes available without any {@link ITineAccessor}
     * or {@link TLink}
     */
    public enum ErrorMap {
        /**
         * Unknown array size.
         */
        UNKNOWN_ARRAY_SIZE(800, "Unknown Array Size"),

        /**
         * TINE runtime exceptions that do not provide a TINE error message.
         */
        TINE_RUNTIME_EXCEPTION(17, "Runtime Error in TINE");

        /**
         * Returned through getErrorCode(). 17 is also the code ATineReader and ATineWriter use
         * when they wrap TINE exceptions.
         */
        private final int code;
        private final String message;

        ErrorMap(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Stores a local instance of the error code.
     */
    private int errorCode = 0;

    /**
     * Reference to {@link TLinkAddress} instance of class where last error occurred.<br>
     * May be null if no reference was available during the construction of the
     * current {@link TineLinkException}.
     */
    private TLinkAddress linkAddress = null;

    /**
     * Initialize using address only. The error code is 0.
     *
     * @param linkAddress
     */
    public TineLinkException(TLinkAddress linkAddress) {
        // The code stays 0, the value ITineAccessor uses for no error, and the message is null.
        this.errorCode = 0;
        this.linkAddress = linkAddress;
    }

    /**
     * Initializes this Exception from information of a {@link TLink} and a {@link TLinkAddress} object.
     * <p>
     * This utility method fills the error message as well as the error code information from <code>link</code>.<br>
     * The client needs to provide also the address of the {@link TLinkAddress} instance which caused the error.
     * </p>
     * <p>
     * IMPORTANT: assignment of link address uses provided parameter and not the address of <code>link</code>.
     * </p>
     *
     * @param link        {@link TLink} instance where error occurred
     * @param linkAddress link address the link points to when the error occurred.
     */
    public TineLinkException(TLink link, TLinkAddress linkAddress) {
        // The link's message and status are captured now. Later link activity does not change this
        // exception.
        super(TineStringUtils.getInstance().removeTrailingZero(link.getLastError()));
        this.errorCode = link.getLinkStatus();
        this.linkAddress = linkAddress;
    }

    /**
     * Initializes this Exception from information of a {@link ITineAccessor} object.
     * <p>
     * This utility method fills error message information as well as the error code and link address stored in <code>accessor</code>.
     * </p>
     *
     * @param accessor {@link ATineWriter} or {@link ATineReader} instance where the error occurred
     */
    public TineLinkException(ITineAccessor accessor) {
        // A snapshot of the accessor's state. ATineReader fields may change afterwards from the
        // callback thread.
        super(accessor.getErrorMessage());
        this.errorCode = accessor.getLinkStatus();
        this.linkAddress = accessor.getLinkAddress();
    }

    /**
     * Constructs a <code>TineLinkException</code> for <code>linkAddress</code> with the given error code.
     *
     * @param linkAddress TINE device address
     * @param errorCode   TINE error code. Must be != 0
     * @param message     custom message describing the constructed error
     */
    public TineLinkException(int errorCode, String message) {
        this(null, errorCode, message);
    }

    public TineLinkException(Throwable cause) {
        this((TLinkAddress) null, cause);
    }

    public TineLinkException(TLinkAddress linkAddress, int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.linkAddress = linkAddress;
    }

    /**
     * Constructs a <code>TineLinkException</code> for <code>linkAddress</code> with the given error code.
     *
     * @param linkAddress TINE device address
     * @param errorCode   TINE error code. Must be != 0
     * @param message     custom message describing the constructed error
     * @param cause       wrapped exception
     */
    public TineLinkException(TLinkAddress linkAddress, int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.linkAddress = linkAddress;
    }

    /**
     * @param linkAddress TINE device address
     * @param errorCode   predefined error code stored as {@link ErrorMap}
     * @param cause       underlying/wrapped exception
     */
    public TineLinkException(TLinkAddress linkAddress, ErrorMap errorCode, Throwable cause) {
        super(errorCode.getMessage(), cause);
        this.errorCode = errorCode.getCode();
        this.linkAddress = linkAddress;
    }

    /**
     * @param linkAddress TINE device address
     * @param errorCode   predefined error code stored as {@link ErrorMap}
     */
    public TineLinkException(TLinkAddress linkAddress, ErrorMap errorCode) {
        super(errorCode.getMessage());
        this.errorCode = errorCode.getCode();
        this.linkAddress = linkAddress;
    }

    /**
     * @param linkAddress TINE device address
     * @param cause       runtime exception during a TINE call
     */
    public TineLinkException(TLinkAddress linkAddress, Throwable cause) {
        // Uses code 17 and "Runtime Error in TINE". The cause's own message is not used as the
        // message.
        this(linkAddress, ErrorMap.TINE_RUNTIME_EXCEPTION, cause);
    }

    /**
     * Accesses error code.
     *
     * @return stored error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Accesses the TINE address of the {@link TineLinkException} instance.
     *
     * @return address of the TINE property caused the exception to be thrown. May be <code>null</code>.
     */
    public TLinkAddress getLinkAddress() {
        // Null when a constructor received a null address; none of them reject null.
        return linkAddress;
    }
}
