package de.pellerio.mst.auxiliary.devl.deviceserverlib.config;

/**
 * Writer for {@link DeviceServer} configuration.
 * 
 */
public class ConfigWriter extends JaxbWriter<CfgDeviceServer> {

    /**
     * Instantiates a new configuration writer.
     */
    public ConfigWriter() {
        // Fixes the JAXB document type to CfgDeviceServer for all writes.
        super(CfgDeviceServer.class);
    }
}
