package de.pellerio.mst.libs.ser.tclientlib;

import javax.swing.SwingUtilities;

/**
 * AWT group listeners.
 * <p>
 * Derive a class overriding and implementing abstract method
 * {@link #onUpdate(TineReaderGroup)}
 * and add it a {@link TineReaderGroup}.
 * </p>
 *
 */
public abstract class AwtGroupListener implements IReaderGroupListener, Runnable {

    /**
     * Set on the notifying thread and read in run() on the event dispatch thread. With invokeLater
     * a later notification may replace it before run() executes.
     */
    TineReaderGroup group = null;

    /**
     * Execution sequence.
     */
    private boolean isSynchronous = false;

    /**
     * Sequential execution.
     */
    public AwtGroupListener() {

    }

    /**
     * Define execution scheme.
     *
     * @param isSynchronous control if the caller waits for execution in the event dispatch
     *                      thread (true) or returns immediately (false)
     */
    public AwtGroupListener(boolean isSynchronous) {
        this.isSynchronous = isSynchronous;
    }

    @Override
    public void notifyUpdate(TineReaderGroup group) {
        this.group = group;

        // invokeAndWait blocks the notifying thread until onUpdate() finishes. Interruption is
        // kept as interrupt status and exceptions thrown by onUpdate() are passed to the caller.
        if (isSynchronous) {
            AwtReaderListener.invokeAndWait(this);
        } else {
            SwingUtilities.invokeLater(this);
        }
    }

    @Override
    public void run() {
        onUpdate(group);
    }

    /**
     * Implement update code that can be scheduled as AWT Event.
     *
     * @param group groups indicating readers which have copied data
     */
    public abstract void onUpdate(TineReaderGroup group);

}
