package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

import java.io.FileNotFoundException;

/**
 * Reader for {@link DeviceServer} configuration.
 * 
 */
public class ConfigReader extends JaxbReader<CfgDeviceServer> {

    /**
     * Instantiates a new configuration reader.
     */
    public ConfigReader() throws FileNotFoundException {
        // Fixes the JAXB result type, so every read returns a CfgDeviceServer.
        super(CfgDeviceServer.class);
    }

}
