/*
 * Server error that also names the device involved. Each shorter constructor passes null for what
 * it omits to the full one, which hands server, message, code and cause to ServerException.
 */
package de.pellerio.usc.client.exception;

public class DeviceException extends ServerException {

  private static final long serialVersionUID = 31031976L;

  protected String device;

  public String getDevice() {
    return device;
  }


  public DeviceException(String server, String device, String message, String errorCode) {
    this(server, device, message, errorCode, null);
  }

  public DeviceException(String server, String device, String message, Exception ex) {
    this(server, device, message, null, ex);
  }

  public DeviceException(String server, String device, String message, String errorCode, Exception ex) {
    super(server, message, errorCode, ex);
    this.device = device;
  }
  
}
