/*
 * Checks the naming helpers used when code is generated for a device server. It covers package and
 * class names derived from the configuration objects, short tag names with a length limit and a
 * uniqueness rule, name checks and repair, and the byte sizes and type filters of ModelUtils and
 * TypeSelector. NameFactory, NameUtils, ModelUtils and TypeSelector come as shared instances,
 * while TagFactory is created new inside the tag test.
 */
package de.pellerio.mst.auxiliary.devl.deviceserverlib.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceServer;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgDeviceType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgOperation;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgProperty;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgPropertyType;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgTypeDefinition;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.config.CfgTypeField;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.selector.TypeSelector;
import de.pellerio.mst.auxiliary.devl.deviceserverlib.tools.tine.TagFactory;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class NamingTest {

    @Test
    void generatedClassesArePlacedAndNamedByConvention() {
        final CfgDeviceServer server = new CfgDeviceServer("Demo");
        // The facility set here appears right after the fixed prefix, and the server and device
        // type names follow in lower case, so "Demo" and "Counter" end the package as
        // ".demo.counter".
        server.getProject().getJavaPackage().setFacility("examples");
        final CfgDeviceType counter = new CfgDeviceType("Counter");
        final NameFactory names = NameFactory.getInstance();
        assertEquals("de.pellerio.mst.examples.demo.counter", names.getDeviceTypePackage(server, counter));
        assertEquals("CounterModuleFactory", names.getModuleFactoryClass(counter));
        assertEquals("de.pellerio.mst.examples.demo.types", names.getUserTypesPackage(server));
        assertEquals("de.pellerio.mst.examples.demo.counter.properties", names.getPropertiesPackage(server, counter));
        // Property and operation classes put a fixed word before the capitalised name, while
        // getter and operation method names put get or do before it.
        assertEquals("PropertyValue", names.getPropertyClass(new CfgProperty("value", CfgPropertyType.INT)));
        assertEquals("OperationReset", names.getOperationClass(new CfgOperation("reset")));
        assertEquals("getValue", names.getGetterName("value"));
        assertEquals("doReset", names.getOperationMethodName("reset"));
        assertEquals("int getValue()", names.getGetterDeclaration("value", "int"));
    }

    @Test
    void tagsAreAtMostEightCharactersAndUniquePerClass() {
        final TagFactory tags = new TagFactory();
        // A new tag takes the first eight characters of the class name, so "MeasurementData" is
        // cut to "Measurem".
        final String first = tags.createNewTagName("MeasurementData");
        assertEquals("Measurem", first);
        tags.registerTag("MeasurementData", first);
        assertEquals("Measurem", tags.proposeTagName("MeasurementData"));
        // "Measurem" is now registered, so the next class with the same start gets seven
        // characters plus a digit and still stays within eight.
        assertEquals("Measure1", tags.createNewTagName("MeasurementError"));
        // moving a class to another tag frees its old one
        tags.registerTag("MeasurementData", "MData");
        assertEquals("Measurem", tags.createNewTagName("MeasurementError"));
        // Creating a name does not register it, so "Measurem" counts as free again after the move
        // and is still not known as a tag.
        assertFalse(tags.existsTag("Measurem"));
    }

    @Test
    void namesAreCheckedAndMadeValid() {
        final NameUtils utils = NameUtils.getInstance();
        // Class names must begin with an upper-case letter and may hold digits and underscores, so
        // a name starting in lower case fails.
        assertTrue(utils.isValidClassName("Counter_2"));
        assertFalse(utils.isValidClassName("counter"));
        assertTrue(utils.isValidConstantName("MAX_SPEED2"));
        // A package name ending in a dot is rejected, and the 17-character module name is over the
        // size limit.
        assertFalse(utils.isValidPackageName("com.tine."));
        assertFalse(utils.isModuleNameSizeOK("ABCDEFGHIJKLMNOPQ"));
        // Repair drops the hyphen and makes the first letter upper case, and generated property
        // names longer than 32 characters are cut to 32.
        assertEquals("MyCounter", utils.toValidClassName("my-Counter"));
        assertEquals(32, utils.generateTineProperty("P".repeat(40)).length());
    }

    @Test
    void sizesFollowTheFormatsAndSelectorsPickTypes() {
        final ModelUtils model = ModelUtils.getInstance();
        // Format codes map to byte sizes, and a code it does not know gives 0, as 999 shows;
        // FLTINT takes 8 bytes.
        assertEquals(8, model.getTineSizeInBytes(0));
        assertEquals(4, model.getTineSizeInBytes(3));
        assertEquals(0, model.getTineSizeInBytes(999));
        assertEquals(8, model.getTineSizeInBytes(CfgPropertyType.FLTINT));
        final CfgTypeDefinition struct = new CfgTypeDefinition();
        struct.getFields().add(new CfgTypeField("gain", CfgPropertyType.FLOAT, 1));
        struct.getFields().add(new CfgTypeField("counts", CfgPropertyType.INT, 4));
        // The struct size is the sum over its fields of element size times count: 1 float and 4
        // ints give 4 + 16 = 20 bytes.
        assertEquals(20, model.getStructSizeInBytes(struct));
        assertEquals("NMembers", model.findStandardControllerProperty("NMembers").getName());

        final CfgPropertyType[] types = {CfgPropertyType.INT, CfgPropertyType.STRING, CfgPropertyType.FLTINT, CfgPropertyType.VOID};
        // From the same four types, the operation selector keeps INT and FLTINT in their given
        // order and drops STRING and VOID, while the string selector keeps only STRING.
        assertEquals(Arrays.asList(CfgPropertyType.INT, CfgPropertyType.FLTINT),
                TypeSelector.getInstance().getOperationTypeSelector().select(types, new ArrayList<CfgPropertyType>()));
        assertEquals(Arrays.asList(CfgPropertyType.STRING),
                TypeSelector.getInstance().getStringSelector().select(types, new ArrayList<CfgPropertyType>()));
    }
}
