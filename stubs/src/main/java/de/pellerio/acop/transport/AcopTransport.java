// Stand-in for the acop widget library (see README, "stubs"): not the real library.
package de.pellerio.acop.transport;

import java.util.Vector;

/** The links a widget's data goes through: the table of its requests, the newest last. */
public class AcopTransport {
    private final Vector<AcopTransportRequest> acopLinkTable = new Vector<AcopTransportRequest>();

    public Vector<AcopTransportRequest> getAcopLinkTable() {
        return acopLinkTable;
    }

    private AcopTransportRequest last() {
        return acopLinkTable.isEmpty() ? new AcopTransportRequest() : acopLinkTable.lastElement();
    }

    public String getAccessProtocol() {
        return last().accessProtocol;
    }

    public int getAccessRate() {
        return last().accessRate;
    }

    public String getDeviceContext() {
        return last().deviceContext;
    }

    public String getDeviceGroup() {
        return last().deviceGroup;
    }

    public String getDeviceName() {
        return last().deviceName;
    }

    public String getDeviceProperty() {
        return last().deviceProperty;
    }

    public String getStatus() {
        return last().getStatus();
    }
}
