package CyvoTec;

/**
 * The history plot: channels over time, each with its archived history and its live values;
 * the time range ends a tenth of its length after now and follows the time.
 */
public class CyvoTecHist extends CyvoTecXY {
	private static final long serialVersionUID = 1L;

	/** A plot of the last {@code durationSec} seconds. */
	public CyvoTecHist(long durationSec) {
		super(PlotType.PLOTHIST);
		cyvoTecAxisX = new CyvoTecXAxisHist();
		double now = System.currentTimeMillis() / 1000.;
		cyvoTecAxisX.setRange(now - durationSec + durationSec / 10., now + durationSec / 10.);
	}

	@Override
	protected DOOCSDataContainer createContainer(DOOCSChannel channel) {
		return new DOOCSDataContainerHist(channel);
	}
}
