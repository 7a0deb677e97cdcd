package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import java.util.Date;

/**
 * A <code>IUpdateListener</code> is notified by an <code>GenericDeviceServer</code> when a the update process starts and when it is ended.
 */
public interface IUpdateListener {
	
	/**
	 * Called on the background task thread after every update cycle. source is the
	 * GenericDeviceServer, and any exception is logged and ignored.
	 */
	public void updateFinished(Object source, Date timeStamp);
	public void updateStarting(Object source, Date timeStamp);

}
