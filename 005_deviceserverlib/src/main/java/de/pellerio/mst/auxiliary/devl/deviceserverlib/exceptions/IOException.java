package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class IOException is a general I/O exception to indicate a problem on any I/O operation or within a
 * device/server operation that resolves from a problem underneath the {@link DeviceServer} level.
 */
public class IOException extends PredefinedException {

    private static final long serialVersionUID = -8708529763619539202L;

    /**
     * Instantiates a new IO exception.
     */
    public IOException() {
        // This is not java.io.IOException. A catch block for the JDK type will not catch it.
        super(ErrorSpecs.IO_EXCEPTION);
    }

    /**
     * Instantiates a new IO exception.
     * 
     * @param message
     *            the exception message
     */
    public IOException(final String message) {
        super(ErrorSpecs.IO_EXCEPTION, message);
    }

    /**
     * Instantiates a new IO exception with a specific error specification.
     * 
     * @param errorSpecs
     *            the specific error specification
     * @param message
     *            the exception message
     */
    IOException(final ErrorSpecs errorSpecs, final String message) {
        // Package-private, so only classes here, such as the file, network and hardware variants,
        // can pick keys 701, 711 or 721.
        super(errorSpecs, message);
    }

    /**
     * Instantiates a new IO exception with a specific error specification.
     * 
     * @param errorSpecs
     *            the specific error specification
     */
    IOException(final ErrorSpecs errorSpecs) {
        super(errorSpecs);
    }
}
