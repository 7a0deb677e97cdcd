// Stand-in for the control-system library (see README, "stubs"): not the real library.
package de.pellerio.tine.server.equipment;

import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TAccess;
import de.pellerio.tine.definitions.TErrorList;
import de.pellerio.tine.server.alarms.TAlarmDefinition;
import de.pellerio.tine.server.connections.TClient;
import de.pellerio.tine.server.devices.TDevice;
import de.pellerio.tine.server.devices.TDeviceList;
import de.pellerio.tine.server.histories.THistorySpecification;
import de.pellerio.tine.server.properties.TExportProperty;
import de.pellerio.tine.server.properties.TPropertyHandler;
import de.pellerio.tine.standin.Registry;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A server's equipment module: its devices and exported properties. Once the server is started
 * ({@link TEquipmentModuleFactory#systemInit}) it stands in the registry under its export name in
 * the context the JVM property {@code tine.context} names (default DEFAULT), and a client's call
 * reaches the property's handler.
 */
public class TEquipmentModule {
    private final String localName;
    private String exportName;
    private final TDeviceList devices = new TDeviceList();
    private final Map<String, TExportProperty> properties = new LinkedHashMap<String, TExportProperty>();
    private final Map<String, TPropertyHandler> handlers = new LinkedHashMap<String, TPropertyHandler>();
    private final List<TAlarmDefinition> alarmDefinitions = new ArrayList<TAlarmDefinition>();
    private final List<String> historyRecords = new ArrayList<String>();
    private final ThreadLocal<TClient> caller = new ThreadLocal<TClient>();
    private final ThreadLocal<String> completion = new ThreadLocal<String>();

    public TEquipmentModule(String localName) {
        this.localName = localName;
        TEquipmentModuleFactory.getInstance().add(this);
    }

    public String getLocalName() {
        return localName;
    }

    public String getModuleName() {
        return localName;
    }

    public String getExportName() {
        return exportName;
    }

    public void setExportName(String exportName) {
        this.exportName = exportName;
    }

    public synchronized void registerProperty(TExportProperty property, TPropertyHandler handler) {
        properties.put(property.getName().toUpperCase(), property);
        handlers.put(property.getName().toUpperCase(), handler);
    }

    public void registerDeviceName(String deviceName) {
        devices.add(new TDevice(deviceName));
    }

    public TDeviceList getDeviceList() {
        return devices;
    }

    public synchronized void addAlarmDefinition(TAlarmDefinition definition) {
        alarmDefinitions.add(definition);
    }

    public synchronized List<TAlarmDefinition> getAlarmDefinitions() {
        return new ArrayList<TAlarmDefinition>(alarmDefinitions);
    }

    public synchronized void addLocalHistoryRecord(int index, String device, String property, int size, int format,
            int flags, THistorySpecification specification) {
        historyRecords.add(index + ":" + device + "/" + property + "[" + size + "] " + specification);
    }

    /** The local history records, as "index:device/property[size] specification". */
    public synchronized List<String> getLocalHistoryRecords() {
        return new ArrayList<String>(historyRecords);
    }

    /** The client of the call being answered, null outside a call. */
    public TClient getCaller() {
        return caller.get();
    }

    /** The error text of the call being answered. */
    public void setCompletionString(String text) {
        completion.set(text);
    }

    void export() {
        Registry.get().register(System.getProperty("tine.context", "DEFAULT"), exportName, new Registry.Handler() {
            private String lastError;

            public int call(String device, String property, TDataType dout, TDataType din, int access) {
                final TPropertyHandler handler;
                synchronized (TEquipmentModule.this) {
                    handler = handlers.get(property.toUpperCase());
                }
                if (handler == null) {
                    lastError = null;
                    return TErrorList.illegal_property;
                }
                if (!device.isEmpty() && !device.startsWith("#") && devices.getDevice(device) == null) {
                    lastError = null;
                    return TErrorList.illegal_device;
                }
                try {
                    caller.set(new TClient(InetAddress.getLoopbackAddress(), System.getProperty("user.name")));
                    completion.set(null);
                    final int status = handler.handle(device, dout == null ? new TDataType() : dout,
                            din == null ? new TDataType() : din, new TAccess(access));
                    lastError = completion.get();
                    return status;
                } finally {
                    caller.remove();
                }
            }

            public String getLastError() {
                return lastError;
            }

            public List<String> getDevices() {
                return devices.getNames();
            }

            public int getPropertySize(String property) {
                final TExportProperty p;
                synchronized (TEquipmentModule.this) {
                    p = properties.get(property.toUpperCase());
                }
                return p == null ? -1 : Math.max(p.getOutputSize(), p.getInputSize());
            }

            public String getPropertyUnits(String property) {
                final TExportProperty p;
                synchronized (TEquipmentModule.this) {
                    p = properties.get(property.toUpperCase());
                }
                return p == null ? "" : p.getDescription().getYRange().getUnits();
            }
        });
    }
}
