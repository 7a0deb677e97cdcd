/*
 * Paints CyvoTecDataPoint onto a white 100 x 100 image and checks single pixels to tell whether
 * each line style and mark was drawn. Every test shares one point, one graphics context and one
 * channel. The channel comes from an hour-long history plot, so the point can use that plot's
 * axes. clear() repaints the image white and leaves the pen black before each drawing, so a pixel
 * found black comes only from the call just made.
 */
package CyvoTec;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class DataPointTest {
    /**
     * addChannel returns the channel, and its plot field supplies the X and Y axes that the point
     * is given.
     */
    final DOOCSChannel channel = new CyvoTecHist(3600).addChannel("TEST.DOOCS/PLANT/T1/VALUE");
    final BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    final Graphics2D g = image.createGraphics();
    final CyvoTecDataPoint point;

    DataPointTest() {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 100);
        point = new CyvoTecDataPoint(g, channel.plot.cyvoTecAxisX, channel.plot.cyvoTecAxisY, channel, Color.BLACK, new AffineTransform(), 10);
    }

    boolean black(int x, int y) {
        // Masks off the alpha byte so only RGB is compared; 0 means pure black.
        return (image.getRGB(x, y) & 0xffffff) == 0;
    }

    void clear() {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 100);
        g.setColor(Color.BLACK);
    }

    @Test
    void eachStyleDrawsItsShapeFromTheLastToThisPoint() {
        // style, a pixel it sets, a pixel it leaves, for a step from (10,10) to (50,50) over the base line 60
        Object[][] expected = {
            {DOOCSChannel.LineStyle.Line, 30, 30, 30, 55},
            {DOOCSChannel.LineStyle.CandleStickFull, 30, 30, 30, 55},
            {DOOCSChannel.LineStyle.LineFilled, 30, 55, 5, 55},
            {DOOCSChannel.LineStyle.StepLine, 30, 10, 30, 30},
            {DOOCSChannel.LineStyle.Bar, 50, 55, 30, 55},
            {DOOCSChannel.LineStyle.BarFilled, 35, 55, 20, 55},
            {DOOCSChannel.LineStyle.NoLine, 30, 30, 30, 30},
        };
        for (Object[] e : expected) {
            clear();
            point.drawDataPoint(g, 10, 10, 50, 50, 60, false, true, false, (DOOCSChannel.LineStyle) e[0], DOOCSChannel.Marks.None);
            // NoLine has no pixel that must turn black, only one that must stay white.
            if (e[0] != DOOCSChannel.LineStyle.NoLine) {
                assertTrue(black((Integer) e[1], (Integer) e[2]), e[0] + " draws");
            }
            assertFalse(black((Integer) e[3], (Integer) e[4]), e[0] + " leaves");
        }
        // a step below the base line runs level at the last value
        clear();
        point.drawDataPoint(g, 10, 70, 50, 80, 60, false, true, false, DOOCSChannel.LineStyle.StepLine, DOOCSChannel.Marks.None);
        assertTrue(black(30, 70));
        assertFalse(black(30, 65));
        // the first point of a trace has no line, only its mark
        clear();
        // With these flags nothing joins (10,10) to (50,50): the midpoint (30,30) stays white
        // while the point itself, (50,50), turns black.
        point.drawDataPoint(g, 10, 10, 50, 50, 60, true, false, true, DOOCSChannel.LineStyle.Line, DOOCSChannel.Marks.None);
        assertFalse(black(30, 30));
        assertTrue(black(50, 50));
    }

    @Test
    void eachMarkDrawsItsShapeAroundThePoint() {
        // The marks below are checked at pixels up to 5 away from (50,50), and they are drawn with
        // this stroke of width 5.
        channel.strokeSize = new BasicStroke(5);
        Object[][] expected = {
            {DOOCSChannel.Marks.Cross, 55, 50, 55, 55},
            {DOOCSChannel.Marks.CrossSmall, 51, 50, 53, 50},
            {DOOCSChannel.Marks.Square, 45, 50, 50, 50},
            {DOOCSChannel.Marks.Cross45, 55, 55, 55, 50},
            {DOOCSChannel.Marks.Circle, 50, 45, 50, 50},
            {DOOCSChannel.Marks.Triangle, 50, 45, 50, 50},
            {DOOCSChannel.Marks.Diamond, 55, 50, 55, 55},
            {DOOCSChannel.Marks.None, 50, 50, 50, 50},
        };
        for (Object[] e : expected) {
            clear();
            // Start and end are the same point, so only the mark can reach the checked pixels.
            point.drawDataPoint(g, 50, 50, 50, 50, 60, true, false, false, DOOCSChannel.LineStyle.Line, (DOOCSChannel.Marks) e[0]);
            if (e[0] != DOOCSChannel.Marks.None) {
                assertTrue(black((Integer) e[1], (Integer) e[2]), e[0] + " draws");
            }
            assertFalse(black((Integer) e[3], (Integer) e[4]), e[0] + " leaves");
        }
        // a dot only where no line joins the points
        clear();
        point.drawDataPoint(g, 50, 50, 50, 50, 60, true, false, false, DOOCSChannel.LineStyle.Line, DOOCSChannel.Marks.Dot);
        // No clear() comes between these calls; the first leaves (51,51) white, so the black found
        // after the second call comes from it, made with both the channel field and the argument
        // set to NoLine.
        assertFalse(black(51, 51));
        channel.lineStyle = DOOCSChannel.LineStyle.NoLine;
        point.drawDataPoint(g, 50, 50, 50, 50, 60, true, false, false, DOOCSChannel.LineStyle.NoLine, DOOCSChannel.Marks.Dot);
        assertTrue(black(51, 51));
    }

    @Test
    void compressionMergesAPixelColumnAndJoinsTheNextPoint() {
        g.setColor(Color.BLACK);
        // Two steps in column x=10, from 10 to 10 and then to 40; after them (10,25) is still
        // white, so nothing of the column has been drawn yet.
        point.draw(10, 10, 10, 10, 0, 0, 0, true, true);
        point.draw(10, 10, 10, 40, 0, 0, 0, false, true);
        assertFalse(black(10, 25));
        // Moving on to x=50 draws the held column, which sets (10,25). (30,15) lies halfway
        // between (10,10) and (50,20) and is set; (50,12) stays white.
        point.draw(10, 40, 50, 20, 0, 0, 0, false, true);
        // the column is drawn once, then the line from the last point to the new one
        assertTrue(black(10, 25));
        assertTrue(black(30, 15));
        assertFalse(black(50, 12));
        point.draw(50, 20, 50, 30, 0, 0, 0, false, true);
        // After drawRemaining, (50,25), between the last step's 20 and 30, is set.
        point.drawRemaining();
        assertTrue(black(50, 25));

        // without compression each step is drawn as it comes; a sigma band around y
        clear();
        channel.interpretation = DOOCSChannel.Interpretation.YWithSigma;
        // The sixth argument, 10, is taken as the sigma around y=50: (65,50) and (70,58) get
        // colour, and (70,70), 20 away, stays white. The check is against white because the band
        // need not be pure black.
        point.draw(60, 50, 70, 50, 0, 10, 0, false, true);
        assertFalse((image.getRGB(65, 50) & 0xffffff) == 0xffffff);
        assertFalse((image.getRGB(70, 58) & 0xffffff) == 0xffffff);
        assertTrue((image.getRGB(70, 70) & 0xffffff) == 0xffffff);
    }
}
