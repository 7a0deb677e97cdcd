/*
 * Device error that also names the property involved, as thrown when reading a device property
 * fails. The shorter constructors pass null for the missing error code or cause to the
 * six-argument one, which passes everything except the property up to DeviceException.
 */
package de.pellerio.usc.client.exception;

public class PropertyException extends DeviceException {

  private static final long serialVersionUID = 31031976L;

  protected String property;

  public PropertyException(String server, String device, String property, String message) {
    this(server, device, property, message, null, null);
  }

  public PropertyException(String server, String device, String property, String message, String errorCode) {
    this(server, device, property, message, errorCode, null);
  }

  public PropertyException(String server, String device, String property, String message, Exception ex) {
    this(server, device, property, message, null, ex);
  }

  public PropertyException(String server, String device, String property, String message, String errorCode,
      Exception ex) {
    super(server, device, message, errorCode, ex);
    this.property = property;
  }

  public String getProperty() {
    return property;
  }

}
