/*
 * Converts data-space points into pixel coordinates through an AffineTransform, taking log10 first
 * on log axes, and paints them onto a Graphics2D. Each point is drawn as a line, filled area,
 * step, or bar, followed by an optional marker shape. Callers set the transform, point count and
 * bar base, then call a draw overload once per point. The compressing overload keeps pixel-column
 * state in lastX, lastY, iyMin, iyMax and lastNeedsDraw between calls, so drawRemaining has to
 * follow the last point to paint the span still pending. Drawing also changes the current color of
 * the shared Graphics2D.
 */
package CyvoTec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class CyvoTecDataPoint {
    private Graphics2D g2d;
    private Color color;
    /**
     * Same RGB as color with alpha 120 of 255; used to fill the sigma band in draw.
     */
    private Color colorTransparent;

    private DOOCSChannel channel;
    private final CyvoTecAxis xaxis;
    private final CyvoTecAxis yaxis;

    private AffineTransform tr;
    private Rectangle clip;
    private int nDataPoints;

    /**
     * Scratch points reused by every transform and setBarBase call, so each result must be read
     * before the next transform overwrites it.
     */
    private Point2D  pSrc;
    private Point2D  pDst0;
    private Point2D  pDst1;

    /**
     * Pixel row of the bar or fill base, passed as y0 to drawDataPoint; it stays 0 until
     * setBarBase is called.
     */
    private int yBase;
    /**
     * lastX/lastY hold the last drawn pixel end, and iyMin/iyMax the vertical extent collected in
     * column lastX; lastNeedsDraw marks that extent as not yet painted.
     */
    private int lastX;
    private int lastY;
    private int iyMax;
    private int iyMin;
    private boolean lastNeedsDraw;

    /**
     * Leaves channel, color and tr unset, so setChannel, setTransformer and setColor (in that
     * order, since setColor reads the channel) are needed before drawing.
     */
    public CyvoTecDataPoint(Graphics graphics, CyvoTecAxis xAxis, CyvoTecAxis yAxis) {
        this.g2d = (Graphics2D) graphics;
        this.xaxis = xAxis;
        this.yaxis = yAxis;
        pSrc = new Point2D.Double();
        pDst0 = new Point2D.Double();
        pDst1 = new Point2D.Double();

        clip = graphics.getClipBounds();
    }



    public CyvoTecDataPoint(Graphics graphics, CyvoTecAxis xAxis, CyvoTecAxis yAxis, DOOCSChannel channel, Color color, AffineTransform tr, int nDataPoints) {
        this.g2d = (Graphics2D) graphics;
        this.xaxis = xAxis;
        this.yaxis = yAxis;
        this.channel = channel;
        this.color = color;
        g2d.setColor(color);
        colorTransparent = new Color(color.getRed(), color.getGreen(), color.getBlue(), 120);
        this.tr = tr;
        this.nDataPoints = nDataPoints;
        pSrc = new Point2D.Double();
        pDst0 = new Point2D.Double();
        pDst1 = new Point2D.Double();

        clip = graphics.getClipBounds();
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
        // Compared by reference: when color is the plot's clear color object, the transparent copy
        // keeps its previous value.
        if (color != channel.plot.clearColor) {
            colorTransparent = new Color(color.getRed(), color.getGreen(), color.getBlue(), 120);
        }
        g2d.setColor(color);
    }

    public DOOCSChannel getChannel() {
        return channel;
    }

    public void setChannel(DOOCSChannel channel) {
        this.channel = channel;
    }

    public AffineTransform getTransformer() {
        return tr;
    }

    public void setTransformer(AffineTransform tr) {
        this.tr = tr;
    }

    public int getnDataPoints() {
        return nDataPoints;
    }

    public void setnDataPoints(int nDataPoints) {
        // Values below 1 become 1 here; the full constructor does not clamp, so nDataPoints can
        // still be 0 there.
        if (nDataPoints < 1) {
            nDataPoints = 1;
        }
        this.nDataPoints = nDataPoints;
    }

    public void setBarBase(double y) {
        // Non-positive values on a log axis are mapped to -20, i.e. 1e-20, so log10 never yields
        // -Infinity or NaN.
        if (yaxis.isLog) {
            if (y <= 0.0) {
                y = -20.0;
            } else {
                y = Math.log10(y);
            }
        }

        pSrc.setLocation(0, y);
        tr.transform(pSrc, pDst0);
        // Only the y of the transformed point is kept, truncated rather than rounded as draw does.
        yBase = (int) pDst0.getY();
    }

    public int getX() {
        return lastX;
    }

    public int getY() {
        return lastY;
    }

    /**
     * Writes the transformed point into dst, applying the same log mapping per axis as setBarBase.
     */
    private void transform(double x, double y, Point2D dst) {
        if (xaxis.isLog) {
            if (x <= 0.0) {
                x = -20.0;
            } else {
                x = Math.log10(x);
            }
        }

        if (yaxis.isLog) {
            if (y <= 0.0) {
                y = -20.0;
            } else {
                y = Math.log10(y);
            }
        }

        pSrc.setLocation(x, y);
        tr.transform(pSrc, dst);
    }


    /**
     * Draws the segment from (x1,y1) to (x2,y2) in the given style, with y0 as the base row for
     * filled and bar styles, then a marker at (x2,y2). w starts as the channel's stroke width.
     */
    public void drawDataPoint(Graphics2D g2d, int x1, int y1, int x2, int y2, int y0,
                              boolean noLineDraw, boolean noMark, boolean forceMark,
                              DOOCSChannel.LineStyle style, DOOCSChannel.Marks marks) {
        int w = (int) channel.strokeSize.getLineWidth();
        int wMin = w;
        int m;

        // clamp pixel coordinates to a sane drawing range
        if (x1 < -1000) {
            // For example, x2 = 250000 becomes 100000 and y1 = -5000 becomes -1000.
            x1 = -1000;
        }
        if (x2 < -1000) {
            x2 = -1000;
        }
        if (x1 > 100000) {
            x1 = 100000;
        }
        if (x2 > 100000) {
            x2 = 100000;
        }
        if (y1 < -1000) {
            y1 = -1000;
        }
        if (y2 < -1000) {
            y2 = -1000;
        }
        if (y1 > 100000) {
            y1 = 100000;
        }
        if (y2 > 100000) {
            y2 = 100000;
        }

        try {
            switch (style) {
                case Line:
                case CandleStickFull:
                case CandleStickAvr:
                    // draw passes isFirst as noLineDraw, so the first point of a series gets only
                    // its mark.
                    if (noLineDraw) {
                        break;
                    }
                    g2d.drawLine(x1, y1, x2, y2);
                    break;
                case LineFilled:
                    if (noLineDraw) {
                        break;
                    }
                    // A zero-width area is widened by one pixel; if it also sits on the base row
                    // it would be empty, so nothing is drawn.
                    if (x1 == x2) {
                        if (y0 == y1) {
                            break;
                        }
                        x2++;
                    }
                    // A flat run lying on the base row is moved down one pixel so the polygon
                    // keeps some height.
                    if ((y0 == y1) && (y0 == y2)) {
                        y1++;
                        y2++;
                    }
                    // Quadrilateral from the base row up to the segment and back down to the base.
                    int[] x = {x1, x1, x2, x2};
                    int[] y = {y0, y1, y2, y0};
                    g2d.fillPolygon(x, y, 4);
                    break;
                case StepLine:
                    if (noLineDraw) {
                        break;
                    }
                    // Horizontal run at y1 to x2, then a vertical run to y2; when y1 equals the
                    // base row, the horizontal run is raised one pixel.
                    int yu = y1;
                    int yd = y0;
                    if (yu - yd == 0) {
                        yu--;
                    }
                    g2d.drawLine(x1, y1, x2, yu);
                    g2d.drawLine(x2, yu, x2, y2);
                    break;                 
                case Bar:
                    // Rectangle of stroke width centred on x2, spanning from the base to y2
                    // whichever is higher; e.g. y2=40, y0=100 gives top 40 and height 61.
                    yu = y2 < y0 ? y2 : y0;
                    yd = y2 > y0 ? y2 : y0;
                    if (yu - yd == 0) {
                        yu--;
                    }

                    g2d.fillRect(x2 - w / 2, yu, w, Math.abs(yd - yu) + 1);
                    break;
                case BarFilled:
                    // Width covers x1..x2 inclusive but stays centred on x2; e.g. x1=10, x2=20
                    // gives w=11 starting at 15.
                    w = Math.abs(x2 - x1) + 1;
                    yu = y2 < y0 ? y2 : y0;
                    yd = y2 > y0 ? y2 : y0;
                    g2d.fillRect(x2 - w / 2, yu, w, Math.abs(yd - yu) + 1);
                    break;
                case VarBar:
                    // i is the data area width in pixels; histogram bars split it evenly over
                    // nDataPoints, or over 100 when nDataPoints is 0.
                    int i = channel.plot.dataAreaX1 - channel.plot.dataAreaX0;
                    if (channel.plot.plotType == CyvoTec.PlotType.PLOTHISTOGRAMREF) {
                        m = nDataPoints;
                        if (m == 0) {
                            m = 100;
                        }
                        w = i / m;
                    } else {
                        // Integer steps: area 900 with 8 points gives 900/9=100, then 111. A gap
                        // of 50 between x1 and x2 caps it at 55.
                        int wMax = i / (nDataPoints + 1) * 10 / 9;
                        if (wMax > Math.abs(x2 - x1))
                            wMax = Math.abs(x2 - x1) * 10 / 9;
                        m = channel.plot.doocsAdrList.nChannels;

                        // i = nChannels - channelIndex, so channels with a lower index get wider
                        // bars; with 2 channels and index 1, w = round(1*55*0.8/2) = 22.
                        i = m - channel.channelIndex;

                        if (channel.plot.locationInM) {
                            w = wMax / 2;
                        } else {
                            w = wMax;
                            if (w > wMax) {
                                w = wMax;
                            }
                        }
                        w = Math.round(i * w * 0.8F / m);
                    }
                    // Bars are never narrower than the stroke width.
                    if (w < wMin)
                        w = wMin;
                    yu = y2 < y0 ? y2 : y0;
                    yd = y2 > y0 ? y2 : y0;
                    g2d.fillRect(x2 - w / 2, yu, w, Math.abs(yd - yu) + 1);
                    break;
            }

            // Markers size from the stroke width again, at least 1, since the bar styles overwrote
            // w.
            w = wMin;
            if (w < 1) {
                w = 1;
            }

            if (noMark) {
                return;
            }
            switch (marks) {
                case None:
                    // With no mark style, a w-by-w square is drawn only when forceMark is set; the
                    // draw methods always pass false.
                    if (forceMark) {
                        int i = w / 2;
                        g2d.fillRect(x2 - i, y2 - i, w, w);
                    }
                    break;
                case Dot:
                    // Checks the channel's own lineStyle, not the style argument, so dots appear
                    // only on line-less or candlestick channels.
                    if ((channel.lineStyle == DOOCSChannel.LineStyle.NoLine) ||
                            (channel.lineStyle == DOOCSChannel.LineStyle.CandleStickAvr) ||
                            (channel.lineStyle == DOOCSChannel.LineStyle.CandleStickFull)) {
                        int i = w / 2;
                        g2d.fillRect(x2 - i, y2 - i, w, w);
                    }
                    break;
                case Cross:
                    // Each arm reaches w pixels either side of the point.
                    g2d.drawLine(x2 - w, y2, x2 + w, y2);
                    g2d.drawLine(x2, y2 - w, x2, y2 + w);
                    break;
                case CrossSmall:
                    g2d.drawLine(x2 - 1, y2, x2 + 1, y2);
                    g2d.drawLine(x2, y2 - 1, x2, y2 + 1);
                    break;
                case Square:
                    g2d.drawRect(x2 - w, y2 - w, 2 * w, 2 * w);
                    break;
                case Cross45:
                    g2d.drawLine(x2 - w, y2 - w, x2 + w, y2 + w);
                    g2d.drawLine(x2 - w, y2 + w, x2 + w, y2 - w);
                    break;
                case Circle:
                    g2d.drawOval(x2 - w, y2 - w, 2 * w, 2 * w);
                    break;
                case Triangle:
                    int[] xPoints = {x2 - w, x2, x2 + w};
                    int[] yPoints = {y2 + w, y2 - w, y2 + w};
                    g2d.drawPolygon(xPoints, yPoints, 3);
                    break;
                case Diamond:
                    int[] xPts = {x2 - w, x2, x2 + w, x2};
                    int[] yPts = {y2, y2 + w, y2, y2 - w};
                    g2d.drawPolygon(xPts, yPts, 4);
                    break;
            }
        } catch (Exception e) {
            int i = 0;
        }
    }


    /**
     * Draws one segment without compression: both ends are rounded to the nearest pixel by adding
     * 0.5. Only lastX is updated, not lastY.
     */
    public void draw(double x0, double y0, double x, double y,
                     double xDelta, double yDelta, int status, boolean isFirst,
                     DOOCSChannel.LineStyle style, DOOCSChannel.Marks marks) {
        transform(x0, y0, pDst0);
        transform(x, y, pDst1);

        int ix0 = (int) (pDst0.getX() + 0.5);
        int iy0 = (int) (pDst0.getY() + 0.5);
        lastX = (int) (pDst1.getX() + 0.5);
        int iy1 = (int) (pDst1.getY() + 0.5);

        if (channel.interpretation == DOOCSChannel.Interpretation.YWithSigma) {
            if (color != channel.plot.clearColor) {
                g2d.setColor(colorTransparent);
            }
            // Band half-height is the pixel distance between y and y+yDelta; the x of 0 is
            // irrelevant to it. Width is 6 when each point gets more than 6 pixels (e.g.
            // 600/50=12), else 4.
            transform(0, y + yDelta, pDst0);
            int id = (int) (Math.abs(pDst0.getY() - pDst1.getY()) + 0.5);
            int i = channel.plot.dataAreaX1 - channel.plot.dataAreaX0;
            int w = nDataPoints > 0 && i / nDataPoints > 6 ? 6 : 4;
            g2d.fillRect(lastX - w / 2, iy1 - id, w, 2 * id);
        }

        // Reference comparison: only when the drawing color is the channel's lineColor is it
        // replaced by the status-dependent error color.
        if (color == channel.lineColor) {
            g2d.setColor(channel.getErrorColor(status));
        }
        drawDataPoint(g2d, ix0, iy0, lastX, iy1, yBase,
                isFirst, false, false, style, marks);
    }


    /**
     * Compressing variant, used when comress is set and the channel isn't YWithSigma. Consecutive
     * points in one pixel column merge into one vertical span, so a dense series paints once per
     * column.
     */
    public void draw(double x0, double y0, double x, double y,
                     double xDelta, double yDelta, int status, boolean isFirst, boolean comress) {
        if (comress && (channel.interpretation != DOOCSChannel.Interpretation.YWithSigma)) {
            transform(x0, y0, pDst0);
            transform(x, y, pDst1);

            int ix0 = (int) (pDst0.getX() + 0.5);
            int iy0 = (int) (pDst0.getY() + 0.5);
            int ix1 = (int) (pDst1.getX() + 0.5);
            int iy1 = (int) (pDst1.getY() + 0.5);
            // The first point only seeds the state; nothing is painted yet.
            if (isFirst) {
                iyMax = iyMin = iy1;
                lastX = ix1;
                lastY = iy1;
                lastNeedsDraw = true;
                return;
            }

            // points on the same pixel column are collected into one vertical span
            if ((ix0 == lastX) && (ix1 == lastX)) {
                iyMax = iy1 > iyMax ? iy1 : iyMax;
                iyMax = iy0 > iyMax ? iy0 : iyMax;
                iyMin = iy1 < iyMin ? iy1 : iyMin;
                iyMin = iy0 < iyMin ? iy0 : iyMin;
                lastNeedsDraw = true;
                return;
            }

            if (status != 0) {
                g2d.setColor(channel.getErrorColor(status));
            } else {
                g2d.setColor(color);
            }
            // The pending span in column lastX is painted as a vertical segment from iyMin to
            // iyMax before moving on.
            if (lastNeedsDraw) {
                drawDataPoint(g2d, lastX, iyMin, lastX, iyMax, yBase, isFirst, false, false, channel.lineStyle, channel.marks);
            }

            // A vertical segment in a new column becomes the new pending span instead of being
            // drawn at once.
            if (ix0 == ix1) {
                if (iy1 > iy0) {
                    iyMax = iy1;
                    iyMin = iy0;
                } else {
                    iyMax = iy0;
                    iyMin = iy1;
                }
                lastX = ix1;
                lastNeedsDraw = true;
                return;
            }

            // Otherwise the segment from the last stored point to the new one is drawn directly
            // and the span resets to the new row.
            lastNeedsDraw = false;
            iyMin = iyMax = iy1;
            drawDataPoint(g2d, lastX, lastY, ix1, iy1, yBase, isFirst, false, false, channel.lineStyle, channel.marks);
            lastX = ix1;
            lastY = iy1;
            return;
        }
        // Without compression, or for YWithSigma, each point is drawn on its own with the
        // channel's style and marks.
        draw(x0, y0, x, y, xDelta, yDelta, status, isFirst, channel.lineStyle, channel.marks);
    }


    /**
     * Paints the span still pending from the compressing draw; call it once after the last point.
     */
    public void drawRemaining() {
        if (lastNeedsDraw) {
            drawDataPoint(g2d, lastX, iyMin, lastX, iyMax, yBase, false, false, false, channel.lineStyle, channel.marks);
            lastNeedsDraw = false;
        }
    }


    /**
     * Static helper that allocates its own points, so it needs no instance; truncates instead of
     * rounding. On a log axis, x=100 first becomes 2 before the transform.
     */
    public static int xPixel(double x, AffineTransform tr, CyvoTecAxis xaxis) {
        if (xaxis.isLog) {
            if (x <= 0.0) {
                x = -20.0;
            } else {
                x = Math.log10(x);
            }
        }

        Point2D pSrc = new Point2D.Double(x, 0.0);
        Point2D pRes = new Point2D.Double();
        tr.transform(pSrc, pRes);
        return (int)pRes.getX();
    }
}
