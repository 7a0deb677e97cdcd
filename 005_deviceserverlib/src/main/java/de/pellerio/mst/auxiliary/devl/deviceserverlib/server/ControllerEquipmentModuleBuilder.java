/*
 * Builds the device group of controllers for one configured group. createDeviceGroup checks that
 * the device server, the configured group and the module factory are set, then reads the
 * controller definitions from an XML file in the server's database directory. A
 * ControllerDeviceFactory fills a new group named after the configured group. The group then
 * receives the builder's device context and is stored in the base class only if reading and
 * creation finish without an exception.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller.ControllerGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller.ControllerGroupReader;

import java.io.File;

import org.apache.log4j.Logger;

public class ControllerEquipmentModuleBuilder<D extends IBasicDevice, T extends ABasicController<D>> extends AEquipmentModuleBuilder<T> {
    private static Logger log=Logger.getLogger(ControllerEquipmentModuleBuilder.class);
    /**
     * Typed factory used in createDeviceGroup to obtain the controller factory method.
     */
    IControllerModuleFactory<T> moduleFactory;
    
    @Override
    public void createDeviceGroup() throws EquipmentModuleBuilderException {
        if (getDeviceServer()==null) {
            log.error("Cannot create device group. DeviceServer is not set.");
            throw new EquipmentModuleBuilderException();
        }
        
        if (getCfgDeviceGroup()==null) {
            log.error("Cannot create device group. CfgDeviceGRoup is not set.");
            throw new EquipmentModuleBuilderException();
        }
        
        if (moduleFactory==null) {
            log.error("Cannot create device group. Module factory is not set.");
            throw new EquipmentModuleBuilderException();
        }

        String fileName="";
        
        DeviceGroup<T> deviceGroup=new DeviceGroup<T>();
        deviceGroup.setName(getCfgDeviceGroup().getName());
        
        ControllerDeviceFactory<D,T> deviceFactory=new ControllerDeviceFactory<D,T>();
        DirectorySet directorySet=getDeviceServer().getDirectorySet();
        String databaseDir=directorySet.getDatabaseDirectory();
        
        // Example: database directory db and group name Magnets give db, the platform separator,
        // then ControllerGroup.Magnets.xml.
        fileName=databaseDir + File.separator + "ControllerGroup." + getCfgDeviceGroup().getName() + ".xml";
        ControllerGroupReader reader=new ControllerGroupReader();
        // A read or creation failure is logged; no device group is set and an exception
        // reaches the caller.
        try {
            ControllerGroup controllerGroup=reader.read(fileName);
            deviceFactory.setControllerGroupDefinition(controllerGroup);
            deviceFactory.setFactoryMethod(moduleFactory.createFactoryMethod());
            // The server must be set before createDevices, which otherwise logs an error and
            // leaves the group empty.
            deviceFactory.setDeviceServer(this.getDeviceServer());
            deviceFactory.createDevices(deviceGroup);
            // The context is applied after creation so that it reaches every controller just
            // added.
            deviceGroup.setDeviceContext(getDeviceContext());
            super.setDeviceGroup(deviceGroup);
        } catch (Exception e) {
            log.error("Cannot read controller group definition from " + fileName + ": " + e, e);
            throw new EquipmentModuleBuilderException();
        }
    }

    
    public void setControllerModuleFactory(IControllerModuleFactory<T> moduleFactory) {
        this.moduleFactory=moduleFactory;
        // Keeps the typed reference used here and the base-class reference in step.
        super.setModuleFactory(moduleFactory);
    }
}
