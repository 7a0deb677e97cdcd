/*
 * Checked exception signalling that the user refused or cancelled an action; each constructor only
 * passes an optional message and cause on to Exception.
 */
package de.pellerio.mst.libs.framework.mstapp.util;

/** Eine Bedienerverweigerung */
public class CanceledByUserException extends Exception {

  private static final long serialVersionUID = 1L;

  public CanceledByUserException() {
  }

  /** Konstruktor
   * @param msg Verweigerungsgrund
   */
  public CanceledByUserException(String msg) {
    super(msg);
  }

  public CanceledByUserException(String msg, Throwable th) {
    super(msg, th);
  }

  public CanceledByUserException(Throwable th) {
    super(th);
  }
}
