package de.pellerio.mst.libs.ser.tclientlib;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * AWT reader listeners.
 * <p>Derive a class overriding and implementing abstract method
 * {@link #onUpdate(ITineAccessor)}
  * and add it a {@link ATineReader}.
 * </p>
  *
 */
public abstract class AwtReaderListener implements IReaderListener, Runnable {

    /**
     * Set on the notifying thread and read in run() on the event dispatch thread. With invokeLater
     * a later notification may replace it before run() executes.
     */
    ITineAccessor reader = null;

    /**
     * Execution sequence.
     */
    private boolean isSynchronous = false;

    /**
     * Sequential execution.
     */
    public AwtReaderListener() {

    }

    /**
     * Define execution scheme.
     *
     * @param isSynchronous control if the caller waits for execution in the event dispatch
     *    thread (true) or returns immediately (false)
     */
    public AwtReaderListener(boolean isSynchronous) {
        this.isSynchronous = isSynchronous;
    }

    @Override
    public final void notifyUpdate(ITineAccessor reader) {
        this.reader = reader;

        // invokeAndWait blocks the notifying thread, which in ATineReader holds the reader's
        // monitor, until onUpdate() finishes. Exceptions from onUpdate() are rethrown to the caller.
        if (isSynchronous) {
            invokeAndWait(this);
        } else {
            SwingUtilities.invokeLater(this);
        }
    }

    @Override
    public void run() {
        onUpdate(reader);
    }

    /**
     * Runs the task on the event dispatch thread and waits for it. An interrupt is kept as the
     * thread's interrupt status, and what the task throws is passed to the caller.
     *
     * @param task the task to run
     */
    static void invokeAndWait(Runnable task) {
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * Implement update code that can be scheduled as AWT Event.
     *
     * @param reader reader that has copied data
     */
    public abstract void onUpdate(ITineAccessor reader);

}
