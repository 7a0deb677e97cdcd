package CyvoTec.utils;

/** A data point: its centre in x and y and its time (ms). */
public class PointXYT {
	private double xCenter;
	private double yCenter;
	private long t;

	public void setXCenter(double x) {
		xCenter = x;
	}

	public void setYCenter(double y) {
		yCenter = y;
	}

	public void setT(long t) {
		this.t = t;
	}
}
