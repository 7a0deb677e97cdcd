/*
 * Adapts a group of devices and their property and operation handlers to the TINE equipment module
 * base class: it registers device names, exported properties, operations, alarms and local
 * histories, then drives setup and periodic updates of the devices. Order matters:
 * setDeviceGroupConfig supplies the device type that property and operation lookups read, and
 * registerDevices must precede registerProperties because each exported property is sized by the
 * device group. registerLocalHistories needs both the property set and the device group from those
 * calls. updateDevices, updateAlarms and updatePropertyBuffers check their required state and log
 * an error rather than throw when it is missing.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.TineAlarmFactory;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperation;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgProperty;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.history.HistoryMap;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.ModelUtils;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.tine.LocalNameGenerator;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.tine.TineClassFactory;
import de.pellerio.tine.server.alarms.TAlarmDefinition;
import de.pellerio.tine.server.devices.TDevice;
import de.pellerio.tine.server.devices.TDeviceList;
import de.pellerio.tine.server.equipment.TEquipmentModule;
import de.pellerio.tine.server.histories.THistorySpecification;
import de.pellerio.tine.server.properties.TExportProperty;

import java.util.HashMap;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A Tine EquipmentModule representing a device server.
 */
public class EquipmentModule<D extends IBasicDevice> extends TEquipmentModule {

    /**
     * Set by registerDevices; its size sizes exported properties and the multi-channel history,
     * and it is iterated for setup, update and alarm refresh.
     */
    private DeviceGroup<D>         deviceGroup  = null;

    /**
     * Set by registerProperties; while null, registerLocalHistories and updatePropertyBuffers only
     * log an error.
     */
    private PropertySet<D>         propertySet  = null;

    /**
     * Read only when building the export property for an operation.
     */
    private CfgDeviceServer        cfgDeviceServer = null;

    private CfgDeviceGroup         cfgDeviceGroup  = null;

    /**
     * Derived from the group configuration in setDeviceGroupConfig; property and operation
     * registration dereference it, so registering before that call fails with a
     * NullPointerException.
     */
    private CfgDeviceType          cfgDeviceType   = null;

    /**
     * Optional shared data handled before the individual devices in setup and update; null simply
     * skips that step.
     */
    private ACommonData<D>         commonData   = null;

    private static Logger          log          = Logger.getLogger(EquipmentModule.class);

    /**
     * Creates an EquipmentModule with the given export name. A unique local
     * name is generated for this equipment module.
     * 
     * @param exportName
     */
    public EquipmentModule(String exportName) {
        // The local name is computed by a static helper because code before the super call cannot
        // use instance methods; the export name is set afterwards.
        super(getNextLocalName(exportName));

        setExportName(exportName);
    }

    /**
     * Registers the configuration information for the device server.
     * 
     * @param cfgDeviceServer
     */
    public void setDeviceServerConfig(CfgDeviceServer cfgDeviceServer) {
        this.cfgDeviceServer = cfgDeviceServer;
    }

    /**
     * Registers the configuration information for a device group.
     * 
     * @param cfgDeviceGroup
     */
    public void setDeviceGroupConfig(CfgDeviceGroup cfgDeviceGroup) {
        this.cfgDeviceGroup = cfgDeviceGroup;
        // cfgDeviceGroup is dereferenced at once, so passing null throws here.
        this.cfgDeviceType = cfgDeviceGroup.getDeviceType();
    }

    private static String getNextLocalName(String exportName) {
        return LocalNameGenerator.getLocalName(exportName);
    }

    /**
     * Operations are matched by name against the device type configuration and wrapped in a
     * PropertyHandlerBridge; any exception is logged and swallowed, so one faulty operation does
     * not stop the remaining registrations.
     */
    private void registerOperation(AOperationHandler<D> operation) {
        try {
            String operationName = operation.getOperationName();
            TExportProperty tExportProperty = null;

            CfgOperation cfgOperation = cfgDeviceType.findOperation(operationName);
            if (cfgOperation == null) {
                log.error("Cannot register operation " + operation.getOperationName()
                        + ": No configuration available.");
            } else {
                tExportProperty = TineClassFactory.getInstance().getTExportProperty(cfgDeviceServer,
                        cfgOperation);

                registerProperty(tExportProperty, new PropertyHandlerBridge(this, operation));

                log.info("Operation " + operation.getOperationName() + " registered.");
            }
        } catch (Exception e) {
            log.error("Registering Operation " + operation.getOperationName(), e);
        }
    }

