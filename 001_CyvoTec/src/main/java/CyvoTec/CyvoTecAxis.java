package CyvoTec;

import java.util.Locale;

/**
 * An axis of a plot: its shown range (act), the range autoscaling asks for (auto), log scale,
 * and the length in pixels it is drawn with. A time axis shows seconds since the epoch, shifted
 * by actTimeOffset.
 */
public class CyvoTecAxis {
	public double actMin = 0;
	public double actMax = 1;
	public double autoMin;
	public double autoMax;
	public boolean isLog;
	public double actTimeOffset;
	public double actDuration = 1;
	private boolean autoScale = true;
	private boolean autoScaleXmax;
	private int pixelLength;

	public void setRange(double min, double max) {
		actMin = min;
		actMax = max;
		actDuration = max - min;
	}

	public double getMin() {
		return actMin;
	}

	public double getMax() {
		return actMax;
	}

	/** The length of the range the axis was set to; following the time keeps it. */
	public double getDuration() {
		return actDuration;
	}

	public boolean getAutoScale() {
		return autoScale;
	}

	public void setAutoScale(boolean on) {
		autoScale = on;
	}

	/** Autoscaling moves only the end of the range, the start stays. */
	public boolean getAutoScaleXmax() {
		return autoScaleXmax;
	}

	public void setAutoScaleXmax(boolean on) {
		autoScaleXmax = on;
	}

	public int getPixelLength() {
		return pixelLength;
	}

	public void setPixelLength(int pixels) {
		pixelLength = pixels;
	}

	/** The label of a tick at this value. */
	public String label(double value) {
		return String.format(Locale.ENGLISH, "%.4g", value);
	}
}
