package CyvoTec;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The time axis of a history plot: labels as time of day (or date), tooltips with time and date. */
public class CyvoTecXAxisHist extends CyvoTecAxis {

	/** The time of day and the date of a time in ms. */
	public String[] time_to_str(long ms) {
		Date date = new Date(ms);
		return new String[] {new SimpleDateFormat("HH:mm:ss").format(date), new SimpleDateFormat("dd.MM.yyyy").format(date)};
	}

	/** The time from ms0 to ms1 as [-]h:mm:ss.SSS; no date. */
	public String[] delta_time_to_str(long ms0, long ms1) {
		long d = Math.abs(ms1 - ms0);
		return new String[] {String.format("%s%d:%02d:%02d.%03d", ms1 < ms0 ? "-" : "", d / 3600000, d / 60000 % 60, d / 1000 % 60, d % 1000), ""};
	}

	/** The time of day; the date where the range spans more than a day. */
	@Override
	public String label(double value) {
		return time_to_str(Math.round((value + actTimeOffset) * 1000))[actMax - actMin > 24 * 3600 ? 1 : 0];
	}
}
