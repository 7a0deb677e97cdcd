/*
 * Holds one device entry from the configuration: name, server, context, device and an optional
 * description, built by package code or from a SAX device element's attributes.
 */
package de.pellerio.usc.client.conf;

import org.xml.sax.Attributes;

public class USCDevice {

  private static final String DEFLT_CONTEXT = "DEFAULT";

  private static final String ATTR_NAME = "name";
  private static final String ATTR_CONTEXT = "context";
  private static final String ATTR_SERVER = "server";
  private static final String ATTR_DEVICE = "device";
  private static final String ATTR_DESCRIPTION = "description";

  private String _name;
  private String _device;
  private String _server;
  private String _context;
  private String _description;


  private USCDevice() {

  }

  USCDevice(String name, String device, String server, String context) {
    _name = name;
    _device = device;
    _server = server;
    _context = context;
  }

  /**
   * The device defaults to the name and the context to DEFAULT; the description stays null.
   */
  USCDevice(String name, String server) {
    this(name, name, server, DEFLT_CONTEXT);
  }

  /**
   * A missing or empty context falls back to DEFAULT, and a missing or empty device falls back to
   * the name. For example, name="x" server="s" gives context DEFAULT and device x. A missing name,
   * server or description stays null.
   */
  USCDevice(Attributes attributes) {
    _name = attributes.getValue(ATTR_NAME);
    _server = attributes.getValue(ATTR_SERVER);
    _description = attributes.getValue(ATTR_DESCRIPTION);

    String attr = attributes.getValue(ATTR_CONTEXT);
    _context = ((attr == null) || attr.isEmpty()) ? DEFLT_CONTEXT : attr;

    attr = attributes.getValue(ATTR_DEVICE);
    _device = ((attr == null) || attr.isEmpty()) ? _name : attr;
  }

  public String getName() {
    return _name;
  }

  public String getDevice() {
    return _device;
  }

  public String getServer() {
    return _server;
  }

  public String getContext() {
    return _context;
  }

  public String getDescription() {
    return _description;
  }

  @Override
  public String toString() {
    // The format is name:context/server/device, plus :description when one is set.
    StringBuilder sb = new StringBuilder();
    sb.append(_name);
    sb.append(':').append(_context);
    sb.append('/').append(_server);
    sb.append('/').append(_device);
    if (_description != null) {
      sb.append(':').append(_description);
    }
    return sb.toString();
  }


}
