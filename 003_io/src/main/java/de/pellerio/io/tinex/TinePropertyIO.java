package de.pellerio.io.tinex;

import de.pellerio.io.AbstractPropertyIO;
import de.pellerio.io.tinex.wrapper.AbstractTDataWrapper;
import de.pellerio.io.tinex.wrapper.TDataWrapper;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.client.TLinkCallback;
import de.pellerio.tine.dataUtils.TDataType;

import java.beans.PropertyChangeListener;
import java.io.IOException;

/**
 * TINE Client implementation for a tine device. Includes subscription via
 * callback into PropertyChangeSupport.<br>
 * Changing the wrappers or the access mode closes the link; the next operation
 * connects again.<br>
 * Subscribed updates are notified through PropertyChangeListener from the
 * tlink callback.
 */
public class TinePropertyIO extends AbstractPropertyIO {

	/**
	 * Null means no input is sent: connect uses an empty TDataType and putData drops the value.
	 */
	private AbstractTDataWrapper inputWrapper;

	private AbstractTDataWrapper outputWrapper;

	/**
	 * TLink access mode used when creating the link.
	 */
	private int sAccessMode = 1;

	/**
	 * The wrapping TLink.
	 */
	protected TLink tlink;

	/**
	 * Construct a new instance of a property IO.<br>
	 * Without wrappers, TDataWrapper.DEFAULT is used for the output and an empty
	 * TDataType for the input.
	 * 
	 * @param address the supplied address
	 */
	public TinePropertyIO(String address) {
		super(address);
	}

	/**
	 * Construct a new instance of a property IO.
	 * 
	 * @param address       the supplied address
	 * @param outputWrapper the supplied output wrapper
	 */
	public TinePropertyIO(String address, AbstractTDataWrapper outputWrapper) {
		super(address);
		this.outputWrapper = outputWrapper;
	}

	/**
	 * Construct a new instance of a property IO.
	 * 
	 * @param address       the supplied address
	 * @param inputWrapper  the supplied input wrapper
	 * @param outputWrapper the supplied output wrapper
	 */
	public TinePropertyIO(String address, AbstractTDataWrapper inputWrapper, AbstractTDataWrapper outputWrapper) {
		super(address);
		this.inputWrapper = inputWrapper;
		this.outputWrapper = outputWrapper;
	}

	/**
	 * Validates the address: one to four parts after the first slash, none of
	 * them starting or ending with a blank.
	 */
	@Override
	public String validateAddress(String address) throws IllegalArgumentException {
		address = super.validateAddress(address);

		// Only the text after the first slash is checked; with no slash, indexOf gives -1 and the
		// whole address is split. "/a/b/c/d" gives 4 parts and passes, "/a/b/c/d/e" gives 5 and
		// fails.
		String[] split = address.substring(address.indexOf("/") + 1).split("/");
		if (split.length < 1 || split.length > 4) {
			throw new IllegalArgumentException(
					new StringBuilder("invalid address <").append(address).append(">").toString());
		}

		// Blanks are allowed inside a part but not at its start or end.
		for (String s : split) {
			String trimmed = s.trim();
			if (!s.equals(trimmed)) {
				throw new IllegalArgumentException(
						new StringBuilder("invalid address <").append(address).append(">").toString());
			}
		}

		return address;
	}

	@Override
	public boolean isConnected() {
		// True only means a TLink object exists; it says nothing about the remote side.
		if (tlink != null) {
			return true;
		}
		return false;
	}

	/**
	 * Answers the currently set input date wrapper
	 * 
	 * @return the input wrapper
	 */
	public AbstractTDataWrapper getInputWrapper() {
		return inputWrapper;
	}

	/**
	 * Sets the input wrapper.
	 * 
	 * @param inputWrapper the input wrapper
	 */
	public void setInputDataType(AbstractTDataWrapper inputWrapper) {
		this.inputWrapper = inputWrapper;

		/**
		 * Changing other parameters require a reconnect.
		 */
		close();
	}

	/**
	 * Answers the currently set output wrapper.
	 * 
	 * @return the output wrapper
	 */
	public AbstractTDataWrapper getOutputWrapper() {
		return outputWrapper;
	}

	/**
	 * Set the output (reading) wrapper for tlink
	 * 
	 * @param wrapper the output wrapper to use
	 */
	public void setOutputDataType(AbstractTDataWrapper wrapper) {
		this.outputWrapper = wrapper;

		// close() will reopen dataobjects on a new connect
		close();
	}

