/*
 * Defines a controller type whose controllers are Sections over CounterDevice, and supplies the
 * parts for it: empty common data, an empty alarm set, a property set and a factory method. The
 * factory method builds one Section per definition, carrying only the definition's device name.
 * The property set holds NMembers and Members, both served by the same handler class. On a call,
 * the handler looks up the Section by its name and answers with either the count or the names of
 * that Section's devices.
 */
package de.pellerio.mst.examples.demo.group;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.alarms.Alarm;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.ABasicController;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.ACommonData;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.APropertyHandler;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.DeviceGroup;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IControllerFactoryMethod;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.IControllerModuleFactory;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.PropertySet;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.server.TineResultSet;
import de.pellerio.mst.examples.demo.counter.CounterDevice;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.definitions.TAccess;

import java.util.Set;
import java.util.TreeSet;

/** The module factory of the controller type Group: controllers over counters with NMembers and Members. */
public class GroupModuleFactory implements IControllerModuleFactory<GroupModuleFactory.Section> {

    /**
     * Section adds no per-cycle work, since update and setup are empty, so its device list comes
     * only from what it inherits.
     */
    public static class Section extends ABasicController<CounterDevice> {
        public void update() {
        }

        public void setup() {
        }
    }

    /** Answers NMembers with the number of a controller's devices, Members with their names. */
    static class Members extends APropertyHandler<Section> {
        Members(String name, DeviceGroup<Section> group) {
            super(name, group);
        }

        /**
         * The handler chooses its answer by its own property name. NMembers writes a one-element
         * int array holding the count, and any other name writes the names themselves; e.g. a
         * Section over C1 and C3 gives {2} for NMembers and {"C1", "C3"} for Members.
         */
        public TineResultSet call(String devName, TDataType dout, TDataType din, TAccess access) {
            final String[] members = getDeviceByTineName(devName).getDeviceList();
            dout.putData(getPropertyName().equals("NMembers") ? new int[] {members.length} : members);
            return new TineResultSet();
        }

        public void updateBuffer() {
        }
    }

    public ACommonData<Section> createCommonData() {
        return new ACommonData<Section>() {
            public void setup() {
            }

            public void update() {
            }
        };
    }

    public Set<Alarm> createAlarmSet() {
        return new TreeSet<Alarm>();
    }

    public PropertySet<Section> createPropertySet(final DeviceGroup<Section> deviceGroup) {
        return new PropertySet<Section>() {
            {
                // Both handlers share the same deviceGroup, and this instance initializer adds
                // them when the anonymous set is built.
                addProperty(new Members("NMembers", deviceGroup));
                addProperty(new Members("Members", deviceGroup));
            }
        };
    }

    public IControllerFactoryMethod<Section> createFactoryMethod() {
        return definition -> {
            // Each definition yields a new Section, and the factory sets nothing on it but the
            // device name.
            final Section section = new Section();
            section.setDeviceName(definition.getDeviceName());
            return section;
        };
    }
}
