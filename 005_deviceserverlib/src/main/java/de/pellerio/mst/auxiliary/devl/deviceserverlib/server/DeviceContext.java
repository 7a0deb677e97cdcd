package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

/**
 * This class provides a context for servers or devices.
 */
public class DeviceContext {
    GenericDeviceServer deviceServer=null;
    DeviceGroup deviceGroup=null;
    ACommonData commonData=null;

    /**
     * Creates a device context with device server and device group.
     */
    public DeviceContext(GenericDeviceServer deviceServer, DeviceGroup deviceGroup) {
        this.deviceServer=deviceServer;
        this.deviceGroup=deviceGroup;
    }

    /**
     * Create a context with only a device server.
     * The contained device group will be null!.
     */
    public DeviceContext(GenericDeviceServer deviceServer) {
        this.deviceServer=deviceServer;
        this.deviceGroup=null;
    }
    
    /**
     * Create an inconsistent context. Both server and group are null.
     * Do not use this constructor unless "you know what you are doing"
     */
    public DeviceContext() {}
    
    /**
     * Get the device group from the device context.
     */
    public DeviceGroup getDeviceGroup(){
        return deviceGroup;
    }
    
    /**
     * Directly get the device group from the device server.
     */
    public DeviceGroup getDeviceGroup(String deviceGroupName) {
          // Needs a server; on a context built without one this and the two getters below throw
          // NullPointerException.
          return deviceServer.getDeviceGroup(deviceGroupName);
      }

    public String getApplicationName() {
        return deviceServer.getApplicationName();
    }

    public DirectorySet getDirectorySet() {
        return deviceServer.getDirectorySet();
    }
    
    /**
     * Null until setCommonData is called.
     */
    public ACommonData getCommonData() {
        return commonData;
    }

    /**
     * The setters are package-private, so only classes in this package can fill or change a
     * context after construction.
     */
    void setCommonData(ACommonData commonData) {
        this.commonData = commonData;
    }

    void setDeviceGroup(DeviceGroup group) {
        deviceGroup=group;
    }      
    
    void setDeviceServer(GenericDeviceServer server) {
        deviceServer=server;
    }
    
}
