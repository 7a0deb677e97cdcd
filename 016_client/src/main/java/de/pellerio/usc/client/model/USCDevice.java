/*
 * Addresses one device by context, server and device name, and lazily reads its description
 * through a TLink on the DEVDESCRIPTION property. Read failures become PropertyException, which
 * getDescription logs instead of throwing.
 */
package de.pellerio.usc.client.model;

import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.usc.client.exception.PropertyException;

import org.apache.log4j.Logger;

public class USCDevice {

  private final static Logger logger = Logger.getLogger(USCDevice.class);

  private static final String STOCK_DEVDESCRIPTION = "DEVDESCRIPTION";

  private String contextName, serverName, deviceName;
  private String description;

  public USCDevice(String contextName, String serverName, String deviceName) {
    this.contextName = contextName;
    this.serverName = serverName;
    this.deviceName = deviceName;
  }

  public String getContextName() {
    return contextName;
  }

  public String getServerName() {
    return serverName;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getAddress() {
    // Example: context C, server S and device D give /C/S/D.
    return "/" + contextName + "/" + serverName + "/" + deviceName;
  }

  private String readDescription() throws PropertyException {

    StringBuffer sb = new StringBuffer(64);
    TLink tlink = null;

    try {

      tlink = new TLink(getAddress(), STOCK_DEVDESCRIPTION, new TDataType(sb), null, (short) 1);
      // A non-zero result counts as failure; the link's last error text is carried in the error
      // code slot.
      if (tlink.execute() != 0) {
        throw new PropertyException(serverName, deviceName, STOCK_DEVDESCRIPTION, "Failed to read stock property",
            "error = '" + tlink.getLastError() + "'");
      }

      // sb, handed to the link through the TDataType, is read back after execute and trimmed.
      return sb.toString().trim();

    } catch (PropertyException e) {
      // Rethrown as is, so the general catch below does not wrap it a second time.
      throw e; // Re-throw exception...

    } catch (Exception e) {
      throw new PropertyException(serverName, deviceName, STOCK_DEVDESCRIPTION, "Failed to get stock property",
          e);

    } finally {
      // The link is closed on every path, whether the read succeeds or fails.
      if (tlink != null) {
        tlink.close();
      }
    }

  }

  public String getDescription() {

    if (description == null) {
      try {
        description = readDescription();
        if (description == null) {
          description = "";
        }
      } catch (PropertyException e) {
        // On failure description stays null, so this call returns null and the next call tries the
        // read again.
        logger.error(e);
      }
    }

    return description;
  }

  @Override
  public String toString() {
    return getAddress();
  }

}
