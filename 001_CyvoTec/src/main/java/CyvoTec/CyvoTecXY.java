package CyvoTec;

/** A plot over an x range that the data may move: time or another channel's values. */
public abstract class CyvoTecXY extends CyvoTec_2 {
	private static final long serialVersionUID = 1L;

	protected CyvoTecXY(PlotType plotType) {
		super(plotType);
	}

	public void setTimeRangeFrom(double t) {
		cyvoTecAxisX.setRange(t, cyvoTecAxisX.actMax);
	}

	public void setTimeRangeTo(double t) {
		cyvoTecAxisX.setRange(cyvoTecAxisX.actMin, t);
	}
}
