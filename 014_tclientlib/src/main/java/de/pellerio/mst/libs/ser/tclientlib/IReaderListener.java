package de.pellerio.mst.libs.ser.tclientlib;

/**
 * Listener to inform of reader updates.
 * <p>Implementing classes usually communicate with the SWING or SWT Event
 * Dispatch Thread (EDT) and should implement the {@link #notifyUpdate(ITineAccessor)}
 * method for copying content to GUI components.</p>
 *
 *
 */
public interface IReaderListener {

    /**
     * Receive update callback.
     * <p>This method is called when an input property has been updated.
     * By default, the notifyUpdate(ITineAccessor) method is called directly
     * from the TINE based thread.</p>
     *
     * @param reader Reader that as copied its data upon the call
     */
    void notifyUpdate(ITineAccessor reader);
}
