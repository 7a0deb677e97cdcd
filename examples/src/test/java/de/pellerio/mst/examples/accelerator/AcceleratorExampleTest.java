/*
 * Tests the accelerator example against a simulated TINE backend chosen by the tine.sim property.
 * It covers the catalogue filled from the CDI server, link creation and caching, calibrated reads,
 * writes that happen only when armed, the monitor's values and error colours, the component hub,
 * and a cavity switch. Setup runs once: it loads two simulation files, arms writes and checks the
 * catalogue. Tests that change shared state, such as the write flag or hub registrations, restore
 * it. Two tests run a main in a child JVM with another simulation file and check its printed
 * output and exit code.
 */
package de.pellerio.mst.examples.accelerator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.model.ACDIDevices;
import de.pellerio.mst.libs.accelerator.model.CbAccelerator;
import de.pellerio.mst.libs.accelerator.model.CbAcceleratorGroup;
import de.pellerio.mst.libs.accelerator.model.DataExchange;
import de.pellerio.mst.libs.accelerator.model.EAccess;
import de.pellerio.mst.libs.accelerator.model.ICDIDevice.EApplicationModel;
import de.pellerio.mst.libs.accelerator.tine.types.FLOAT;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.generic.RFLabel;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;
import de.pellerio.mst.libs.accelerator.view.listener.CavityListener;
import de.pellerio.mst.libs.ser.tclientlib.readers.FloatReader;
import de.pellerio.mst.libs.ser.tclientlib.readers.IntReader;
import de.pellerio.tine.client.TLink;
import de.pellerio.tine.dataUtils.TDataType;

