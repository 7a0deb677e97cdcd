/*
 * Checks how start arguments are parsed into typed number holders and strings, how a short holder
 * narrows an int, and how the start reads the log level and the error delay.
 */
package de.pellerio.mst.libs.accelerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.accelerator.number.DBoolean;
import de.pellerio.mst.libs.accelerator.number.DFloat;
import de.pellerio.mst.libs.accelerator.number.DInteger;
import de.pellerio.mst.libs.accelerator.number.DShort;
import de.pellerio.mst.libs.framework.mstapp.logging.LogLvl;
import de.pellerio.mst.libs.framework.mstapp.logging.LoggerManager;

import org.junit.jupiter.api.Test;

class StartArgumentsTest {

    @Test
    void argumentsAreReadAsNumbersFlagsAndText() {
        // Leading dashes are dropped and names compare without regard to case, so "--ARMED=on" is
        // found as "armed" and "gain" as "GAIN", and a bare word counts as true.
        AppArguments.load("--ARMED=on", "-TAB=2", "gain=1.5", "MODE=TEST", "verbose", "=x", "STEP=0.1", "LIMIT=1e300");
        assertTrue(AppArguments.getNumber("armed").booleanValue());
        assertEquals(DInteger.class, AppArguments.getNumber("TAB").getClass());
        assertEquals(2, AppArguments.getNumber("TAB").intValue());
        assertEquals(DFloat.class, AppArguments.getNumber("GAIN").getClass());
        // decimals within the float range are floats, larger ones doubles
        assertEquals(DFloat.class, AppArguments.getNumber("STEP").getClass());
        // 1e300 lies beyond the float range, so only a double holds it.
        assertEquals(1e300, AppArguments.getNumber("LIMIT").doubleValue());
        assertEquals("TEST", AppArguments.getString("MODE"));
        assertTrue(AppArguments.getNumber("VERBOSE").booleanValue());
        // unknown names answer false
        assertFalse(AppArguments.getNumber("NONE").booleanValue());
        assertEquals(DBoolean.class, AppArguments.getNumber("NONE").getClass());
    }

    @Test
    void numberHoldersNarrowLikeJava() {
        final DShort s = new DShort();
        s.setValue(70000);
        // 70000 keeps its low 16 bits as a Java cast does: 70000 - 65536 = 4464.
        assertEquals(4464, s.intValue());
        s.setValue(true);
        assertTrue(s.booleanValue());
    }

    @Test
    void theStartSetsTheLogLevelAndTheErrorDelay() {
        ApplicationInitialization.initialize("LOG=warn", "INITDELAYERROR=-2000");
        assertEquals(LogLvl.warn, LoggerManager.getConsolAppender().getFilter().getLogLvl());
        // The negative delay of -2000 is taken as 2000.
        assertEquals(2000, ApplicationInitialization.initDelayError);
        // An unknown level falls back to info and a zero delay to the default; this second call
        // overwrites both values set by the first.
        ApplicationInitialization.initialize("LOG=loud", "INITDELAYERROR=0");
        assertEquals(LogLvl.info, LoggerManager.getConsolAppender().getFilter().getLogLvl());
        assertEquals(ApplicationInitialization.INIT_DELAY_ERROR_DEFAULT, ApplicationInitialization.initDelayError);
    }
}
