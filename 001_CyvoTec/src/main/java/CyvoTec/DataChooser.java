package CyvoTec;

import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

/**
 * Picks a date and time, or in interval mode a length of time (days, hours, minutes), which the
 * chosen calendar then holds as its milliseconds.
 */
public class DataChooser extends JPanel {
	private static final long serialVersionUID = 1L;

	private final boolean interval;
	private final Calendar calendar;
	private JSpinner date;
	private JSpinner days;
	private JSpinner hours;
	private JSpinner minutes;

	public DataChooser(Calendar cal, boolean interval) {
		super(new FlowLayout());
		this.interval = interval;
		this.calendar = (Calendar) cal.clone();
		if (interval) {
			long m = cal.getTimeInMillis() / 60000;
			days = new JSpinner(new SpinnerNumberModel((int) (m / 1440), 0, 3650, 1));
			hours = new JSpinner(new SpinnerNumberModel((int) (m / 60 % 24), 0, 23, 1));
			minutes = new JSpinner(new SpinnerNumberModel((int) (m % 60), 0, 59, 1));
			add(days);
			add(new JLabel("d"));
			add(hours);
			add(new JLabel("h"));
			add(minutes);
			add(new JLabel("min"));
		} else {
			date = new JSpinner(new SpinnerDateModel(cal.getTime(), null, null, Calendar.MINUTE));
			date.setEditor(new JSpinner.DateEditor(date, "dd.MM.yy HH:mm"));
			add(date);
		}
	}

	/** The chosen date, or the chosen interval as milliseconds. */
	public Calendar get_calendar() {
		Calendar result = (Calendar) calendar.clone();
		if (interval) {
			result.setTimeInMillis((((Integer) days.getValue() * 24L + (Integer) hours.getValue()) * 60 + (Integer) minutes.getValue()) * 60000);
		} else {
			result.setTime((Date) date.getValue());
		}
		return result;
	}

	public boolean interval() {
		return interval;
	}
}
