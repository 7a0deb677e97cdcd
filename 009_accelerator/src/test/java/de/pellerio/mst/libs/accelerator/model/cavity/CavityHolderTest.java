/*
 * Checks that a CavityHolder hands out one ICavityData per view, where each view accepts only its
 * own kind of key and value and reports what is missing when validated. It also checks that a
 * precision name set on a cavity element is checked when it is set. The first test builds up the
 * GENERAL view step by step, then probes the ELEMENT, SWITCH and ALL views. The second test sets
 * state on the ECavityElement.CAVITY_VOLTAGE constant itself, so that value stays for any later
 * test in the same JVM.
 */
package de.pellerio.mst.libs.accelerator.model.cavity;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.accelerator.EName;

import org.junit.jupiter.api.Test;

class CavityHolderTest {

    @Test
    void eachViewHoldsItsOwnKindOfElements() throws Exception {
        // The name given here is what toString returns at the end of the test.
        final CavityHolder cavity = new CavityHolder("C1");
        // The GENERAL view is keyed by ECavityGeneral, and the puts show that its values may be
        // either ECavityElement or ECavitySwitch constants.
        final ICavityData general = cavity.get(ECavityView.GENERAL);
        general.put(ECavityGeneral.TINE_CONTEXT, ECavityElement.PRE_POWER);
        general.put(ECavityGeneral.PROPERTY, ECavityElement.POST_POWER);
        general.put(ECavityGeneral.NEAR, ECavitySwitch.OFF_INPUT);
        // the general data is complete only with all four entries
        final IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, general::validateElements);
        // The message has to name the key that is absent, here STATUS, because it is the only one
        // of the four that has not been put yet.
        assertTrue(missing.getMessage().contains("STATUS"), missing.getMessage());
        general.put(ECavityGeneral.STATUS, ECavitySwitch.OFF_OUTPUT);
        assertDoesNotThrow(general::validateElements);
        assertSame(ECavityElement.POST_POWER, general.get(ECavityGeneral.PROPERTY));

        // In the ELEMENT view an element may serve as both key and value.
        cavity.get(ECavityView.ELEMENT).put(ECavityElement.PRESSURE, ECavityElement.PRESSURE);
        // A switch key is rejected by the ELEMENT view with IllegalArgumentException, and likewise
        // an element key by the SWITCH view.
        assertThrows(IllegalArgumentException.class, () -> cavity.get(ECavityView.ELEMENT).put(ECavitySwitch.OFF_INPUT, ECavityElement.PRESSURE));
        assertThrows(IllegalArgumentException.class, () -> cavity.get(ECavityView.SWITCH).put(ECavityElement.PRESSURE, ECavityElement.PRESSURE));
        // A SWITCH view that nothing was put into fails validation with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> cavity.get(ECavityView.SWITCH).validateElements());
        // ALL yields no data of its own, and the test accepts any exception type for it.
        assertThrows(Exception.class, () -> cavity.get(ECavityView.ALL));
        assertEquals("C1", cavity.toString());
    }

    @Test
    void elementPrecisionsFollowTheCavityPattern() {
        // putName stores into the shared enum constant, so this precision holds for the rest of
        // the run.
        ECavityElement.CAVITY_VOLTAGE.putName(EName.PRECISION, "% 8.2f");
        assertEquals("% 8.2f", ECavityElement.CAVITY_VOLTAGE.getName(EName.PRECISION));
        assertThrows(IllegalArgumentException.class, () -> ECavityElement.CAVITY_VOLTAGE.putName(EName.PRECISION, "%d"));
        // PROPERTY has not been set for this element, and the test accepts any exception type
        // here.
        assertThrows(Exception.class, () -> ECavityElement.CAVITY_VOLTAGE.getName(EName.PROPERTY));
    }
}
