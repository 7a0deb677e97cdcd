/*
 * Groups readers that share one link callback: when the link reports, the group stores the link's
 * status and error text, then passes the link to each registered reader and tells each listener.
 * Readers join through addReader, which closes them first and then hands them this group. When the
 * interval changes, setUpdateInterval repeats that close-and-regroup for every member. The reader
 * and listener lists are guarded by the object lock.
 */
package de.pellerio.mst.libs.ser.tclientlib;

import de.pellerio.mst.libs.ser.tclientlib.utils.TineStringUtils;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.client.TLinkCallback;

import java.util.LinkedList;

public class TineReaderGroup implements TLinkCallback {

	private int linkStatus = 0;
	private String errorMessage = "";
	private int updateInterval = 1000;
	private TConnectionMode connectionMode = TConnectionMode.DATAGRAM;
	private LinkedList<ATineReader> readers = new LinkedList<ATineReader>();
	private LinkedList<IReaderGroupListener> listeners = new LinkedList<IReaderGroupListener>();

	public final void callback(TLink lnk) {
		// Status and error are stored before any reader or listener runs, so listeners that read
		// getLinkStatus or getLinkError see this callback's values.
		this.linkStatus = lnk.getLinkStatus();
		this.errorMessage = TineStringUtils.getInstance().removeTrailingZero(lnk.getLastError());

		LinkedList<ATineReader> readersCopy;
		LinkedList<IReaderGroupListener> listenersCopy;
		// Both lists are copied under the lock and walked outside it, so a reader or listener may
		// add or remove group members during notification without a concurrent-modification
		// failure.
		synchronized (this) {
			readersCopy = new LinkedList<ATineReader>(readers);
			listenersCopy = new LinkedList<IReaderGroupListener>(listeners);
		}

		for (ATineReader reader : readersCopy)
			reader.callbackFromGroup(lnk);

		for (IReaderGroupListener l : listenersCopy)
			l.notifyUpdate(this);
	}

	public final synchronized void addListener(IReaderGroupListener listener) {
		listeners.add(listener);
	}

	public final synchronized void removeListener(IReaderGroupListener listener) {
		listeners.remove(listener);
	}

	public final int getLinkStatus() {
		return linkStatus;
	}

	public final String getLinkError() {
		return errorMessage;
	}

	public final boolean hasError() {
		// Any nonzero link status counts as an error.
		return linkStatus != 0;
	}

	public synchronized void addReader(ATineReader reader) throws TineLinkException {
		// Adding the same reader twice does nothing.
		if (!readers.contains(reader)) {
			reader.close();
			readers.add(reader);
			reader.setGrouped(this);
		}
	}

	public synchronized void removeReader(ATineReader reader) {
		if (readers.contains(reader)) {
			readers.remove(reader);
			reader.setUngrouped();
			reader.close();
		}
	}

	public synchronized void close() {
		// reader.close() leaves the group, so the loop runs over a copy
		for (ATineReader reader : new LinkedList<ATineReader>(readers))
			reader.close();
		readers.clear();
	}

	public int getUpdateInterval() {
		return updateInterval;
	}

	public void setUpdateInterval(int updateInterval) throws TineLinkException {
		if (this.updateInterval != updateInterval) {
			this.updateInterval = updateInterval;
			for (ATineReader reader : new LinkedList<ATineReader>(readers)) {
				reader.close();
				reader.setGrouped(this);
			}
		}
	}

	@Override
	public final void finalize() {
		close();
	}

	/**
	 * @return the connectionMode
	 */
	public TConnectionMode getConnectionMode() {
		return connectionMode;
	}

	/**
	 * @param connectionMode the connectionMode to set
	 */
	public void setConnectionMode(TConnectionMode connectionMode) {
		this.connectionMode = connectionMode;
	}

}
