package CyvoTec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A plot: a data area with an x and a y axis, ticks and labels, and the data drawn into it by
 * the subclass. The data area is an image that keeps what was drawn: the data add to it, and
 * only a clear (new range, new size) empties it. Access to the plot's data goes through
 * SyncLock.
 */
public abstract class CyvoTec extends JPanel {
	private static final long serialVersionUID = 1L;

	public enum PlotType {
		PLOTHIST, PLOTXY, PLOTHISTOGRAMREF
	}

	private static final int LEFT = 70;
	private static final int RIGHT = 15;
	private static final int TOP = 10;
	private static final int BOTTOM = 30;
	private static final int TICKS = 4;

	public PlotType plotType;
	public Color clearColor = Color.WHITE;
	public int dataAreaX0;
	public int dataAreaX1;
	public int dataAreaY0;
	public int dataAreaY1;
	public CyvoTecAxis cyvoTecAxisX = new CyvoTecAxis();
	public CyvoTecAxis cyvoTecAxisY = new CyvoTecAxis();
	public final Object SyncLock = new Object();
	/** The cross cursor: the data point it stands on, when visible. */
	public DOOCSFindDataPoint crossDP = new DOOCSFindDataPoint(0, 0);
	/** Values drawn as their bits. */
	public boolean isLogicPlot;
	/** Each channel drawn scaled to [0, 1]. */
	public boolean isNormalized;
	/** The x axis holds locations in m. */
	public boolean locationInM;

	protected CyvoTec(PlotType plotType) {
		this.plotType = plotType;
		setBackground(Color.LIGHT_GRAY);
		setToolTipText("");
	}

	public void scheduleRepaint() {
		repaint();
	}

	private BufferedImage image;

	/** Drawing into the data area's image, clipped to the data area; null before the first paint. */
	public Graphics2D getOffscreenGraphics() {
		BufferedImage i = image;
		if (i == null) {
			return null;
		}
		Graphics2D g = i.createGraphics();
		g.clipRect(dataAreaX0, dataAreaY0, dataAreaX1 - dataAreaX0 + 1, dataAreaY1 - dataAreaY0 + 1);
		return g;
	}

	/** Empties the data area's image. */
	protected void clearImage() {
		synchronized (SyncLock) {
			if (image != null) {
				Graphics2D g = image.createGraphics();
				g.setColor(clearColor);
				g.fillRect(0, 0, image.getWidth(), image.getHeight());
				g.dispose();
			}
		}
	}

	/** The data area has a new size and an empty image: all data must be drawn again. */
	protected abstract void dataAreaResized();

	/** The data area inside the labels, and the axes' lengths in pixels. */
	protected void layoutDataArea() {
		dataAreaX0 = LEFT;
		dataAreaX1 = Math.max(LEFT + 1, getWidth() - RIGHT);
		dataAreaY0 = TOP;
		dataAreaY1 = Math.max(TOP + 1, getHeight() - BOTTOM);
		cyvoTecAxisX.setPixelLength(dataAreaX1 - dataAreaX0);
		cyvoTecAxisY.setPixelLength(dataAreaY1 - dataAreaY0);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		layoutDataArea();
		int w = Math.max(dataAreaX1 + 1, getWidth());
		int h = Math.max(dataAreaY1 + 1, getHeight());
		if ((image == null) || (image.getWidth() != w) || (image.getHeight() != h)) {
			image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			clearImage();
			dataAreaResized();
		}
		Graphics2D data = getOffscreenGraphics();
		paintData(data);
		data.dispose();
		g.drawImage(image.getSubimage(dataAreaX0, dataAreaY0, dataAreaX1 - dataAreaX0, dataAreaY1 - dataAreaY0), dataAreaX0, dataAreaY0, null);
		g.setColor(Color.BLACK);
		g.drawRect(dataAreaX0, dataAreaY0, dataAreaX1 - dataAreaX0, dataAreaY1 - dataAreaY0);
		for (int i = 0; i <= TICKS; i++) {
			int px = dataAreaX0 + i * (dataAreaX1 - dataAreaX0) / TICKS;
			String xLabel = cyvoTecAxisX.label(tick(cyvoTecAxisX, i));
			g.drawLine(px, dataAreaY1, px, dataAreaY1 + 4);
			g.drawString(xLabel, px - g.getFontMetrics().stringWidth(xLabel) / 2, dataAreaY1 + 18);
			int py = dataAreaY1 - i * (dataAreaY1 - dataAreaY0) / TICKS;
			String yLabel = cyvoTecAxisY.label(tick(cyvoTecAxisY, i));
			g.drawLine(dataAreaX0 - 4, py, dataAreaX0, py);
			g.drawString(yLabel, dataAreaX0 - 6 - g.getFontMetrics().stringWidth(yLabel), py + 4);
		}
	}

	private static double tick(CyvoTecAxis axis, int i) {
		if (axis.isLog && axis.actMin > 0 && axis.actMax > 0) {
			double lmin = Math.log10(axis.actMin);
			return Math.pow(10, lmin + i * (Math.log10(axis.actMax) - lmin) / TICKS);
		}
		return axis.actMin + i * (axis.actMax - axis.actMin) / TICKS;
	}

	/** Draws what is new of the data into the data area's image. */
	protected abstract void paintData(Graphics2D g);
}
