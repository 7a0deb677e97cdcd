// Stand-in for the acop widget library (see README, "stubs"): not the real library.
package de.pellerio.acop.transport;

/** One link of a widget's transport: its address, rate and last status. */
public class AcopTransportRequest {
    public String accessProtocol = "TINE";
    public String deviceContext;
    public String deviceGroup;
    public String deviceName;
    public String deviceProperty;
    public String deviceInfo;
    public String accessMode;
    public int accessRate;
    private int statusCode;
    private String status = "";

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(int statusCode, String status) {
        this.statusCode = statusCode;
        this.status = status;
    }
}
