/*
 * Builds a group of plain devices for one configured group. createDeviceGroup checks that the
 * module factory, the device context and the configured group are set. It then chooses a factory:
 * a custom one from the module factory when the init type is CUSTOM, otherwise a
 * StandardDeviceFactory. The chosen factory receives the server's directory set, the init
 * parameters, a factory method and the configuration, fills the group, and the group then receives
 * the builder's context.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgInitType;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class DeviceEquipmentModuleBuilder<T extends IBasicDevice> extends AEquipmentModuleBuilder<T> {
    private static Logger log=Logger.getLogger(DeviceEquipmentModuleBuilder.class);
    IDeviceModuleFactory<T> deviceModuleFactory=null;
    
    public void setDeviceModuleFactory(IDeviceModuleFactory<T> moduleFactory) {
        this.deviceModuleFactory=moduleFactory;
        super.setModuleFactory(moduleFactory);
    }
    

    @Override
    public void createDeviceGroup() throws EquipmentModuleBuilderException {
        if (deviceModuleFactory==null) {
            log.error("Cannot create device group. Module factory is not set.");
            throw new EquipmentModuleBuilderException();
        }
        
        if (getDeviceContext()==null) {
            log.error("Cannot create device group. Device context is not set.");
            throw new EquipmentModuleBuilderException();
        }

        if (getCfgDeviceGroup()==null) {
            log.error("Cannot create device group. CfgDeviceGroup is not set.");
            throw new EquipmentModuleBuilderException();
        }

        DeviceGroup<T> deviceGroup=new DeviceGroup<T>();
        deviceGroup.setName(getCfgDeviceGroup().getName());
        
        log.info("Building device group " + getCfgDeviceGroup().getName());
        HashMap<String,String> parameters = getCfgDeviceGroup().getInitConfig().getParameters();
        ADeviceFactory<T> deviceFactory=null;
        
        // Only the CUSTOM type asks the module factory; every other type uses the standard
        // factory.
        if (getCfgDeviceGroup().getInitConfig().getType()==CfgInitType.CUSTOM) {
            deviceFactory=deviceModuleFactory.createDeviceFactory();
        }else {
            deviceFactory=new StandardDeviceFactory<T>();
        }
        
        // Only the custom path can yield null here; the error is logged and no devices are
        // created.
        if (deviceFactory!=null) {
            deviceFactory.setDirectorySet(getDeviceServer().getDirectorySet());
            deviceFactory.setParameters(parameters);
            deviceFactory.setFactoryMethod(deviceModuleFactory.createFactoryMethod());
            deviceFactory.setCfgDeviceGroup(getCfgDeviceGroup());
            deviceFactory.createDevices(deviceGroup);
            deviceGroup.setDeviceContext(getDeviceContext());
        } else {
            log.error("Cannot create devices. No device factory set!");
        }

        // Runs on both paths, so a missing custom factory still stores a named but empty group
        // instead of throwing.
        setDeviceGroup(deviceGroup);
    }
}
