/*
 * Checked exception carrying the server name and an optional error code along with the message and
 * cause; the device and property exceptions extend it. Each shorter constructor fills the missing
 * message, code or cause with null and delegates to the four-argument one.
 */
package de.pellerio.usc.client.exception;

public class ServerException extends Exception {

  private static final long serialVersionUID = 31031976L;

  protected String server;
  protected String errorCode;

  public ServerException(String server) {
    this(server, null, null, null);
  }

  public ServerException(String server, String message) {
    this(server, message, null, null);
  }

  public ServerException(String server, String message, String errorCode) {
    this(server, message, errorCode, null);
  }

  public ServerException(String server, String message, Exception ex) {
    this(server, message, null, ex);
  }

  public ServerException(String server, String message, String errorCode, Exception ex) {
    super(message, ex);
    this.server = server;
    this.errorCode = errorCode;
  }

  public String getServer() {
    return server;
  }

  public String getErrorCode() {
    return errorCode;
  }

}
