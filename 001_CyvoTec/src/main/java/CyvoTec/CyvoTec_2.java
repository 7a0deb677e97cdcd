package CyvoTec;

import CyvoTec.utils.PointInt2D;
import CyvoTec.utils.msTimeRange;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

/**
 * A plot of DOOCS channels: one data container per channel, monitoring while the plot runs; an
 * update timer (doocsUpdateTime seconds) hands new data on, autoscales the axes and repaints.
 */
public abstract class CyvoTec_2 extends CyvoTec {
	private static final long serialVersionUID = 1L;

	/** The channels of the plot. */
	public class AddressList {
		public int nChannels;

		/** A reference channel got new data: the channels drawn against it follow. */
		public void refWasUpdated(boolean isHistory, msTimeRange range) {
			if (isHistory) {
				scheduleClearPlot();
			} else {
				scheduleRepaint();
			}
		}
	}

	public final AddressList doocsAdrList = new AddressList();
	/** Monitors and history requests run only in run mode. */
	public boolean doocsRunMode = true;
	/** Seconds between updates of the live values. */
	public float doocsUpdateTime = 1.0f;
	/** Candle sticks across the x range. */
	public int nCandleSamples = 200;
	protected final List<DOOCSDataContainer> containers = new CopyOnWriteArrayList<DOOCSDataContainer>();
	private final Timer updateTimer = new Timer(1000, e -> update());

	protected CyvoTec_2(PlotType plotType) {
		super(plotType);
		// a click places the cross cursor on the data point under the mouse, another click moves it
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				DOOCSFindDataPoint dp = findDataPoint(e.getX(), e.getY());
				if (dp.isFound() && (dp.getDistance() <= 20)) {
					dp.setCrossVisible(true);
					crossDP = dp;
					repaint();
				}
			}
		});
	}

	public double getTimeRangeFrom() {
		return cyvoTecAxisX.actMin;
	}

	public double getTimeRangeTo() {
		return cyvoTecAxisX.actMax;
	}

	/** Whether drawings stay between paints (scope mode); this plot redraws all data each paint. */
	public boolean getPersistanceMode() {
		return false;
	}

	public void scheduleUpdate() {
		EventQueue.invokeLater(this::update);
	}

	public void scheduleClearPlot() {
		EventQueue.invokeLater(this::clearPlot);
	}

	protected abstract DOOCSDataContainer createContainer(DOOCSChannel channel);

	/** A new channel of this address. */
	public DOOCSChannel addChannel(String doocsAdr) {
		DOOCSChannel channel = new DOOCSChannel(this, doocsAdr);
		channel.channelIndex = doocsAdrList.nChannels++;
		containers.add(createContainer(channel));
		return channel;
	}

	public List<DOOCSDataContainer> getContainers() {
		return containers;
	}

	/** Starts monitoring all channels and the update timer. */
	public void start() {
		for (DOOCSDataContainer c : containers) {
			c.startMonitoring();
			c.recalc();
		}
		clearPlot();
		updateTimer.setDelay(Math.max(100, (int) (doocsUpdateTime * 1000)));
		updateTimer.start();
	}

	public void stop() {
		updateTimer.stop();
		for (DOOCSDataContainer c : containers) {
			c.cancel();
		}
	}

	/**
	 * Hands new data on, follows the x range with time and widens the y range to the data (both
	 * clear the plot), repaints.
	 */
	public void update() {
		boolean newData = false;
		boolean xChanged = false;
		for (DOOCSDataContainer c : containers) {
			if (c.update()) {
				newData = true;
				// the history among the new data: candles (and normalised range) from all data held
				synchronized (SyncLock) {
					c.recalc();
				}
			}
		}
		synchronized (SyncLock) {
			CyvoTecAxis x = cyvoTecAxisX;
			CyvoTecAxis y = cyvoTecAxisY;
			if (x.getAutoScale()) {
				x.autoMin = x.actMin;
				x.autoMax = x.actMax;
				for (DOOCSDataContainer c : containers) {
					c.autoScaleX(x, y);
				}
				if ((x.autoMin != x.actMin) || (x.autoMax != x.actMax)) {
					// following the time keeps the duration the axis was set to
					x.actMin = x.autoMin;
					x.actMax = x.autoMax;
					xChanged = true;
				}
			}
			if (y.getAutoScale()) {
				y.autoMin = Double.MAX_VALUE;
				y.autoMax = -Double.MAX_VALUE;
				for (DOOCSDataContainer c : containers) {
					c.autoScaleY(x, y);
				}
				if ((y.autoMin <= y.autoMax) && ((y.autoMin < y.actMin) || (y.autoMax > y.actMax))) {
					double margin = (y.autoMax - y.autoMin) * 0.05;
					if (margin == 0) {
						margin = Math.max(Math.abs(y.autoMax) * 0.05, 1e-6);
					}
					y.setRange(y.autoMin - margin, y.autoMax + margin);
					xChanged = true;
				}
			}
		}
		if (xChanged) {
			clearPlot();
		} else if (newData) {
			repaint();
		}
	}

	/** All channels are drawn anew; those whose range changed read it again. */
	public void clearPlot() {
		synchronized (SyncLock) {
			clearImage();
			for (DOOCSDataContainer c : containers) {
				c.plotWasCleared();
			}
		}
		repaint();
	}

	@Override
	protected void dataAreaResized() {
		for (DOOCSDataContainer c : containers) {
			c.plotWasCleared();
		}
	}

	@Override
	protected void paintData(Graphics2D g) {
		for (DOOCSDataContainer c : containers) {
			c.paintComponent(g, cyvoTecAxisX, cyvoTecAxisY);
		}
	}

	/** The plot, then the cross cursor through the data area. */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		DOOCSFindDataPoint cross = crossDP;
		if (!cross.isCrossVisible()) {
			return;
		}
		for (DOOCSDataContainer c : containers) {
			if (c.channel == cross.getChannel()) {
				PointInt2D p = new PointInt2D();
				c.setTransform(false);
				c.convertPoint(cross.getDataX(), cross.getDataY(), p, cyvoTecAxisX, cyvoTecAxisY);
				g.setColor(Color.BLACK);
				g.drawLine(dataAreaX0, p.getY(), dataAreaX1, p.getY());
				g.drawLine(p.getX(), dataAreaY0, p.getX(), dataAreaY1);
			}
		}
	}

	/** The data point closest to a pixel, over all channels. */
	public DOOCSFindDataPoint findDataPoint(int x, int y) {
		DOOCSFindDataPoint dp = new DOOCSFindDataPoint(x, y);
		synchronized (SyncLock) {
			for (DOOCSDataContainer c : containers) {
				c.findClosestDataPoint(dp, cyvoTecAxisX, cyvoTecAxisY);
			}
		}
		return dp;
	}

	/** The value of the data point under the mouse. */
	@Override
	public String getToolTipText(MouseEvent event) {
		DOOCSFindDataPoint dp = findDataPoint(event.getX(), event.getY());
		if (!dp.isFound() || (dp.getDistance() > 20)) {
			return null;
		}
		for (DOOCSDataContainer c : containers) {
			if (c.channel == dp.getChannel()) {
				return c.getToolTipText(dp.getDataX(), dp.getDataY(), dp.getSigmaY(), dp.getLocationAdr(), dp.getExtra(), getForeground());
			}
		}
		return null;
	}
}