import java.awt.EventQueue;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AcceleratorExampleTest {
    /**
     * This is the address of the one CDI server that the example's data and groups use.
     */
    static final String CDI = EExampleData.CDI_SERVER;

    @BeforeAll
    static void catalogue() throws Exception {
        // File.pathSeparator joins the two simulation files into one list. The paths are relative
        // to the working directory, so the tests must run from the module directory.
        System.setProperty("tine.sim", "../stubs/sim/accelerator.txt" + File.pathSeparator + "src/test/resources/switch.txt");
        // Writes are armed, so the send test can see a value arrive at the simulated server.
        ExampleConstant.initialize(true);
        // The check fills the example's data constants from the server, so it must run before any
        // test reads units, limits, factors or crate numbers from them.
        ExampleCDIDevices.getInstance().checkEnumElements(EApplicationModel.CLIENT, CDI);
    }

    /**
     * Polls the condition up to 100 times, 50 ms apart, so about 5 s, and then asserts it.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // The empty task runs only after the tasks already queued on the event thread, so display
        // updates posted with invokeLater have finished before the final check.
        EventQueue.invokeAndWait(() -> { });
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void theCatalogueFillsTheDevicesFromTheCdiServer() throws Exception {
        assertEquals("kV", EExampleData.CAV_VOLTAGE.getName(EName.UNIT));
        assertEquals("%5.1f", EExampleData.CAV_VOLTAGE.getName(EName.PRECISION));
        assertEquals(30f, EExampleData.CAV_VOLTAGE.maximum());
        assertEquals(-180f, EExampleData.CAV_PHASE.minimum());
        assertEquals(0.01f, EExampleData.CAV_VOLTAGE.recvFactor());
        assertEquals(100f, EExampleData.CAV_VOLTAGE.sendFactor());
        assertEquals(1f, EExampleData.FORWARD_POWER.sendFactor());
        assertEquals(2, EExampleData.FORWARD_POWER.crate());
        assertEquals(4, EExampleData.FORWARD_POWER.address());

        final ExampleCDIDevices cdi = ExampleCDIDevices.getInstance();
        // There are three devices, one per EExampleData constant. Device numbers come from the
        // server, and an unknown name gives -1.
        assertEquals(3, cdi.fetchNumberOfDevices());
        assertEquals(1, cdi.fetchNumber(CDI, "CAV_PHASE"));
        assertEquals(-1, cdi.fetchNumber(CDI, "NOPE"));
        assertEquals("FORWARD_POWER", cdi.fetchDevice(CDI, 2));

        // Checking a server that the simulation lacks throws with error code 66.
        assertEquals(66, assertThrows(TineException.class, () -> cdi.checkEnumElements(EApplicationModel.CLIENT, "/ACC/NONE.CDI")).getErrorCode());
        final SortedMap<String, IEData> devices = new TreeMap<String, IEData>();
        devices.put("CAV_VOLTAGE", EExampleData.CAV_VOLTAGE);
        devices.put("MISSING", ETestData.MISSING);
        assertThrows(NullPointerException.class, () -> new ACDIDevices(Map.of(CDI, devices), new String[] {""}) { });
        // This catalogue lists MISSING, which the server does not have, so the check throws and
        // the message names that device.
        final ACDIDevices withMissing = new ACDIDevices(Map.of(CDI, devices), new String[] {CDI}) { };
        final EnumerationNotFoundException missing = assertThrows(EnumerationNotFoundException.class,
                () -> withMissing.checkEnumElements(EApplicationModel.CLIENT, CDI, true, false));
        assertTrue(missing.getMessage().contains("MISSING"));
    }

    @Test
    void linksAreMadeOnceAndNamedByTheirDevices() throws Exception {
        final ExampleLinkData links = new ExampleLinkData();
        final TLink read = links.getLink(EExampleDevices.CAVITY, EAccess.READ);
        // The second request returns the same cached link.
        assertSame(read, links.getLink(EExampleDevices.CAVITY, EAccess.READ));
        // One read link covers the device range #0 to #2 of calibrated receive values.
        assertEquals("/ACC/RF.CDI/#0 - #2[RECV.CLBR]", read.toString());
        assertEquals(0, read.execute(1000));
        // The values come back in device order.
        assertArrayEquals(new float[] {12.5f, -32f, 240f}, (float[]) read.getOutputDataObject().getDataObject());
        assertEquals("/ACC/RF.CDI/#0 - #2 [RECV.CLBR]\n(HOSTNAME=localhost)", links.getTINEAddress(EExampleDevices.CAVITY, EAccess.READ, false));
        assertEquals("#0,#1,#2", links.getRangeNumbers(EExampleDevices.CAVITY, true));

        // Writes get one link per component, each to that device's calibrated send property.
        final Map<IEData, TLink> writes = links.getLinkGroup(EExampleDevices.CAVITY, EAccess.WRITE);
        assertEquals(3, writes.size());
        assertEquals("/ACC/RF.CDI/CAV_PHASE[SEND.CLBR]", writes.get(EExampleData.CAV_PHASE).toString());
        assertTrue(links.getTINEAddress(EExampleDevices.CAVITY, EAccess.WRITE, false).matches("/ACC/RF.CDI/\\w+ \\[SEND.CLBR\\]\n\\(HOSTNAME=localhost\\)"));

        // Removing the group drops its cached links, so the next request builds a new link.
        links.removeLink(EExampleDevices.CAVITY);
        assertFalse(links.hasLink(EExampleDevices.CAVITY, EAccess.READ));
        assertNotEquals(read, links.getLink(EExampleDevices.CAVITY, EAccess.READ));
    }

    @Test
    void valuesAreReadAndAWriteIsSentOnlyWhenArmed() throws Exception {
        // Calibrated reads of a single device; the int reader returns the power as 240.
        assertEquals(-32f, DataExchange.fireEventRecvFLT(EExampleData.CAV_PHASE, DataExchange.ERecv.CDI_RECV_CLBR));
        assertEquals(240, DataExchange.fireEventRecvINT(EExampleData.FORWARD_POWER, DataExchange.ERecv.CDI_RECV_CLBR));
        assertEquals(66, assertThrows(TineException.class,
                () -> DataExchange.fireEventRecvFLT(ETestData.MISSING, DataExchange.ERecv.CDI_RECV_CLBR)).getErrorCode());

        final FloatReader setValue = new FloatReader(CDI + "/CAV_PHASE/SEND.CLBR");
        // The finally block re-arms writes, so the following tests keep the armed state set up
        // before all tests.
        try {
            DataExchange.fireEventSend(EExampleData.CAV_PHASE, -30f, 0, DataExchange.ESend.CDI_SEND_CLBR);
            assertEquals(-30f, setValue.getValue());
            ExampleConstant.initialize(false);
            // While disarmed the send is not delivered, so the server still holds -30.
            DataExchange.fireEventSend(EExampleData.CAV_PHASE, 25f, 0, DataExchange.ESend.CDI_SEND_CLBR);
            assertEquals(-30f, setValue.getValue());
        } finally {
            ExampleConstant.initialize(true);
        }
        // A null data element is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DataExchange.fireEventSend((IEData) null, -5, 0, DataExchange.ESend.CDI_SEND));
    }

    @Test
    void theMonitorShowsTheValuesAndItsErrors() throws Exception {
        final RFPanel panel = AcceleratorExample.createPanel();
        final RFPanel values = (RFPanel) panel.getComponent(0);
        // The value row alternates name and value labels, as ValuesShown prints, so indices 1 and
        // 3 are the voltage and phase values.
        final RFLabel voltage = (RFLabel) values.getComponent(1);
        final RFLabel phase = (RFLabel) values.getComponent(3);
        final ExampleMonitor monitor = new ExampleMonitor(EExampleDevices.CAVITY, new ExampleLinkData());
        monitor.attach();
        // The voltage's precision is %5.1f, which formats 12.5 to width 5 with a leading space,
        // giving " 12.5".
        waitFor(() -> " 12.5".equals(voltage.getText()) && "-32.0".equals(phase.getText()));
        assertEquals(240f, ((FLOAT) monitor.getData()[2]).fval);

        // A link to a device the server lacks fails. Passing it to a group callback for CAV_PHASE
        // marks only the phase label.
        final TLink failing = new TLink(CDI + "/NOPE/RECV.CLBR", new TDataType(new float[1]), null, (short) 1);
        failing.execute(1000);
        new CbAcceleratorGroup(monitor, EExampleData.CAV_PHASE).callback(failing);
        waitFor(() -> CColor.MST_ERROR_BACKGROUND.equals(phase.getBackground()));
        assertFalse(CColor.MST_ERROR_BACKGROUND.equals(voltage.getBackground()));
        // A callback with status 66 marks the voltage label, and a later callback with status 0
        // restores its default background.
        new CbAccelerator(monitor).callback(1, 66);
        waitFor(() -> CColor.MST_ERROR_BACKGROUND.equals(voltage.getBackground()));
        new CbAccelerator(monitor).callback(1, 0);
        waitFor(() -> CColor.MST_DEFAULT_BACKGROUND.equals(voltage.getBackground()));
    }

    @Test
    void theHubUpdatesOnlyEnabledComponents() throws Exception {
        final ComponentSubject hub = (ComponentSubject) ComponentSubject.getInstance();
        final RFLabel shown = new RFLabel();
        final RFLabel paused = new RFLabel();
        hub.register(ETestData.SWITCH, shown);
        hub.register(ETestData.SWITCH, paused);
        // A registration that is switched off receives no updates, so its text stays empty.
        hub.setRegisterEnabled(ETestData.SWITCH, paused, false);
        hub.notify(ETestData.SWITCH, EViewElement.NUMBER, 2.25);
        // SWITCH formats numbers with %.1f, so 2.25 is shown as "2.3".
        assertEquals("2.3", shown.getText());
        assertEquals("", paused.getText());
        // ENABLE is refused when given a string value.
        assertThrows(IllegalArgumentException.class, () -> hub.notify(ETestData.SWITCH, EViewElement.ENABLE, "yes"));
        // While IGNORE_OPERATION is true, the hub drops updates, so 7.0 never reaches the label.
        hub.notify(ETestData.SWITCH, EViewElement.IGNORE_OPERATION, true);
        hub.notify(ETestData.SWITCH, EViewElement.NUMBER, 7.0);
        assertEquals("2.3", shown.getText());
        hub.notify(ETestData.SWITCH, EViewElement.IGNORE_OPERATION, false);
        // The registrations are removed, so other tests see a clean hub.
        hub.remove(ETestData.SWITCH);
    }

    @Test
    void aCavitySwitchSendsItsNumberWhileItsButtonsWait() throws Exception {
        final RFLabel button = new RFLabel("on");
        ComponentSubject.getInstance().register(ETestData.SWITCH, button);
        final List<IEData> buttons = Arrays.asList(ETestData.SWITCH);
        final boolean[] enabled = new boolean[1];
        // The listener runs and the button is read within the same event-thread task, so the
        // disabled state is captured before the send can finish and re-enable it.
        EventQueue.invokeAndWait(() -> {
            new CavityListener(ETestData.SWITCH, 0, buttons).actionPerformed(null);
            enabled[0] = button.isEnabled();
        });
        assertFalse(enabled[0]);
        final IntReader on = new IntReader("/ACC/SWITCH/CAVITY/ON");
        // The button comes back once the send is done. The server then holds SWITCH's send number,
        // 1.
        waitFor(() -> button.isEnabled());
        assertEquals(1, on.getValue());
        // A listener built for CAV_PHASE is refused.
        assertThrows(IllegalArgumentException.class, () -> new CavityListener(EExampleData.CAV_PHASE, 0, buttons));
        ComponentSubject.getInstance().remove(ETestData.SWITCH);
    }

    /** A main of the tests in a JVM of its own on a simulation file: its output, once it ended with the exit code. */
    private static String child(Class<?> main, String sim, int exitCode) throws Exception {
        // The child uses the same Java runtime and classpath, with only the simulation file
        // changed. Standard error is merged into the output that is read.
        final Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Dtine.sim=" + sim, main.getName()).redirectErrorStream(true).start();
        // Reading to the end blocks until the child closes its output. Only then does the test
        // wait, at most 60 s, for the exit. On a wrong exit code the assertion prints the whole
        // output.
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(exitCode, process.exitValue(), output);
        return output;
    }

    /** A start whose first CDI server is missing: the second is still checked, then the program ends. */
    @Test
    void aMissingServerIsReportedAndTheOthersAreStillChecked() throws Exception {
        // The start is expected to end with exit code 255.
        final String output = child(MissingServerStart.class, "../stubs/sim/accelerator.txt", 255);
        // The expected message is matched word for word as the start logs it. Only the missing
        // server is reported, while the present one is checked.
        assertTrue(output.contains("missing server: FEHLER bei Initialisierung des Servers /ACC/NONE.CDI"), output);
        assertTrue(output.contains("checking all device names on address /ACC/RF.CDI"), output);
        assertFalse(output.contains("missing server: FEHLER bei Initialisierung des Servers /ACC/RF.CDI"), output);
    }

    /** The example's value rows with the monitor running: prints what they show. */
    public static final class ValuesShown {
        public static void main(String[] args) throws Exception {
            ExampleConstant.initialize(true);
            ExampleCDIDevices.getInstance().checkEnumElements(EApplicationModel.CLIENT, CDI);
            final RFPanel values = (RFPanel) AcceleratorExample.createPanel().getComponent(0);
            new ExampleMonitor(EExampleDevices.CAVITY, new ExampleLinkData()).attach();
            // Sleeping 2.5 s leaves room for at least one read at the group's 1000 ms delay.
            Thread.sleep(2500);
            // The labels are read on the event thread, after the updates already queued there.
            EventQueue.invokeAndWait(() -> Arrays.stream(values.getComponents()).forEach(c -> System.out.print(((RFLabel) c).getText() + "|")));
            // System.exit ends the child even though the monitor's threads are still running.
            System.exit(0);
        }
    }

    @Test
    void eachValueIsShownUnderItsNameWhateverTheServersDeviceNumbers() throws Exception {
        // The renumbered simulation gives the devices other numbers. Each value must still appear
        // under its own name, because the monitor indexes by component order.
        final String output = child(ValuesShown.class, "src/test/resources/renumbered.txt", 0);
        assertTrue(output.contains("Cavity voltage [kV]| 12.5|Cavity phase [deg]|-32.0|Forward power [kW]| 240.0|"), output);
    }
}
