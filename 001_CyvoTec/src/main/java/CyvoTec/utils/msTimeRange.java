package CyvoTec.utils;

/** A time range in ms; an empty range (both 0) contains nothing. */
public class msTimeRange {
	private long from;
	private long to;

	public msTimeRange() {
	}

	public void set(msTime from, msTime to) {
		this.from = from.ms();
		this.to = to.ms();
	}

	/** The range from {@code from} to {@code to} seconds. */
	public void setSec(double from, double to) {
		this.from = (long) (from * 1000);
		this.to = (long) (to * 1000);
	}

	/** Whether the span from {@code t} to {@code t + dt} (ms) touches the range. */
	public boolean inRangeExtended(long t, long dt) {
		return (from != 0 || to != 0) && (t + dt >= from) && (t <= to);
	}
}
