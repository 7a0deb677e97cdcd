package CyvoTec;

/**
 * The search for the data point closest to the mouse: each container offers its points with
 * their pixel positions, the nearest is kept. As the plot's cross cursor it holds the point the
 * cursor stands on.
 */
public class DOOCSFindDataPoint {
	public int mouseX;
	public int mouseY;
	private double distance = Double.MAX_VALUE;
	private double dataX;
	private double dataY;
	private double sigmaY;
	private String locationAdr = "";
	private String extra = "";
	private DOOCSChannel channel;
	private boolean crossVisible;

	public DOOCSFindDataPoint(int mouseX, int mouseY) {
		this.mouseX = mouseX;
		this.mouseY = mouseY;
	}

	/** Offers a point at pixel (px, py) with its value (x, y). */
	public void find(int px, int py, double x, double y, double sigmaY, String locationAdr, String statusMsg, DOOCSChannel channel, String extra) {
		double d = Math.hypot(px - mouseX, py - mouseY);
		if (d < distance) {
			distance = d;
			dataX = x;
			dataY = y;
			this.sigmaY = sigmaY;
			this.locationAdr = locationAdr;
			this.channel = channel;
			this.extra = extra;
		}
	}

	public boolean isFound() {
		return channel != null;
	}

	/** The pixel distance of the closest point. */
	public double getDistance() {
		return distance;
	}

	public double getDataX() {
		return dataX;
	}

	public double getDataY() {
		return dataY;
	}

	public double getSigmaY() {
		return sigmaY;
	}

	public String getLocationAdr() {
		return locationAdr;
	}

	public String getExtra() {
		return extra;
	}

	public DOOCSChannel getChannel() {
		return channel;
	}

	/** Whether this point is the plot's cross cursor, shown. */
	public boolean isCrossVisible() {
		return crossVisible;
	}

	public void setCrossVisible(boolean visible) {
		crossVisible = visible;
	}
}