    private void registerProperty(APropertyHandler<D> property) {
        TExportProperty tExportProperty = null;

        String propertyName = property.getPropertyName();
        CfgProperty cfgProperty = cfgDeviceType.findProperty(propertyName);
        if (cfgProperty == null) {
            // Try with the standard controller properties:
            cfgProperty = ModelUtils.getInstance().findStandardControllerProperty(propertyName);
        }
        
        if (cfgProperty == null) {
            log.error("Cannot register property " + property.getPropertyName()
                    + ": No property configuration available.");
        } else {
            // Sized by deviceGroup.size(), so registerDevices must have run; otherwise deviceGroup
            // is null and this throws, which is not caught here.
            tExportProperty = TineClassFactory.getInstance().getTExportProperty(cfgProperty,
                    deviceGroup.size());

            registerProperty(tExportProperty, new PropertyHandlerBridge(this, property));

            log.info("Property " + property.getPropertyName() + " registered.");
        }
    }

    public void registerAlarms(int alarmSystemID, String alarmModuleDescription, Set<Alarm> alarms) {
        // One factory converts every alarm using the same alarm system ID and module description.
        TineAlarmFactory aFactory = new TineAlarmFactory(alarmSystemID, alarmModuleDescription);

        log.info("Registering alarms. (n=" + alarms.size() + ")");

        for (Alarm alarm : alarms) {
            TAlarmDefinition alarmDef = aFactory.getAlarmDefinition(alarm);
            log.info("Adding Alarm Definition [" + alarmDef.getAlmCode() + "]: " + alarmDef.getAlmText());
            addAlarmDefinition(alarmDef);
        }
    }

    /**
     * Keeps the group for later calls and registers each device name with the TINE module in
     * iteration order.
     */
    public void registerDevices(DeviceGroup<D> deviceGroup) {
        this.deviceGroup = deviceGroup;

        for (D currentDevice : this.deviceGroup) {
            registerDeviceName(currentDevice.getDeviceName());
        }
    }

    public void registerProperties(PropertySet<D> properties) {
        this.propertySet = properties;

        for (APropertyHandler<D> property : properties.getProperties()) {
            registerProperty(property);
        }

        for (AOperationHandler<D> operation : properties.getOperations()) {
            registerOperation(operation);
        }
    }

    public void registerLocalHistories(HistoryMap historyMap) {
        // Built once so each handler finds its configuration by name; when cfgDeviceGroup is null
        // it stays empty and every lookup falls through to the standard controller properties.
        HashMap<String, CfgProperty> propertyLookupList = new HashMap<String, CfgProperty>();

        // Create a cache of properties
        if (cfgDeviceGroup != null) {
            for (CfgProperty property : cfgDeviceGroup.getDeviceType().getProperties()) {
                propertyLookupList.put(property.getName(), property);
            }
        }

        if (propertySet != null) {
            for (APropertyHandler<D> property : propertySet.getProperties()) {
                // Lookup the CfgProperty information:
                CfgProperty propertyConfig = propertyLookupList.get(property.getPropertyName());
                if (propertyConfig == null) {
                    // Check the standard controller properties:
                    propertyConfig = ModelUtils.getInstance().findStandardControllerProperty(property.getPropertyName());
                }
                if (propertyConfig != null) {
                    if (propertyConfig.hasLocalArchive()) {
                        int archiveIndex = 0;
                        THistorySpecification tHistorySpecification = TineClassFactory.getInstance().getTHistorySpecification(
                                        propertyConfig);
                        // Array properties get one history record per device with the configured
                        // array length; other properties get a single record with one channel per
                        // device.
                        if (propertyConfig.isArray()) {
                            log.info("Creating history records for array property "+propertyConfig.getName());
                            for (D device : deviceGroup) {
                                // Search for the history index:
                                archiveIndex = historyMap.getIndexOf(getExportName(), device
                                                .getDeviceName(), propertyConfig.getName());
                                // A negative index means the history map has no archive entry for
                                // this device and property, so that device is skipped.
                                if (archiveIndex >= 0) {
                                    log.debug("Adding history record: " + device.getDeviceName()
                                            + "/" + property.getPropertyName());
                                    addLocalHistoryRecord(archiveIndex, device.getDeviceName(),
                                            property.getPropertyName(), propertyConfig
                                                    .getArrayLength(), propertyConfig.getType()
                                                    .getTineFormatKey(), 0, tHistorySpecification);
                                }
                            }
                        } else {
                            // Create a multi-channel local history:
                            // Search for the history index:
                            log.info("Creating multichannel local history record for property " + property.getPropertyName());
                            // An empty device name looks up the module-wide archive index rather
                            // than a per-device one.
                            archiveIndex = historyMap.getIndexOf(getExportName(), "",
                                    propertyConfig.getName());
                            if (archiveIndex >= 0) {
                                log.debug("Adding history record: /" + property.getPropertyName());
                                // The record is addressed as device "#0" and its length is
                                // deviceGroup.size(), so 12 devices give a 12-value record.
                                addLocalHistoryRecord(archiveIndex, "#0", 
                                        property.getPropertyName(),
                                        deviceGroup.size(), propertyConfig.getType()
                                        .getTineFormatKey(), 
                                    16, 
                                    tHistorySpecification);
                            }
                        }
                    } else {
                        log.info("Local Archiving disabled for property "+property.getPropertyName());
                    }
                } else {
                    // A handler without any configuration gets no history and the loop continues
                    // with the next handler.
                    log.error("Property " + property.getPropertyName() + " not found in configuration!");
                }
            }
        } else {
            log.error("Cannot register local history: Properties not registered.");
        }
    }

