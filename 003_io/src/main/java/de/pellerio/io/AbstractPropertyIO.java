package de.pellerio.io;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Closeable;
import java.io.IOException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Obstract class for all property read-write-subscribe classes.
 */
public abstract class AbstractPropertyIO implements Closeable {

	/**
	 * The logger is created per runtime class, so subclasses log under their own name.
	 */
	protected final Logger logger = LogManager.getLogger(getClass());

	/**
	 * Property names passed to firePropertyChange; listeners tell value updates from status
	 * updates by these names.
	 */
	public static final String PROPERTY_VALUE = "value";
	public static final String PROPERTY_STATUS = "status";

	/**
	 * The device address.
	 * 
	 */
	protected final String address;

	/**
	 * The PropertyChangeSupport.
	 * 
	 */
	protected PropertyChangeSupport support = new PropertyChangeSupport(this);

	/**
	 * Creates a new AbstractPropertyIO from the supplied device address.
	 * 
	 * @param address the device address
	 */
	public AbstractPropertyIO(String address) {
		// validateAddress is overridable and runs from this constructor, so an override runs
		// before subclass fields are set and must not read them.
		this.address = validateAddress(address);
	}

	/**
	 * Subscribes the specified <b>listener</b>. How the listener gets notified
	 * depends on the implementation.
	 * <p>
	 * The property changes are reported as <b>value</b> or <b>status</b>.
	 * <ul>
	 * <li>value (instanceof Object)
	 * <li>status (instanceof String)
	 * </ul>
	 * 
	 * @param listener     the supplied PropertyChangeListener
	 * @param samplingRate the wanted sampling rate [ms]
	 * 
	 * @throws IOException
	 */
	public void subscribe(PropertyChangeListener listener, int samplingRate) throws IOException {
		// The base class only registers the listener; subclasses decide when and whether any
		// change is actually fired.
		support.addPropertyChangeListener(listener);
	}

	public void subscribe(PropertyChangeListener listener) throws IOException {
		// A sampling rate of 0 is passed on unchanged to the subclass.
		subscribe(listener, 0);
	}

	/**
	 * Unsubscribes the specified <b>listener</b>.
	 * 
	 * @param listener the supplied PropertyChangeListener
	 * 
	 * @throws IOException
	 */
	public void unsubscribe(PropertyChangeListener listener) throws IOException {
		support.removePropertyChangeListener(listener);
	}

	/**
	 * Alias for read(null)
	 * 
	 * @return the read value
	 * @throws IOException
	 */
	public Object read() throws IOException {
		return read(null);
	}

	/**
	 * Reads the property, sending the supplied input along.
	 * 
	 * @param input the input data, may be null
	 * @return the read value
	 * @throws IOException
	 */
	public abstract Object read(Object input) throws IOException;

	/**
	 * Writes the supplied input to the property.
	 * 
	 * @param input the input data
	 * @return the resulting value
	 * @throws IOException
	 */
	public abstract Object write(Object input) throws IOException;

	/**
	 * Answers, whether connected or not.
	 * 
	 * @return true if connected.
	 */
	public abstract boolean isConnected();

	/**
	 * Answers the address.
	 * 
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * The base connect and close only trace; overriding classes call them first and then do the
	 * real work.
	 */
	public void connect() throws IOException {
		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("Connecting \"").append(getAddress()).append("\" ...").toString());
		}
	}

	/**
	 * Closes the connection to the remote.
	 */
	@Override
	public void close() {
		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("Closing \"").append(getAddress()).append("\" ...").toString());
		}
	}

	/**
	 * Closes and connects again.
	 * 
	 * @throws IOException
	 */
	public void reconnect() throws IOException {
		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("Reconnecting \"").append(getAddress()).append("\" ...").toString());
		}

		// Close comes first because a subclass connect may refuse to run while still connected.
		close();
		connect();
	}

	/**
	 * Validates the address.
	 * 
	 * @param address the address to validate
	 * @return the supplied address
	 * @throws IllegalArgumentException the exception
	 */
	public String validateAddress(String address) throws IllegalArgumentException {
		// Rules: null gives NullPointerException, a leading or trailing char that trim() removes
		// gives IllegalArgumentException, and an empty string gives NullPointerException.
		if (address == null) {
			throw new NullPointerException("address == null!");
		}

		String trimmed = address.trim();

		if (!address.equals(trimmed)) {
			throw new IllegalArgumentException("address starts/ends with a blank");
		}

		// An empty string passes the blank check since it equals its trim, so it is caught here; "
		// " already failed above.
		if (address.isEmpty()) {
			throw new NullPointerException("address is empty!");
		}

		return address;
	}

	@Override
	public String toString() {
		return address;
	}

}
