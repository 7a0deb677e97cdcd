package CyvoTec;

import CyvoTec.utils.PointInt2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.PrintStream;

import ttf.doocs.clnt.EqAdr;
import ttf.doocs.clnt.EqCall;
import ttf.doocs.clnt.EqCallback;
import ttf.doocs.clnt.EqData;

/**
 * The data of one channel of a plot: it monitors the channel's address (as EqCallback), keeps
 * what arrives, scales, paints and exports it. The kinds of data (history, ...) are its
 * subclasses; this class holds what they share: the DOOCS call, the units, the state flags and
 * the value-to-pixel transform of the plot's data area.
 */
public abstract class DOOCSDataContainer implements EqCallback {
	protected DOOCSChannel channel;
	protected Color color;
	protected EqAdr adrEgu;
	protected String errorMsg = "";
	protected String descriptionMsg = "";
	protected String eguText = "";
	protected final EqCall eq = new EqCall();
	/** The request of history calls: time range and archive mode. */
	protected final EqData ed = new EqData();
	/** The reply buffer of history calls. */
	protected final EqData data = new EqData();
	protected volatile boolean hasData;
	protected volatile boolean hasNewData;
	protected volatile boolean wasCleared;
	protected volatile long lastRedraw;
	protected double dataValue;
	protected double normalizedYmin = 0;
	protected double normalizedYmax = 1;
	protected volatile int updateCounter;
	/** Values (log10 on a log axis) to pixels of the plot's data area; see setTransform. */
	protected AffineTransform tr = new AffineTransform();
	private CyvoTecDataPoint dataPoint;
	private Graphics2D dataPointGraphics;

	public DOOCSDataContainer(DOOCSChannel ch) {
		channel = ch;
		color = ch.lineColor;
	}

	/** A description of the address: location and property, then facility and device. */
	String facDev2Desc(String adr) {
		String[] parts = adr.split("/");
		if (parts.length != 4) {
			return adr;
		}
		return parts[2] + " " + parts[3] + " (" + parts[0] + "/" + parts[1] + ")";
	}

	/** Reads the units; eguText is "[units]", or empty when there are none. */
	void readEGU(EqAdr adr) {
		EqData out = new EqData();
		if (eq.get(adr, new EqData(), out) == 0) {
			String s = out.get_string();
			eguText = "".equals(s) ? "" : "[" + s + "]";
		} else {
			eguText = "";
		}
		out.free();
	}

	/**
	 * Sets tr from the plot's axes and data area. The values of a normalised plot are mapped from
	 * [normalizedYmin, normalizedYmax] to [0, 1] first. {@code all}: the transform is made anew
	 * for every channel; the stand-alone container always makes it anew.
	 */
	void setTransform(boolean all) {
		CyvoTec plot = channel.plot;
		double xmin = scaled(plot.cyvoTecAxisX, plot.cyvoTecAxisX.actMin);
		double xmax = scaled(plot.cyvoTecAxisX, plot.cyvoTecAxisX.actMax);
		double ymin = scaled(plot.cyvoTecAxisY, plot.cyvoTecAxisY.actMin);
		double ymax = scaled(plot.cyvoTecAxisY, plot.cyvoTecAxisY.actMax);
		double sx = (plot.dataAreaX1 - plot.dataAreaX0) / (xmax != xmin ? xmax - xmin : 1);
		double sy = (plot.dataAreaY1 - plot.dataAreaY0) / (ymax != ymin ? ymax - ymin : 1);
		AffineTransform t = new AffineTransform(sx, 0, 0, -sy, plot.dataAreaX0 - xmin * sx, plot.dataAreaY1 + ymin * sy);
		if (plot.isNormalized) {
			double d = normalizedYmax != normalizedYmin ? normalizedYmax - normalizedYmin : 1;
			t.concatenate(new AffineTransform(1, 0, 0, 1 / d, 0, -normalizedYmin / d));
		}
		tr = t;
	}

	private static double scaled(CyvoTecAxis axis, double v) {
		return axis.isLog ? (v <= 0 ? -20 : Math.log10(v)) : v;
	}

	/** The pixel of a value. */
	void convertPoint(double x, double y, PointInt2D p, CyvoTecAxis xaxis, CyvoTecAxis yaxis) {
		Point2D dst = new Point2D.Double();
		tr.transform(new Point2D.Double(scaled(xaxis, x), scaled(yaxis, y)), dst);
		p.setLocation((int) dst.getX(), (int) dst.getY());
	}

	/** Draws a step from (x1, y1) to (x2, y2) in the channel's style and marks, y0 the base line. */
	void drawDataPoint(Graphics2D g2d, int x1, int y1, int x2, int y2, int y0, boolean noLineDraw, boolean noMark, boolean forceMark) {
		// one drawer per graphics: a paint draws many points into the same graphics
		if (dataPointGraphics != g2d) {
			dataPoint = new CyvoTecDataPoint(g2d, channel.plot.cyvoTecAxisX, channel.plot.cyvoTecAxisY, channel, g2d.getColor(), tr, Math.max(1, getDataLength()));
			dataPointGraphics = g2d;
		}
		dataPoint.drawDataPoint(g2d, x1, y1, x2, y2, y0, noLineDraw, noMark, forceMark, channel.lineStyle, channel.marks);
	}

	/** The address a value comes from. */
	String getLocationAdr(int index) {
		return channel.doocsAdr;
	}

	/** The status text of a value: the channel's error, if any. */
	String getStatusMsg(int index) {
		return errorMsg;
	}

	/** Releases the data; the container is no more used. */
	void remove() {
		data.free();
		ed.free();
		hasData = false;
	}

	/** Recomputes what depends on all data: the range of a normalised plot. */
	public void recalc() {
		int n = getDataLength();
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			double y = getYData(i);
			min = Math.min(min, y);
			max = Math.max(max, y);
		}
		if (n > 0) {
			normalizedYmin = min;
			normalizedYmax = max;
		}
	}

	/** Stops monitoring and drops the data. */
	abstract void cancel();

	abstract void startMonitoring();

	abstract void paintComponent(Graphics g, CyvoTecAxis xaxis, CyvoTecAxis yaxis);

	protected abstract void init();

	public abstract void refresh();

	/** The plot was cleared: its range may have changed, the data are drawn anew. */
	public abstract void plotWasCleared();

	/** Sets xaxis.autoMin/autoMax to the range the data ask for. */
	public abstract void autoScaleX(CyvoTecAxis xaxis, CyvoTecAxis yaxis);

	/** Widens yaxis.autoMin/autoMax to the data shown in the x range. */
	public abstract void autoScaleY(CyvoTecAxis xaxis, CyvoTecAxis yaxis);

	public abstract void findClosestDataPoint(DOOCSFindDataPoint dp, CyvoTecAxis xaxis, CyvoTecAxis yaxis);

	public abstract void printDebugInfo();

	/** Writes the data in the x range. */
	public abstract void print(PrintStream stream);

	/** Called by the plot's update timer; whether new data arrived since the last call. */
	public abstract boolean update();

	public abstract float[] getSelectedData();

	public abstract int getDataLength();

	public abstract double getDataInc();

	public abstract double getXData(int idx);

	public abstract double getYData(int idx);

	public abstract boolean hasValidData();

	public abstract String getToolTipText(double dataX, double dataY, double sigmaY, String adrString, String yExtra, Color fg);
}