    public DeviceGroup<D> getDeviceGroup() {
        return deviceGroup;
    }

    public void updateDevices() {
        log.trace("Updating equipment module " + getExportName());

        if (deviceGroup == null) {
            log.error("Cannot update devices. Device group not set.");
            return;
        }

        // Each update has its own try block, so a failing common-data or device update is logged
        // and the loop moves on to the next device; the outer catch covers failures of the
        // iteration itself.
        try {
            // Update Common Data:
            if (commonData != null) {
                try {
                    // Common data is updated before any device in each cycle.
                    commonData.update();
                } catch (Exception e) {
                    log.error("Updating common data of " + getExportName(), e);
                    e.printStackTrace();
                }
            }

            for (D currentDevice : deviceGroup) {
                try {
                    currentDevice.update();
                } catch (Exception e) {
                    log.error("Updating device " + currentDevice.getDeviceName() + " of " + getExportName(), e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            log.error("Cannot update devices: " + e, e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike updateDevices, common data is set up even when no device group is set; each device
     * setup failure is logged and the loop continues.
     */
    public void setupDevices() {
        if (commonData != null) {
            try {
                commonData.setup();
            } catch (Exception e) {
                log.error("Setting up common data of " + getExportName(), e);
                e.printStackTrace();
            }
        }
        
        if (deviceGroup != null) {

            for (D currentDevice : deviceGroup) {
                try {
                    currentDevice.setup();
                } catch (Exception e) {
                    log.error("Setting up device " + currentDevice.getDeviceName() + " of " + getExportName(), e);
                    e.printStackTrace();
                }
            }
            // An empty group is not treated as an error; setup finishes with only a warning.
            if (deviceGroup.size() == 0) {
                log.warn("No devices in device group!");
            }
        } else {
            log.error("Cannot setup devices. No device group set.");
        }
    }

    public void updateAlarms() {
        TDeviceList tineDevices = getDeviceList();
        TDevice tineDevice = null;

        if (deviceGroup == null) {
            log.error("Cannot update alarms. Device group not set.");
            return;
        }

        for (IBasicDevice device : deviceGroup) {
            // Devices are matched to TINE devices by name; a name with no TINE device only
            // produces a warning and its alarms are not set.
            tineDevice = tineDevices.getDevice(device.getDeviceName());
            if (tineDevice == null) {
                log.warn("updateAlarms(): TINE device not found: " + device.getDeviceName());
            } else {
                // Clearing first and then setting the device's current alarms means an alarm no
                // longer reported by the device disappears on the next call.
                tineDevice.clearAlarms();
                for (Alarm alarm : device.getAlarms()) {
                    tineDevice.setAlarm(TineAlarmFactory.getTineCode(alarm));
                    log.info("Setting TINE alarm: " + alarm.getName() + " "
                            + TineAlarmFactory.getTineCode(alarm));
                }
            }
        }
    }

    public void updatePropertyBuffers() {
        if (propertySet == null) {
            log.error("Cannot update property buffers: No property set");
            return;
        }

        try {
            // Any exception from the property set is logged and not rethrown, so the caller's
            // cycle continues.
            propertySet.updateProperties();
        } catch (Exception e) {
            log.error("Property buffer update: " + e.toString(), e);
        }
    }

    /**
     * Must be called before setupDevices for the common data to be set up.
     */
    public void setCommonData(ACommonData<D> commonData) {
        this.commonData = commonData;
    }

    public ACommonData<D> getCommonData() {
        return commonData;
    }
}
