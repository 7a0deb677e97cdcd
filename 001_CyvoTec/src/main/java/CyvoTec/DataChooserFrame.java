/*
 * Swing window that wraps a DataChooser built from a given Calendar. On OK it writes the chosen
 * moment into a caller-supplied text field as "dd.MM.yy HH:mm" and closes; Cancel only closes.
 * Each constructor stores the field and calendars, builds the panels and buttons, then adds the
 * chooser to the center panel. The chooser must be created after initComponents, because the
 * center panel only exists once that has run. In interval mode the written time is the sum of the
 * reference calendar's and the chosen calendar's epoch milliseconds.
 */
package CyvoTec;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DataChooserFrame extends JFrame 
{

	
 public  DataChooser dc;
 public  Calendar d;
 public Calendar rd;
 public JTextField ext_tf;
 private boolean mode=false;

 
 public DataChooserFrame (Calendar cal, JTextField tf, boolean md)
 {
		super();
		ext_tf=tf;
		d=cal;
		// rd is not assigned by this constructor, so the condition is false and the chooser is
		// always built with mode off.
		mode=md && rd!=null;
		initComponents();
		dc= new DataChooser(cal,mode);
		center.add(dc,java.awt.BorderLayout.CENTER);
		dc.setVisible(true);
		return;
 }

 public DataChooserFrame (Calendar cal, Calendar refcal, JTextField tf, boolean md)
 {
		super();
		ext_tf=tf;
		d=cal;
		rd=refcal;
		// Mode is honoured only when a reference calendar exists, since interval output adds to
		// rd.
		if (refcal!=null) mode=md;
			else mode=false;
		initComponents();
		dc= new DataChooser(cal,mode);
		center.add(dc,java.awt.BorderLayout.CENTER);
		dc.setVisible(true);
		return;
 }

 private void initComponents()// GEN-BEGIN:initComponents
 {
		center = new JPanel();
		down = new JPanel();
		ok = new JButton();
		cancel = new JButton();

		center.setLayout(new BorderLayout());
		getContentPane().add(center, "Center");
		down.setLayout(new BorderLayout());

		ok.setText("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okActionPerformed(evt);
			}
		});
		down.add(ok, BorderLayout.WEST);
		cancel.setText("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelActionPerformed(evt);
			}
		});
		down.add(cancel, BorderLayout.EAST);
		getContentPane().add(down, BorderLayout.SOUTH);
 
	}

 private JPanel center;
 private JPanel down;

 private JButton ok;
 private JButton cancel;

 private void okActionPerformed(ActionEvent evt)// GEN-FIRST:event_okActionPerformed
 {
		// d is replaced by the chooser's calendar before formatting, so the text reflects the
		// user's pick rather than the calendar passed in.
		d=dc.get_calendar();
		set_date_time();
		dispose() ;
		return ;
 }// GEN-LAST:event_okActionPerformed

 static public String get_time_stamp(long ms)
 {
	 Date today;
	 String dateformat, timeformat;
	 SimpleDateFormat dateFormatter,timeFormatter;
     today = new Date(ms);
     dateformat = "dd.MM.yy";
	 timeformat = "HH:mm";
	 dateFormatter = new SimpleDateFormat(dateformat);
	 timeFormatter = new SimpleDateFormat(timeformat);
	 return   dateFormatter.format(today)+" "+timeFormatter.format(today);
 } 
 
 private void set_date_time()
 {
	   
  	   if (!dc.interval()) ext_tf.setText(get_time_stamp(d.getTimeInMillis()));
  	   else {
		  long end_time=rd.getTimeInMillis()+d.getTimeInMillis();
		  ext_tf.setText(get_time_stamp(end_time));
		} 
 }

 private void cancelActionPerformed(ActionEvent evt)
 {
		dispose() ;
		return ;
 }
}
