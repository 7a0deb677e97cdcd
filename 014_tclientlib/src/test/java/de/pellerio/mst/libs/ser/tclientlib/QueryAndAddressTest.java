/*
 * Checks the query helpers against a simulation with one four-element property, the name syntax
 * checks, and how TLinkAddress splits an address into its parts. Both the slash form and the
 * bracket form of an address are covered.
 */
package de.pellerio.mst.libs.ser.tclientlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.ser.tclientlib.utils.TineNameUtils;
import de.pellerio.mst.libs.ser.tclientlib.utils.TineQueryUtils;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QueryAndAddressTest {
    @TempDir
    Path tmp;

    @Test
    void queriesTheServer() throws Exception {
        // Context SIM, server SRV, device DEV, property INTS with four comma-separated values.
        Simulation.use(tmp, "/SIM/SRV/DEV/INTS = 1, 2, 3, 4");
        final TineQueryUtils query = TineQueryUtils.getInstance();
        assertTrue(query.isPropertyAvailable("/SIM/SRV/DEV/INTS"));
        assertFalse(query.isPropertyAvailable("/SIM/SRV/DEV/NOPE"));
        // The array size is the count of values in the simulation line, 4.
        assertEquals(4, query.getPropertyArraySize(new TLinkAddress("/SIM/SRV/DEV/INTS")));
        assertTrue(query.isServerAvailable(new TLinkAddress("/SIM/SRV/DEV/INTS")));
        // Only SRV exists in the simulation, so server OTHER is reported unavailable.
        assertFalse(query.isServerAvailable(new TLinkAddress("/SIM/OTHER/DEV/INTS")));
    }

    @Test
    void checksNames() {
        final TineNameUtils names = TineNameUtils.getInstance();
        assertTrue(names.isAlarmTagSyntaxOK("Beam_Loss1"));
        assertFalse(names.isAlarmTagSyntaxOK("beamLoss"));
        assertTrue(names.isServerNameSyntaxOK("srv-01"));
        // A hyphen is accepted in a server name but not in a context name.
        assertFalse(names.isContextNameSyntaxOK("a-b"));
        assertTrue(names.isAddressValid("/ctx/srv/dev/prop"));
        // Three segments are not a valid address; four are.
        assertFalse(names.isAddressValid("/ctx/srv/prop"));
    }

    @Test
    void parsesAddresses() {
        final TLinkAddress plain = new TLinkAddress("/ctx/srv/dev/prop");
        assertEquals("ctx", plain.getContext());
        assertEquals("srv", plain.getServer());
        assertEquals("dev", plain.getDevice());
        assertEquals("prop", plain.getProperty());
        // The bracket form gives the same device and property as the slash form. The full path is
        // given back in slash form, and the server path keeps only context and server.
        final TLinkAddress bracket = new TLinkAddress("/ctx/srv/dev[prop]");
        assertEquals("dev", bracket.getDevice());
        assertEquals("prop", bracket.getProperty());
        assertEquals("/ctx/srv/dev/prop", bracket.getFullPath());
        assertEquals("/ctx/srv", bracket.getServerPath());
    }
}
