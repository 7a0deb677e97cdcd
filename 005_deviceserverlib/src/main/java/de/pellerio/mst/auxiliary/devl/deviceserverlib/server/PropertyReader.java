package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Utility class for simple reading of property files via an URL. The stream to the URL is
 * opened and closed each time the properties are read.
 */
public class PropertyReader {
	
	/** URL to be opened */
	private URL url = null;

	/**
	 * Creates property reader for the given string. 
	 * 
	 * @param urlString the URL to be opened as a string
	 * @throws MalformedURLException
	 */
	public PropertyReader(String urlString) throws MalformedURLException {
		// Only the syntax is checked here; no connection is opened until getProperties.
		this.url = new URL(urlString);
	}

	
	/**
	 * Creates property reader for the given URL. 
	 * 
	 * @param url the URL to be opened
	 */
	public PropertyReader(URL url) {
		this.url = url;
	}
	
	
	/**
	 * Gets the contents from the URL as properties.
	 * 
	 * @return the properties read from the file
	 */
	public Properties getProperties() throws IOException {
		// A new stream is opened on every call, so each call reads the current content of the URL.
		InputStream is = url.openStream();
		Properties result = new Properties();
		try {
			result.load(is);
		} finally {
			is.close();
		}
		return result;
	}
	
	
	/**
	 * Gets the contents from the given URL as properties. 
	 * 
	 * @param urlString the URL to be read
	 * @return the properties read from the URL
	 * @throws IOException if reading fails
	 */
	public static Properties getPropertiesFromUrl(String urlString) throws IOException {
		// Each call builds a throwaway reader; an invalid string throws MalformedURLException,
		// which is an IOException.
		return getPropertiesFromUrl(new URL(urlString));
	}

	
	/**
	 * Gets the contents from the given URL as properties. 
	 * 
	 * @param url the URL to be read
	 * @return the properties read from the URL
	 * @throws IOException if reading fails
	 */
	public static Properties getPropertiesFromUrl(URL url) throws IOException {
		PropertyReader reader = new PropertyReader(url);
		return reader.getProperties(); 
	}


}
