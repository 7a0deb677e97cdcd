/*
 * Reads one parameter's setpoint off the Swing event thread and stores the result back on that
 * same parameter. doInBackground asks the USCProperty for its setpoint. done, which SwingWorker
 * runs on the event dispatch thread, stores either the value or null on the property. Failures
 * reported by get() go to the exception listener, or to a shared logging listener when none was
 * set.
 */
package de.pellerio.usc.client.worker;

import de.pellerio.usc.client.model.USCProperty;

import java.beans.ExceptionListener;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class SetpointReader extends SwingWorker<Object, Void> {

  private static final Logger logger = Logger.getLogger(SetpointReader.class);
  
  private USCProperty uscEntry;
  private ExceptionListener exceptionListener;
  
  /**
   * Kept private so that no reader exists without a parameter.
   */
  private SetpointReader() {
    super();
  }
  
  /**
   * Создать чтение сеточной настройки параметра.
   * 
   * @param uscEntry - параметр УПУ.
   */
  public SetpointReader(USCProperty uscEntry) {
    super();
    if ( uscEntry == null ) throw new NullPointerException("uscEntry == null!");
    this.uscEntry = uscEntry;
  }
  
  public USCProperty getUscEntry() {
    return uscEntry;
  }
  
  @Override
  protected Object doInBackground() throws Exception {
    Object setpoint = null;
    try {
      setpoint = uscEntry.readSetpoint();
    } catch (Exception ex) {
      // ошибка чтения: настройка считается отсутствующей
    }
    // A failed read leaves setpoint null, so this step never throws an Exception and the property
    // simply ends up without a setpoint.
    return setpoint;
  }
  
  @Override
  protected void done() {
    // A cancelled worker leaves the property untouched.
    if ( isCancelled() ) return;
    Object setpoint = null;
    // A failure from get() is unwrapped to its cause before it reaches the listener; setpoint then
    // stays null, so the property is cleared below.
    try {
      setpoint = get();
    } catch(Error error) {
      getExceptionListener().exceptionThrown(new Exception(error.getCause() == null ? error : error.getCause()));
    } catch (Exception ex) {
      getExceptionListener().exceptionThrown(ex.getCause() == null ? ex : (Exception) ex.getCause());
    }

    // Null, an empty string and the literal text "null" all count as no setpoint; for example, a
    // value whose toString gives "null" is stored as null.
    if ( setpoint == null || setpoint.toString().isEmpty() || setpoint.toString().equals("null") ) {
      uscEntry.setSetpoint(null);
    } else {
      uscEntry.setSetpoint(setpoint);
    }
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
