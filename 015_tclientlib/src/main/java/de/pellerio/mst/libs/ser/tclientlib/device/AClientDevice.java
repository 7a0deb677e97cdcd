/*
 * Groups the readers registered by a subclass for one device path and tells device listeners when
 * data arrives. In grouped mode each reader is attached with this object as callback, which hands
 * every update to all readers and then notifies listeners once. Otherwise each reader is attached
 * on its own, and listeners follow the updates of the last registered reader. registerReader and
 * setReadersSynchronized must be called before attach to take effect.
 */
package de.pellerio.mst.libs.ser.tclientlib.device;

import de.pellerio.mst.libs.ser.tclientlib.AAsyncTineReader;
import de.pellerio.mst.libs.ser.tclientlib.IReaderListener;
import de.pellerio.mst.libs.ser.tclientlib.ITineAccessor;
import de.pellerio.mst.libs.ser.tclientlib.TineLinkException;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.client.TLinkCallback;

import java.util.LinkedList;

@Deprecated
public class AClientDevice implements TLinkCallback
{

	private String						fullTinePath			= "";
	private boolean						isReadersSynchronized	= false;
	private AAsyncTineReader			attachedReader			= null;
	private IReaderListener				readerListener			= null;
	private LinkedList<AAsyncTineReader> readers				= new LinkedList<AAsyncTineReader>();
	private LinkedList<IClientDeviceListener> listeners				= new LinkedList<IClientDeviceListener>();

	public AClientDevice(String fullTinePath)
	{
		this.fullTinePath = fullTinePath;

		this.readerListener = new IReaderListener()
		{

			@Override
			public void notifyUpdate(ITineAccessor reader)
			{
				notifyListeners();
			}
		};
	}

	/**
	 * Joins with a slash: path "/CTX/SRV/DEV" and "Temp" give "/CTX/SRV/DEV/Temp".
	 */
	public final String getFullPropertyName(String propertyName)
	{
		return getFullTinePath() + "/" + propertyName;
	}

	public final void attach() throws TineLinkException
	{
		attach(1000);
	}

	public final void attach(int timeoutMs) throws TineLinkException
	{

		// Unhooks the listener from a previous attach, so a repeated attach does not notify device
		// listeners twice per update.
		if(attachedReader != null)
		{
			attachedReader.removeListener(this.readerListener);
		}
		
		
		if (isReadersSynchronized)
		{
			for (AAsyncTineReader reader : readers)
			{
				reader.attachGrouped(this);
			}
		}
		else
		{
			for (AAsyncTineReader reader : readers)
			{
				reader.attach(timeoutMs);
			}
			// With no registered readers, getLast throws NoSuchElementException.
			attachedReader = readers.getLast();
			attachedReader.addListener(this.readerListener);
		}

	}

	public final void detach()
	{
		for (AAsyncTineReader reader : readers)
		{
			reader.close();
		}
	}

	protected final void registerReader(AAsyncTineReader reader)
	{
		readers.add(reader);
	}

	public final void addListener(IClientDeviceListener listener)
	{
		listeners.add(listener);
	}

	public final void removeListener(IClientDeviceListener listener)
	{
		listeners.remove(listener);
	}

	public final void removeAllListeners()
	{
		listeners.clear();
	}

	public final String getFullTinePath()
	{
		return fullTinePath;
	}

	public final void setFullTinePath(String fullTinePath)
	{
		this.fullTinePath = fullTinePath;
	}

	private void notifyListeners()
	{
		for (IClientDeviceListener listener : listeners)
		{
			listener.notifyUpdate(this);
		}
	}

	@Override
	public final void callback(TLink link)
	{
		// in grouped mode the readers get their update through this callback
		for (AAsyncTineReader reader : readers)
		{
			// The link is passed to every reader, whichever one it belongs to.
			reader.callback(link);
		}
		notifyListeners();
	}

	public boolean isReadersSynchronized()
	{
		return this.isReadersSynchronized;
	}

	public void setReadersSynchronized(boolean isReadersSynchronized)
	{
		// Takes effect only at the next attach.
		this.isReadersSynchronized = isReadersSynchronized;
	}
}
