package de.pellerio.mst.libs.ser.tclientlib;

/**
 * AwtGroupListener implements this and moves the call onto the event dispatch thread.
 */
public interface IReaderGroupListener {
    /**
     * Callback which periodically providing all properties from a group.
     *
     * @param group
     */
    void notifyUpdate(TineReaderGroup group);
}
