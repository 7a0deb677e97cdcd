/*
 * Keeps one TinePropertyIO per address, all using the same wrapper, and runs each read on a pooled
 * thread so the caller can stop waiting after a timeout. read creates an address's connection on
 * first use while holding the map's lock, then waits for the result. close takes the connection
 * out of the map before closing it, so a later read of that address opens a new one. Timeouts,
 * failures and interrupts all reach the caller as IOException.
 */
package de.pellerio.io.tinex;

import de.pellerio.io.tinex.wrapper.AbstractTDataWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Reads properties of many addresses with one wrapper, keeping a connection per address until
 * it is closed.
 */
public class TinePropertiesIO {
	protected final Logger logger = LogManager.getLogger(getClass());

	private final AbstractTDataWrapper wrapper;
	private final Map<String, TinePropertyIO> ios = new HashMap<String, TinePropertyIO>();
	/**
	 * Daemon threads, so a read that never returns does not keep the JVM alive; the cached pool
	 * adds threads while several reads run at once.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		final Thread t = new Thread(r, getClass().getSimpleName());
		t.setDaemon(true);
		return t;
	});

	public TinePropertiesIO(AbstractTDataWrapper wrapper) {
		this.wrapper = wrapper;
	}

	/** Reads the address, waiting at most timeout milliseconds. */
	public Object read(final String address, final Object input, final long timeout) throws IOException {
		final TinePropertyIO io;
		synchronized (ios) {
			TinePropertyIO known = ios.get(address);
			if (known == null) {
				known = new TinePropertyIO(address, wrapper);
				ios.put(address, known);
			}
			io = known;
		}
		final Future<Object> result = executor.submit(() -> io.read(input));
		try {
			return result.get(timeout, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			// Interrupts the reading thread; the address's connection stays in the map for later
			// reads.
			result.cancel(true);
			throw new IOException("Read \"" + address + "\" timed out", e);
		} catch (ExecutionException e) {
			// A read's own IOException is rethrown unchanged; any other cause is wrapped in a new
			// IOException.
			throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
		} catch (InterruptedException e) {
			// Restores the interrupt flag that get cleared, so callers further up can still see
			// it.
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}

	/** Closes the connection of the address. */
	public void close(final String address) {
		final TinePropertyIO io;
		synchronized (ios) {
			io = ios.remove(address);
		}
		if (io != null) {
			io.close();
		}
	}
}
