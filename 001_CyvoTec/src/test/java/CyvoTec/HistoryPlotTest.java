/*
 * Runs CyvoTecHist end to end against a simulation: a text file written once before all tests
 * gives four addresses a live value and, for some, a unit and a history, and the system property
 * doocs.sim names that file. Each test starts a one-channel plot and polls until its data
 * container holds the expected data. It then checks scaling, export, painting into an 800 x 400
 * image, tooltips and the click cursor, and it stops the plot in finally so that fetching ends
 * with the test.
 */
package CyvoTec;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CyvoTec.utils.PointInt2D;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HistoryPlotTest {
    static final String T1 = "TEST.DOOCS/PLANT/T1/VALUE";
    static final String DENSE = "TEST.DOOCS/PLANT/DENSE/VALUE";
    static final String NOHIST = "TEST.DOOCS/PLANT/NOHIST/VALUE";
    static final String SHORT = "TEST.DOOCS/PLANT/SHORT/VALUE";

    @TempDir
    static Path tmp;
    /**
     * The wall time when the file was written. The check of sample 2 expects T1's entry -1200 at
     * loaded minus 1200 s, so history keys are seconds before this moment.
     */
    static long loaded;

    @BeforeAll
    static void simulation() throws Exception {
        // DENSE gets 1200 samples one second apart, from -1200 to -1, with value 1 on even and 3
        // on odd seconds. SHORT gets 30 samples 100 s apart, from -3000 to -100, with 1 on
        // multiples of 200 and 3 otherwise.
        final StringBuilder dense = new StringBuilder();
        for (int i = -1200; i < 0; i++) {
            // Every entry but the first is preceded by ", ", which gives the form "i:v, i:v".
            dense.append(i == -1200 ? "" : ", ").append(i).append(':').append(i % 2 == 0 ? 1 : 3);
        }
        final StringBuilder few = new StringBuilder();
        for (int i = -3000; i < 0; i += 100) {
            few.append(i == -3000 ? "" : ", ").append(i).append(':').append(i % 200 == 0 ? 1 : 3);
        }
        final Path sim = tmp.resolve("doocs.txt");
        // Only T1 has a unit (.EGU), NOHIST has no .HIST line at all, and NONE, used later, is
        // absent.
        Files.writeString(sim, String.join("\n",
                T1 + " = 5.0", T1 + ".EGU = \"degC\"", T1 + ".HIST = -1800:1.0, -1200:2.0, -600:3.0",
                DENSE + " = 2.0", DENSE + ".HIST = " + dense,
                NOHIST + " = 7.0", SHORT + " = 2.0", SHORT + ".HIST = " + few));
        // Set only after the file has been written, so that any plot that reads it finds the file
        // complete.
        System.setProperty("doocs.sim", sim.toString());
        loaded = System.currentTimeMillis();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s, then asserts, so a condition that never holds
        // fails the test instead of hanging.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A started plot of one channel, 800 x 400 pixels. */
    static CyvoTecHist plot(long duration, String address, DOOCSChannel.LineStyle style) throws Exception {
        final CyvoTecHist plot = new CyvoTecHist(duration);
        // addChannel returns the channel, whose style is set before start is called.
        plot.addChannel(address).lineStyle = style;
        plot.setSize(800, 400);
        // start runs on the event thread, as painting and update do further down.
        EventQueue.invokeAndWait(plot::start);
        return plot;
    }

    static DOOCSDataContainerHist container(CyvoTecHist plot) {
        // Every plot here has one channel, so its container is at index 0.
        return (DOOCSDataContainerHist) plot.getContainers().get(0);
    }

    static BufferedImage paint(CyvoTecHist plot) throws Exception {
        final BufferedImage image = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> plot.paint(image.getGraphics()));
        return image;
    }

    static int pixels(BufferedImage image, int rgb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Compares RGB only, with alpha masked on both sides.
                n += (image.getRGB(x, y) & 0xffffff) == (rgb & 0xffffff) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void historyAndLiveValuesAreFetchedDrawnAndExported() throws Exception {
        final CyvoTecHist plot = plot(3600, T1, DOOCSChannel.LineStyle.Line);
        final DOOCSDataContainerHist c = container(plot);
        try {
            // Waits for a second block with at least three samples, as many as T1's history has.
            waitFor(() -> c.hasValidData() && c.dataBlock.size() > 1 && c.dataBlock.get(1).data.array_length() >= 3);
            // the older block ends the reading at the start of the history
            assertTrue(c.dataBlock.size() <= 3, "blocks: " + c.dataBlock.size());
            EventQueue.invokeAndWait(plot::update);
            // After update the Y range must span the history minimum 1.0 and the live value 5.0.
            assertTrue(plot.cyvoTecAxisY.actMin <= 1.0 && plot.cyvoTecAxisY.actMax >= 5.0,
                    plot.cyvoTecAxisY.actMin + ".." + plot.cyvoTecAxisY.actMax);
            assertEquals("[degC]", c.eguText);

            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            c.print(new PrintStream(out, true, StandardCharsets.UTF_8));
            final String printed = out.toString(StandardCharsets.UTF_8);
            assertTrue(printed.startsWith("# " + T1 + " type=1003"), printed);
            // Each of the three history values is printed followed by 0 at the end of its line.
            assertTrue(printed.contains(" 1.0 0\n") && printed.contains(" 2.0 0\n") && printed.contains(" 3.0 0\n"), printed);
            c.getDataLength();
            assertEquals(2.0, c.getYData(2));
            // Sample 2 is the history entry -1200:2.0, so its x in seconds is (loaded - 1200000
            // ms) / 1000, with 1 s of slack for the time between writing and reading.
            assertEquals((loaded - 1200000) / 1000.0, c.getXData(2), 1.0);

            assertTrue(pixels(paint(plot), c.channel.lineColor.getRGB()) > 50);

            // the point under the mouse and its tooltip
            final PointInt2D p = new PointInt2D();
            c.setTransform(false);
            // convertPoint turns sample 2's data coordinates into the pixel p on the plot's
            // current axes.
            c.convertPoint(c.getXData(2), 2.0, p, plot.cyvoTecAxisX, plot.cyvoTecAxisY);
            // A search 2 px to the right of p and 1 px above it still finds that sample.
            final DOOCSFindDataPoint dp = plot.findDataPoint(p.getX() + 2, p.getY() - 1);
            assertEquals(2.0, dp.getDataY());
            assertEquals(c.getXData(2), dp.getDataX(), 0.001);
            final String tip = plot.getToolTipText(new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, p.getX(), p.getY(), 0, false));
            // Y is printed with five decimals, followed by the channel's unit.
            assertTrue(tip.contains("Y=2.00000 [degC]"), tip);
            assertTrue(tip.contains(T1), tip);

            // a click places the cross cursor on the point: it is drawn, the tooltip tells differences to it
            plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_CLICKED, 0, 0, p.getX(), p.getY(), 1, false));
            // The cursor's vertical line makes the pixel at p's x, two below dataAreaY0, black.
            assertEquals(Color.BLACK.getRGB(), paint(plot).getRGB(p.getX(), plot.dataAreaY0 + 2));
            final PointInt2D later = new PointInt2D();
            c.convertPoint(c.getXData(3), 3.0, later, plot.cyvoTecAxisX, plot.cyvoTecAxisY);
            final String delta = plot.getToolTipText(new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, later.getX(), later.getY(), 0, false));
            // Sample 3 lies 600 s after sample 2 (-600 against -1200) and 1.0 above it, shown as
            // 0:10:00.000 and 1.00000.
            assertTrue(delta.contains("&Delta;T=0:10:00.000") && delta.contains("&Delta;Y=1.00000"), delta);

            // a panel narrower than its margins still paints
            plot.setSize(40, 400);
            assertDoesNotThrow(() -> paint(plot));
        } finally {
            // Stopped in finally so that no fetching continues after a failed assertion.
            plot.stop();
        }
    }

    @Test
    void manySamplesAreDrawnAsCandleSticksAndLongRangesAsThumbnails() throws Exception {
        // DENSE's second-by-second samples over an 1800 s range, drawn as full candle sticks.
        final CyvoTecHist plot = plot(1800, DENSE, DOOCSChannel.LineStyle.CandleStickFull);
        final DOOCSDataContainerHist c = container(plot);
        try {
            waitFor(() -> c.useCandle && c.countValidCandles > 0);
            // With candles in use, the container reports one data point per valid candle.
            assertEquals(c.countValidCandles, c.getDataLength());
            for (int i = 0; i < c.getDataLength(); i++) {
                // Each candle value must stay within the 1 to 3 range of the alternating samples.
                assertTrue(c.getYData(i) >= 1 && c.getYData(i) <= 3, "candle " + i + ": " + c.getYData(i));
            }
            EventQueue.invokeAndWait(plot::update);
            assertTrue(pixels(paint(plot), c.channel.lineColor.getRGB()) > 50);
            // the candle buffer grows with the number of candles
            c.convertToCandleSticks(100, 1, plot.getTimeRangeFrom(), plot.getTimeRangeTo());
            // A second call with one candle more than the first must not fail on the buffer sized
            // by the first call.
            assertDoesNotThrow(() -> c.convertToCandleSticks(101, 1, plot.getTimeRangeFrom(), plot.getTimeRangeTo()));
        } finally {
            plot.stop();
        }

        // A 40-day range, given in seconds, for T1.
        final CyvoTecHist longRange = plot(40L * 24 * 3600, T1, DOOCSChannel.LineStyle.CandleStickFull);
        final DOOCSDataContainerHist thumbnails = container(longRange);
        try {
            // Polls until the container reports that the server provides candles; its second block
            // is then expected to have type 120.
            waitFor(() -> thumbnails.serverProvidesCandle);
            assertEquals(120, thumbnails.dataBlock.get(1).data.type());
            // over days the ticks show the date
            assertTrue(longRange.cyvoTecAxisX.label(longRange.getTimeRangeFrom()).matches("\\d\\d\\.\\d\\d\\.\\d{4}"));
            EventQueue.invokeAndWait(longRange::update);
            assertTrue(pixels(paint(longRange), thumbnails.channel.lineColor.getRGB()) > 0);
        } finally {
            longRange.stop();
        }
    }

    @Test
    void aShortHistoryIsDrawnAsCandleSticksRightAfterStart() throws Exception {
        final CyvoTecHist plot = plot(3600, SHORT, DOOCSChannel.LineStyle.CandleStickFull);
        final DOOCSDataContainerHist c = container(plot);
        try {
            // Passes once more than 10 candles are valid, within waitFor's roughly 5 s.
            waitFor(() -> c.useCandle && c.countValidCandles > 10);
        } finally {
            plot.stop();
        }
    }

    @Test
    void theTimeRangeKeepsItsLengthWhileItFollowsTheTime() throws Exception {
        // A range only 2 s long, so it has to move while the 30 updates run.
        final CyvoTecHist plot = plot(2, T1, DOOCSChannel.LineStyle.Line);
        final double end = plot.getTimeRangeTo();
        try {
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                EventQueue.invokeAndWait(plot::update);
                final double length = plot.getTimeRangeTo() - plot.getTimeRangeFrom();
                // Over 30 updates 100 ms apart the length stays between 1.8 and 2 s, with 1e-6 of
                // slack for floating point.
                assertTrue((length > 1.8 - 1e-6) && (length < 2 + 1e-6), "length " + length + " after " + i);
            }
            // After about 3 s the end of the range has moved on by more than 1 s.
            assertTrue(plot.getTimeRangeTo() > end + 1, "the range followed the time");
        } finally {
            plot.stop();
        }
    }

    @Test
    void aChannelWithoutHistoryOrAddressShowsWhatItHas() throws Exception {
        final CyvoTecHist plot = plot(3600, NOHIST, DOOCSChannel.LineStyle.Line);
        final DOOCSDataContainerHist c = container(plot);
        try {
            // start asks for the history; its no-history reply ends the pending call
            waitFor(() -> c.hasValidData() && !c.pendingCall);
            // Only the block for the live value exists, because no history block was added.
            assertEquals(1, c.dataBlock.size());
            // only the live value: scaling, candles and painting work without a history block
            assertDoesNotThrow(() -> {
                c.recalc();
                plot.update();
            });
            EventQueue.invokeAndWait(plot::clearPlot);
            assertTrue(pixels(paint(plot), c.channel.lineColor.getRGB()) > 0);
            // A missing history leaves the error text empty.
            assertEquals("", c.errorMsg);
        } finally {
            plot.stop();
        }

        final CyvoTecHist unknown = plot(3600, "TEST.DOOCS/PLANT/NONE/VALUE", DOOCSChannel.LineStyle.Line);
        try {
            // For an address the simulation lacks, errorMsg names the cause and ends with " @ "
            // and the address, and the container reports no valid data.
            waitFor(() -> container(unknown).errorMsg.contains("unknown address"));
            assertTrue(container(unknown).errorMsg.endsWith(" @ TEST.DOOCS/PLANT/NONE/VALUE"));
            assertFalse(container(unknown).hasValidData());
        } finally {
            unknown.stop();
        }
    }
}