	/**
	 * Retrieves the current access mode.
	 * 
	 * @return the access mode
	 */
	public int getAccessMode() {
		return sAccessMode;
	}

	/**
	 * Sets the access mode for tlink operations.
	 * 
	 * @param iSetting the access mode
	 */
	public void setAccessMode(int iSetting) {
		this.sAccessMode = iSetting;

		/**
		 * Changing other parameters require a reconnect.
		 */
		close();
	}

	/**
	 * Creates the TLink for the address with the current wrappers and access
	 * mode.
	 * 
	 * @throws IOException
	 */
	@Override
	public void connect() throws IOException {
		super.connect();

		// Callers check isConnected first; reconnect closes first so this check passes.
		if (isConnected()) {
			throw new IOException("already connected");
		}

		// t is only set and used when tracing is enabled.
		long t = 0;
		if (logger.isTraceEnabled()) {
			t = System.currentTimeMillis();
		}

		// Use default wrapper if null
		AbstractTDataWrapper out = (outputWrapper == null) ? TDataWrapper.DEFAULT : outputWrapper;

		// Edge case: We want some datatype in with TDataType() if null
		TDataType inData = (inputWrapper == null) ? new TDataType()
				: new TDataType(inputWrapper.getSize(), inputWrapper.getFormat());

		// The output data type and size
		TDataType outData = new TDataType(out.getSize(), out.getFormat());

		// Build the TLink, without any check
		tlink = new TLink(address, outData, inData, (short) sAccessMode);

		if (tlink == null) {
			throw new IOException("tlink == null!");
		}

		if (logger.isTraceEnabled()) {
			logger.trace(new StringBuilder("Connect \"").append(getAddress()).append("\" complete in ")
					.append(System.currentTimeMillis() - t).append(" msecs.").toString());
		}
	}

	/**
	 * Closes the TLink. <br>
	 * 
	 * @see de.pellerio.io.AbstractPropertyIO#close()
	 */
	@Override
	public void close() {
		super.close();

		// Errors from tlink.close are swallowed so tlink is always reset to null and the next
		// read, write or subscribe connects again with the current settings.
		if (tlink != null) {
			try {
				tlink.close();
			} catch (Throwable e) {
				// NOOP
			}

			tlink = null;
		}
	}

	private void putData(Object value) {
		// Requires an open link; callers connect before calling this.
		TDataType din = tlink.getInputDataObject();

		if (din == null) {
			throw new IllegalStateException("din == null!");
		}

		// The value is only sent when an input wrapper is set; otherwise the input is ignored and
		// the call proceeds with the empty input.
		if (value != null && din != null && inputWrapper != null) {
			din.putData(inputWrapper.object2tine(value));
		}
	}

	private Object getData(TLink tlink) throws IOException {
		TDataType dout = tlink.getOutputDataObject();

		if (dout == null) {
			throw new IllegalStateException("dout == null!");
		}

		// A missing data object counts as an IO failure, unlike a missing TDataType.
		Object dataObj = dout.getDataObject();

		if (dataObj == null) {
			throw new IOException("dataObj == null!");
		}

		// Same default as used in connect()
		AbstractTDataWrapper out = (getOutputWrapper() == null) ? TDataWrapper.DEFAULT : getOutputWrapper();
		return out.tine2object(dout);
	}

