package de.pellerio.mst.auxiliary.devl.deviceserverlib.exceptions;

/**
 * The Class FileIOException.
 */
public class FileIOException extends IOException {

    private static final long serialVersionUID = -2777443169549585959L;

    /**
     * Instantiates a new File I/O exception.
     */
    public FileIOException() {
        // Carries key 701, default "File I/O Error". It is this package's IOException, not
        // java.io.IOException.
        super(ErrorSpecs.FILE_IO_EXCEPTION);
    }

    /**
     * Instantiates a new File I/O exception.
     * 
     * @param message
     *            the exception message
     */
    public FileIOException(final String message) {
        // A null message falls back to "File I/O Error".
        super(ErrorSpecs.FILE_IO_EXCEPTION, message);
    }
}
