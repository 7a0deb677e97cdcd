/*
 * Starts a GroupServer over a temporary base directory holding a copy of
 * ControllerGroup.SECTIONS.xml, then reads four controllers over TLink. The checks show which
 * counters each controller picked, by list, range, open-ended range or all. The file is copied and
 * base.dir set before the server starts.
 */
package de.pellerio.mst.examples.groups;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.pellerio.mst.examples.demo.DemoServerTest;
import de.pellerio.mst.libs.ser.tclientlib.readers.IntReader;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ControllerGroupTest {
    @TempDir
    Path base;

    private static String[] members(String controller) {
        // Eight is the buffer size, so this helper reads at most eight names.
        final String[] names = new String[8];
        final TLink link = new TLink("/DEFAULT/SECTIONS/" + controller + "/Members", new TDataType(names), null, (short) 1);
        assertEquals(0, link.execute(1000), link.getLastError());
        // The completion length tells how many names the server filled, so the copy drops the
        // unused slots; e.g. two names give a two-element array. A status other than 0 fails with
        // the link's last error as the message.
        return Arrays.copyOf(names, link.getOutputDataObject().getCompletionLength());
    }

    @Test
    void controllersPickTheirDevicesByListRangeOrAll() throws Exception {
        // Files.copy does not create parent folders, so the database folder is made first.
        Files.createDirectories(base.resolve("database"));
        Files.copy(getClass().getResourceAsStream("ControllerGroup.SECTIONS.xml"), base.resolve("database/ControllerGroup.SECTIONS.xml"));
        System.setProperty("base.dir", base.toString());
        DemoServerTest.start(new GroupServer(), "/DEFAULT/SECTIONS/ALL/NMembers");

        assertEquals(4, new IntReader("/DEFAULT/SECTIONS/ALL/NMembers").getValue());
        assertArrayEquals(new String[] {"C1", "C2", "C3", "C4"}, members("ALL"));
        // listed devices come in the group's order
        assertArrayEquals(new String[] {"C1", "C3"}, members("PICKED"));
        // The range includes both of its ends, C2 and C3.
        assertArrayEquals(new String[] {"C2", "C3"}, members("RANGE"));
        // a range whose end never matches runs to the last device
        assertArrayEquals(new String[] {"C3", "C4"}, members("TAIL"));
    }
}