	/**
	 * Executes tlink.execute() with interpreting the return code and try catch
	 * Throwable.
	 * 
	 * @throws IOException
	 */
	private void execute() throws IOException {
		try {
			// Any non-zero return code is treated as failure and reported with the link's last
			// error text.
			if (tlink.execute() != 0) {
				throw new IOException(tlink.getLastError());
			}
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}

	/**
	 * Subscribes the TPropertyIO for the supplied PropertyChangeListener.
	 * 
	 * @param listener     the supplied PropertyChangeListener
	 * @param samplingRate the wanted sampling rate [ms]
	 * @throws IOException
	 * @see de.pellerio.io.AbstractPropertyIO#subscribe(java.beans.PropertyChangeListener,
	 *      int)
	 */
	@Override
	public void subscribe(PropertyChangeListener listener, int samplingRate) throws IOException {
		// The listener is registered before the link is set up, so it stays registered even when
		// the attach below fails.
		super.subscribe(listener, samplingRate);

		try {
			if (!isConnected()) {
				connect();
			}

			long t = 0;
			if (logger.isTraceEnabled()) {
				t = System.currentTimeMillis();
			}

			// attach mode 2
			int res = tlink.attach((short) 2, new Callback(), samplingRate);

			if (logger.isTraceEnabled()) {
				logger.trace(new StringBuilder("Subscribe \"").append(getAddress()).append("\" complete in ")
						.append(System.currentTimeMillis() - t).append(" msecs.").append(" Result: ").append(res)
						.toString());
			}

			if (res < 0) {
				throw new IOException(tlink.getLastError());
			}

		} catch (Throwable e) {
			throw new IOException(new StringBuilder("Subscribe \"").append(getAddress()).append("\" failed")
					.append(": ").append(e.getMessage()).toString());
		}
	}

	/**
	 * Reads the property and returns the resulting value.
	 * 
	 * @param input the object to be set
	 * @return the data
	 * @throws IOException
	 */
	@Override
	public Object read(Object input) throws IOException {
		try {
			if (!isConnected()) {
				connect();
			}

			long t = 0;
			if (logger.isTraceEnabled()) {
				t = System.currentTimeMillis();
			}

			// Order matters: input goes into the link before execute, and the output is read only
			// after it.
			putData(input);
			execute();
			Object value = getData(tlink);

			if (logger.isTraceEnabled()) {
				logger.trace(new StringBuilder("Read property \"").append(getAddress()).append("\" complete in ")
						.append(System.currentTimeMillis() - t).append(" msecs.").append(" Result: ").append(value)
						.toString());
			}

			return value;

		} catch (Throwable e) {
			// Every failure, including a failed connect, is rethrown as IOException carrying only
			// the message of the cause.
			throw new IOException(new StringBuilder("Read \"").append(getAddress()).append("\" failed")
					.append(": ").append(e.getMessage()).toString());
		}
	}

	/**
	 * Writes the input to the property and returns the resulting value.
	 * 
	 * @see de.pellerio.io.AbstractPropertyIO#write(java.lang.Object)
	 */
	@Override
	public Object write(Object input) throws IOException {

		// Checked before the try, so a null input surfaces as IllegalArgumentException, not
		// IOException.
		if (input == null) {
			throw new IllegalArgumentException("input == null!");
		}

		try {
			if (!isConnected()) {
				connect();
			}

			long t = 0;
			if (logger.isTraceEnabled()) {
				t = System.currentTimeMillis();
			}

			putData(input);
			execute();
			Object value = getData(tlink);

			if (logger.isTraceEnabled()) {
				logger.trace(new StringBuilder("Write <").append(input).append("> to \"").append(getAddress())
						.append("\" complete in ").append(System.currentTimeMillis() - t).append(" msecs.")
						.append(" Result: ").append(value).toString());
			}

			return value;
		} catch (Throwable e) {
			throw new IOException(new StringBuilder("Write \"").append(getAddress()).append("\" failed")
					.append(": ").append(e.getMessage()).toString());
		}
	}

	/**
	 * TINE TLink callback class implementation. An object of this class is
	 * registered to tlink.attach(...) to get subscribed updates of the property.
	 * Updates are passed on through PropertyChangeSupport.
	 */
	protected class Callback implements TLinkCallback {

		/**
		 * Last status text, passed as the old value so status changes can be compared.
		 */
		Object value = null;
		String status = null;

		/**
		 * The default callback for this property IO.
		 * 
		 * @param link the supplied TLink
		 */
		@Override
		public void callback(TLink link) {
			try {
				// The value is fired before the status, so listeners see the new value first.
				setValue(getData(link));
				setStatus(link.getLastError());
			} catch (Throwable e) {
				// On failure no value is fired; only the error message goes out as status.
				setStatus(e.getMessage());
			}
		}

		void setValue(Object value) {
			this.value = value;

			// With null as old value PropertyChangeSupport always fires, so every callback reaches
			// listeners, even when the value repeats.
			support.firePropertyChange(AbstractPropertyIO.PROPERTY_VALUE, null, value);
		}

		void setStatus(String status) {
			Object oldValue = this.status;
			this.status = status;

			// PropertyChangeSupport skips this when old and new are equal and non-null, so an
			// unchanged status text is sent only once.
			support.firePropertyChange(AbstractPropertyIO.PROPERTY_STATUS, oldValue, status);
		}

	};

}
