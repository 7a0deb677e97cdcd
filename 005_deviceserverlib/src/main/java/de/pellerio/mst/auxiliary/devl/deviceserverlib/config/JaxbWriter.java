package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Writer of XML files using the JAXB framework.
 * <P>
 * Class has to be annotated, as described in the JAXB user guide of Sun/Oracle.
 * </p>
 * 
 * 
 */
public class JaxbWriter<T> {

    /** The JABX context. */
    JAXBContext context = null;

    /** The document class. */
    Class documentClass = null;

    /**
     * Instantiates a new JABX writer.
     * 
     * @param documentClazz
     *            the document class object
     */
    public JaxbWriter(Class documentClazz) {
        // Only stores the class. The JAXB context is built on the first write, so construction
        // never throws JAXBException.
        this.documentClass = documentClazz;
    }

    /**
     * Initialize the JABX context.
     * 
     * @throws JAXBException
     *             if the context construction fails
     */
    private JAXBContext getContext() throws JAXBException {
        // The context is created once and reused for all later writes.
        if (context == null) {
            context = JAXBContext.newInstance(documentClass);
        }
        return context;
    }

    /**
     * Writes this document as XML into the given file.
     * 
     * @param document
     *            the class object
     * @param file
     *            The file to write the XML
     * @throws FileNotFoundException
     *             The file can not be opened for writing
     * @throws IOException
     *             the IO operation fails
     * @throws JAXBException
     *             conversion of the data object to XML failed
     * @see {@link JaxbWriter}
     * 
     */
    public void write(final T document, final File file) throws FileNotFoundException, JAXBException, IOException {
        // FileOutputStream creates or truncates the file before marshalling starts, so a failed
        // marshal leaves a partial file. The stream is closed by writeAndClose.
        writeAndClose(document, new FileOutputStream(file));
    }

    /**
     * Writes this document as XML into the given file name.
     * 
     * @param document
     *            the class object
     * @param fileName
     *            The file to write the XML
     * @throws FileNotFoundException
     *             The file can not be opened for writing
     * @throws IOException
     *             the IO operation fails
     * @throws JAXBException
     *             conversion of the data object to XML failed
     * @see {@link JaxbWriter}
     * 
     */
    public void write(final T document, final String fileName) throws FileNotFoundException, JAXBException, IOException {
        // A relative name resolves against the process working directory.
        write(document, new File(fileName));
    }

    /**
     * Writer the specified object to the stream and close the stream
     * 
     * @param document
     *            the document to write
     * @param out
     *            the output stream
     * @throws JAXBException
     *             conversion of the data object to XML failed
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    private void writeAndClose(final T document, final OutputStream out) throws JAXBException, IOException {
        // Marshalling finishes before close, so close flushes a complete document.
        try {
            write(document, out);
        } finally {
            out.close();
        }
    }

    /**
     * Writes this document as XML into the given stream.
     * 
     * @param document
     *            the class object
     * @param ous
     *            The stream to write the XML
     * @throws JAXBException
     *             conversion of the data object to XML failed
     * @throws IOException
     *             the IO operation fails
     * @see {@link JaxbWriter}
     * 
     */
    public void write(final T document, final OutputStream ous) throws JAXBException, IOException {
        // A fresh Marshaller is built on each call. The stream stays open for the caller to close.
        final Marshaller m = getContext().createMarshaller();
        // Produces indented, line-broken XML, so the written files can be read and edited by hand.
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        m.marshal(document, ous);
    }

}
