/*
 * A mutable pixel position whose setLocation writes both coordinates at once.
 */
package CyvoTec.utils;

/** A point in pixels. */
public class PointInt2D {
	private int x;
	private int y;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
