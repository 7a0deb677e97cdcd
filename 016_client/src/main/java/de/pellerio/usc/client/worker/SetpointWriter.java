/*
 * Writes one setpoint value to a parameter on a SwingWorker thread and reports the outcome when
 * the worker finishes. doInBackground passes the data to the USCProperty. done runs on the event
 * dispatch thread; it unwraps any failure, keeps it, and hands it to the exception listener, which
 * falls back to a shared logging listener. isThrowsException reads that kept failure, so it only
 * means something after done has run.
 */
package de.pellerio.usc.client.worker;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.usc.client.model.USCProperty;

import java.beans.ExceptionListener;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class SetpointWriter extends SwingWorker<Void, Void> {

  private static final Logger logger = Logger.getLogger(SetpointWriter.class);

  private USCProperty uscEntry;
  private TDataType data;
  private ExceptionListener exceptionListener;
  /**
   * Failure seen by done, unwrapped to its cause; it stays null while the worker is running and
   * after a successful write.
   */
  private Exception exception;
  
  private SetpointWriter() {
    super();
  }

  /**
   * Создать запись сеточной настройки.
   * 
   * @param uscEntry - параметр УПУ.
   * @param data - значение настройки.
   */
  public SetpointWriter(USCProperty uscEntry, TDataType data) {
    super();
    if ( uscEntry == null ) throw new NullPointerException("uscEntry == null!");
    if ( data == null ) throw new NullPointerException("data == null!");
    this.uscEntry = uscEntry;
    this.data = data;
  }

  @Override
  protected Void doInBackground() throws Exception {
    // Errors from the write are not caught here, so done receives them through get().
    uscEntry.writeSetpointValue(data);
    return null;
  }

  @Override
  protected void done() {
    // A cancelled write records no exception, so isThrowsException stays false.
    if ( isCancelled() ) return;
    try {
      get();
    } catch(Error error) {
      exception = new Exception(error.getCause() == null ? error : error.getCause());
      getExceptionListener().exceptionThrown(exception);
    } catch (Exception ex) {
      // get() wraps a background failure in an ExecutionException; the cause is what gets kept,
      // e.g. the exception thrown by writeSetpointValue.
      exception = ex.getCause() == null ? ex : (Exception) ex.getCause();
      getExceptionListener().exceptionThrown(exception);
    }
  }
  
  public boolean isThrowsException() {
    return exception != null;
  }

  public void setExceptionListener(ExceptionListener exceptionListener) {
    this.exceptionListener = exceptionListener;
  }

  public ExceptionListener getExceptionListener() {
    return exceptionListener != null ? exceptionListener : defaultExceptionListener; 
  }
  
  private static final ExceptionListener defaultExceptionListener = new ExceptionListener() {
    @Override
    public void exceptionThrown(Exception ex) {
      logger.error("uncatched exception", ex);
    }
  }; 
}
