/*
 * Background worker that reads one property's readback value off the event thread. In done it
 * stores the result on that property and sets its stale flag: a missing, empty or "null" value
 * clears the stored value and marks the property stale, and any other value is stored and marks it
 * fresh. Failures go to the exception listener, which logs by default.
 */
package de.pellerio.usc.client.worker;

import de.pellerio.usc.client.model.USCProperty;

import java.beans.ExceptionListener;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class RdbkReader extends SwingWorker<Object, Void> {

    private static final Logger logger = Logger.getLogger(RdbkReader.class);

    private USCProperty uscEntry;

    private ExceptionListener exceptionListener;

    @SuppressWarnings("unused")
    private RdbkReader() {
    }

    public RdbkReader(final USCProperty uscEntry) {

        // Rejecting null here ensures that done always has a property to write to.
        if (uscEntry == null) {
            throw new NullPointerException("uscEntry == null!");
        }

        this.uscEntry = uscEntry;
    }

    public USCProperty getUscEntry() {
        return uscEntry;
    }

    @Override
    protected Object doInBackground() throws Exception {
        return uscEntry.readRdbk();
    }

    @Override
    protected void done() {

        if (this.isCancelled()) {
            return;
        }

        Object value = null;

        try {
            value = get();
        } catch (java.lang.Error e) {
            // An Error, or its cause, is wrapped in an Exception because listeners accept only
            // Exception.
            getExceptionListener().exceptionThrown(new Exception(e.getCause() == null ? e : e.getCause()));
        } catch (Exception e) {
            // The cause from the ExecutionException is passed on when present.
            getExceptionListener().exceptionThrown(e.getCause() == null ? e : (Exception) e.getCause());
        }

        // This also runs after a failure, with value still null, so a failed read marks the
        // property stale; "" or "null" do the same.
        if (value == null || value.toString().isEmpty() || value.toString().equals("null")) {
            // The value is set before the stale flag; both changes can repaint the row when an
            // EntryTableModel listens to this property.
            uscEntry.setRdbkValue(null);
            uscEntry.setStale(true);
        } else {
            uscEntry.setRdbkValue(value);
            uscEntry.setStale(false);
        }
    }

    public void setExceptionListener(final ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public ExceptionListener getExceptionListener() {
        return exceptionListener == null ? defaultExceptionListener : exceptionListener;
    }

    private static final ExceptionListener defaultExceptionListener = new ExceptionListener() {
        public void exceptionThrown(final Exception e) {
            logger.error("uncatched exception", e);
        }
    };
}
