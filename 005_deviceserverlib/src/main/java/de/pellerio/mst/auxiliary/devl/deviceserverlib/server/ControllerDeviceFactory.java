/*
 * Builds controller objects from a controller group definition and adds them to a target device
 * group. For each controller definition, createDevices looks up the managed device group on the
 * device server and builds a set of selected device names: all devices when neither names nor
 * ranges are given, otherwise the listed names plus every range bounded by regular expressions. It
 * copies the matching devices into a new DeviceMap and hands that map to a controller from the
 * factory method. The group definition, factory method and device server must be set before
 * createDevices; a missing server stops the whole run, while a failure for one controller is
 * logged and skipped.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.server;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller.ControllerDefinition;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller.ControllerGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.initialization.controller.DeviceRange;

import java.util.LinkedList;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * This class is a device factory for creating controllers.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ControllerDeviceFactory<D extends IBasicDevice, T extends ABasicController<D> > implements IDeviceFactory<T> {
    private static final Logger log=Logger.getLogger(ControllerDeviceFactory.class);
    
    // Supplies the ControllerDefinition entries that createDevices loops over.
    ControllerGroup  controllerGroupDefinition=null;
    GenericDeviceServer deviceServer=null;
    // Produces one controller per definition; while it is null, each definition only logs an error
    // and no controller is added.
    private IControllerFactoryMethod<T> factoryMethod=null;

    public void setControllerGroupDefinition(ControllerGroup controllerGroup) {
        controllerGroupDefinition=controllerGroup;
    }

    public void setFactoryMethod(IControllerFactoryMethod<T> factoryMethod) {
        this.factoryMethod=factoryMethod;
    }
    
    protected void setDeviceServer(GenericDeviceServer deviceServer){
        this.deviceServer=deviceServer;     
    }
    
    /**
     * In this case the parameter is the device group which receives the
     * created controllers.
     */
    @Override
    public void createDevices(DeviceGroup<T> controllerDeviceGroup) {
        // Without a server no managed group can be resolved, so the run stops before any
        // definition is read.
        if (deviceServer==null) {
            log.error("Cannot create controllers. deviceServer not set.");
            return;
        }
        
        // Instantiate the controllers
        for (ControllerDefinition controllerDefinition : controllerGroupDefinition.getControllers()) {
            try {
                // A new map for each controller, so each controller holds only its own selection.
                DeviceMap<D> deviceMap=new DeviceMap<D>();
                
                // Build list of device names to be managed
                TreeSet<String> deviceSelection=new TreeSet<>();
                // The TreeSet drops duplicates when a name comes both from the explicit list and
                // from a range; its sorted order plays no part, because the map is filled in group
                // order further down.
                LinkedList<String> selectedDevices=controllerDefinition.getSelectedDevices();
                LinkedList<DeviceRange> selectedRanges=controllerDefinition.getSelectedRanges();

                // Find device group, which is managed
                String managedDeviceGroupName=controllerDefinition.getManagedDeviceGroup();
                // The server looks groups up by name only, so this cast to the device type D is
                // unchecked.
                DeviceGroup<D> managedDeviceGroup=(DeviceGroup<D>) deviceServer.getDeviceGroup(managedDeviceGroupName);
                if (managedDeviceGroup==null) {
                    log.error("Managed device group " + managedDeviceGroupName + " not found for controller " + controllerDefinition.getDeviceName());
                    continue; // Skip XML entry
                }
                
                // If nothing is selected, take all devices
                if ((selectedDevices==null || selectedDevices.size()==0) &&
                    (selectedRanges==null || selectedRanges.size()==0)) {                   
                    // Reached only when the explicit list and the range list are both null or
                    // empty.
                    for (D device: managedDeviceGroup.getDevices()) {
                        deviceSelection.add(device.getDeviceName());
                    }
                }
                
                // If list of selected devices is provided directly use it
                if (selectedDevices!=null) {
                    deviceSelection.addAll(selectedDevices);
                }
                
                // If list of selected devices is provided via ranges convert it before use
                if (selectedRanges!=null) {
                    for (DeviceRange range: selectedRanges) {
                        // Each range is scanned on its own, so firstDeviceFound starts as false
                        // for every range.
                        boolean firstDeviceFound=false;
                        String firstDeviceName=range.getFirstDevice();
                        String lastDeviceName=range.getLastDevice();
                        
                        // A null start becomes the empty regular expression, which matches only a
                        // device whose name is empty.
                        if (firstDeviceName==null) {
                            log.warn("No first device specified. Device range is invalid.");
                            firstDeviceName="";
                        }
                        
                        // A null end becomes the empty regular expression; unless a device name is
                        // empty it never matches, so the range runs to the last device of the
                        // group.
                        if (lastDeviceName==null) {
                            lastDeviceName="";
                        }
                        
                        // There might be some optimisation potential here
                        for (D device: managedDeviceGroup.getDevices()) {
                            if (!firstDeviceFound) {
                                // Names are matched as whole-string regular expressions, not
                                // compared literally. Example: with devices A1, A2, B1, B2 in
                                // group order, the range from A2 to B.* adds A2 and B1 and stops
                                // at B1, the first name matching the end pattern.
                                firstDeviceFound=device.getDeviceName().matches(firstDeviceName);
                            }
                            if (firstDeviceFound) {
                                deviceSelection.add(device.getDeviceName());
                                // The end pattern is also tested on the start device, so a device
                                // matching both patterns gives a one-device range.
                                if (device.getDeviceName().matches(lastDeviceName)) {
                                    break;
                                }
                            }
                        }
                    }
                }
               
                // Fill devices in device map of the controller
                for (D device: managedDeviceGroup.getDevices()) {
                    // Looping over the group rather than the name set keeps the group's order in
                    // the map and ignores selected names that no device carries.
                    if (deviceSelection.contains(device.getDeviceName())) {
                        deviceMap.addDevice(device);
                    }
                }
                
                // Create controller instance
                if (factoryMethod!=null) {
                    // The factory method receives only the definition; the definition and device
                    // map are attached after it returns.
                    T controller=factoryMethod.createController(controllerDefinition);

                    if (controller!=null) {
                        controller.setControllerDefinition(controllerDefinition);
                        controller.setDeviceMap(deviceMap);
                        controllerDeviceGroup.addDevice(controller);
                    } else {
                        log.error("Factory failed to create Controller " + controllerDefinition.getDeviceName());
                    }
                } else {
                    log.error("Controller factory method is missing!");                     
                }
                
            } catch (Exception e) {
                // Any exception, such as one from the factory or a malformed range pattern, is
                // logged for this controller only, so the remaining definitions are still
                // processed.
                log.error("Could not create controller " + controllerDefinition.getDeviceName() + ": " + e, e);
            }
        }
    }

}
