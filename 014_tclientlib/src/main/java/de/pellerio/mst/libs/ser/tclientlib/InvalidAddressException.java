package de.pellerio.mst.libs.ser.tclientlib;

/**
 * Exception to indicate an invalid TINE address given in the object creation.
 *
 */
public class InvalidAddressException extends Exception {

    private static final long serialVersionUID = -2275627314608222594L;

    /**
     * Thrown by TLinkAddress.createValidated() when isValidTinePath() rejects the path.
     */
    public InvalidAddressException() {
        super("Invalid TINE address");
    }
}
