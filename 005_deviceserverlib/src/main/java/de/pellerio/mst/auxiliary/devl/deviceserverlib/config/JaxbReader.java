package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Read an XML file from disk, and convert it to an instance of specified class object.
 * 
 * The class has to be annotated, as described in the JAXB user guide of Sun/Oracle.
 * 
 * 
 */
public abstract class JaxbReader<T> {

    /** The JABX context. */
    JAXBContext context = null;

    /** The result class. */
    Class resultClass = null;

    /**
     * Instantiates a new JABX reader.
     * 
     * @param clazz
     *            the result class
     */
    public JaxbReader(Class clazz) {
        // Only stores the class. The JAXB context is built on the first read, so construction
        // never throws JAXBException.
        initialize(clazz);
    }

    /**
     * Initialize the JABX context.
     * 
     * @throws JAXBException
     *             if the context construction fails
     */
    private JAXBContext getContext() throws JAXBException {
        // The context is created once and reused by every later read.
        if (context == null) {
            context = JAXBContext.newInstance(resultClass);
        }
        return context;
    }

    /**
     * Sets the result class.
     * 
     * @param clazz
     *            the new result class
     */
    private void initialize(Class clazz) {
        resultClass = clazz;
    }

    /**
     * Returns a class instance containing the specified JABX stream.
     * 
     * @param file
     *            the file containing the XML
     * @return the configuration class
     * @throws JAXBException
     *             if converting of the class fails
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public T read(final File file) throws JAXBException, IOException {
        // The stream opened here is closed by readAndClose after reading.
        return readAndClose(new FileInputStream(file));
    }

    /**
     * Returns a class instance containing the specified JABX stream.
     * 
     * @param url
     *            the URL containing the XML
     * @return the configuration class
     * @throws JAXBException
     *             if converting of the class fails
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public T read(final URL url) throws JAXBException, IOException {
        return readAndClose(url.openStream());
    }

    /**
     * Returns a class instance containing the specified JABX stream.
     * 
     * @param file_or_url
     *            the file name or URL containing the XML
     * @return the configuration class
     * @throws JAXBException
     *             if converting of the class fails
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public T read(final String file_or_url) throws JAXBException, IOException {
        final File file = new File(file_or_url);
        URL url;
        // An existing path always wins. Only a name that is not an existing file is parsed as a
        // URL, and a malformed one throws MalformedURLException, which is an IOException.
        if (file.exists()) {
            return readAndClose(new FileInputStream(file));
        } else {
            url = new URL(file_or_url);
            return readAndClose(url.openStream());
        }
    }

    /**
     * Returns a class instance containing the specified JABX stream.
     * 
     * @param in
     *            the input stream containing the XML
     * @return the configuration class
     * @throws JAXBException
     *             if converting of the class fails
     */
    public T read(InputStream in) throws JAXBException {
        // A fresh Unmarshaller is built on each call. The caller keeps ownership of the stream,
        // which this method does not close.
        final Unmarshaller um = getContext().createUnmarshaller();
        // DTDs and external entities are not processed
        final XMLInputFactory xif = XMLInputFactory.newInstance();
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        final XMLStreamReader reader;
        try {
            // Stream factory errors are wrapped, so callers handle only JAXBException.
            reader = xif.createXMLStreamReader(in);
        } catch (XMLStreamException e) {
            throw new JAXBException(e);
        }
        // The cast is unchecked because of erasure, so a root element of another type only shows
        // up when the caller uses the result.
        final T result = (T) um.unmarshal(reader);
        return result;
    }

    /**
     * Read the input stream. Closes the input stream
     * 
     * @param in
     *            the input stream to read
     * @return the configuration
     * @throws JAXBException
     *             if converting of the class fails
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    private T readAndClose(InputStream in) throws JAXBException, IOException {
        // The whole document is read before the stream is closed.
        final T result;
        try {
            result = this.read(in);
        } finally {
            in.close();
        }
        return result;
    }
}
