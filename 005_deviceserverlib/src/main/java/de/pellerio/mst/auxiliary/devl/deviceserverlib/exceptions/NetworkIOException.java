package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class NetworkIOException.
 */
public class NetworkIOException extends IOException {

    private static final long serialVersionUID = -5732276246630870572L;

    /**
     * Instantiates a new Network I/O exception.
     */
    public NetworkIOException() {
        // Carries key 711 with default text "Network I/O Error", and can still be caught as this
        // package's IOException.
        super(ErrorSpecs.NETWORK_IO_EXCEPTION);
    }

    /**
     * Instantiates a new Network I/O exception.
     * 
     * @param message
     *            the exception message
     */
    public NetworkIOException(final String message) {
        // A null message falls back to the default text.
        super(ErrorSpecs.NETWORK_IO_EXCEPTION, message);
    }

}
