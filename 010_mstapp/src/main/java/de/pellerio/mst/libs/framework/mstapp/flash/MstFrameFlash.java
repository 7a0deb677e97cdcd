/*
 * Shows an undecorated, centred splash window with a title, a status line, a progress bar and an
 * exit button. The constructor builds and shows it at once. onProgress copies a Progress into the
 * bar and status label, always on the event dispatch thread. A reservation counter starts at one,
 * moves up and down through reserveFlashScreen, and is reset to zero when the user closes the
 * window or presses the button, just before Main.exit(0).
 */
package de.pellerio.mst.libs.framework.mstapp.flash;

import de.pellerio.mst.libs.framework.mstapp.Main;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.util.gui.MstImage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This class is used to show a flash screen
 *
 */
public class MstFrameFlash extends JFrame implements IProgress {

  private static final long serialVersionUID = 1L;
  /**
   * The screen size is read once, when the class loads, and is used only to centre the window.
   */
  private static final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();

  private final String name;
  private final String title;
  /**
   * Reads and writes of nReservations happen only in synchronized methods, so they share this
   * object's monitor.
   */
  private int nReservations;

  private JPanel jContentPane = null;
  private JLabel jLabel1 = null;
  private JLabel jLabel2 = null;
  private JButton jButton = null;
  private JProgressBar jProgressBar = null;

  public void onProgress(final Progress progress){
    final JProgressBar progressBar = getJProgressBar();
    final JLabel jlLabel2 = this.jLabel2;
    // When already on the dispatch thread the update runs at once, and a warning is logged for
    // every such call.
    if (SwingUtilities.isEventDispatchThread()) {
      onProgress_Work(progress, progressBar, jlLabel2);
      String msg = "Progress Bar Update aus dem EDT aufgerufen. Der Wunsch kommt an das EDT  Ereignisschlangeende und damit wohl zu sp\u00e4t.";
      Logger.SWFW.warn(msg);
    } else {
      try {
        // Blocks the caller until the update has run. If the wait is interrupted, the call returns
        // with the interrupt status set and the update may not have happened yet.
        SwingUtilities.invokeAndWait( new Runnable(){
          public void run(){
            onProgress_Work(progress, progressBar, jlLabel2);
          }
        });
      } catch (InterruptedException e1) {
        Thread.currentThread().interrupt();
      } catch (InvocationTargetException e1) {
        // An exception thrown inside the update arrives wrapped here and is only logged, so the
        // caller never sees it.
        Logger.SWFW.warn("UNEXPECTED EXCEPTION.", e1);
      }
    }
  }
  /**
   * true adds one and false subtracts one, and the new count is returned. Starting from 1: true
   * gives 2, false gives 1, false again gives 0. There is no lower bound, so further calls go
   * negative.
   */
  public synchronized int reserveFlashScreen(boolean b) {
    if(b) {
      this.nReservations++;
    }
    else {
      this.nReservations--;
    }
    return this.nReservations;
  }

  private void onProgress_Work(Progress progress, JProgressBar progressBar, JLabel jLabel2) {
    // The bar keeps JProgressBar's default range of 0 to 100, so the value is read as a
    // percentage.
    progressBar.setValue(progress.getProzentFertig());
    jLabel2.setText(progress.getName());
    progressBar.repaint();
    jLabel2.repaint();
  }

  /**
   * Creates and shows the flash screen.
   * @param appName
   * @param title 
   * @throws HeadlessException
   */
  public MstFrameFlash(String appName, String title) throws HeadlessException {
    super();
    this.name = appName;
    this.title = title;
    // The window's own creation counts as the first reservation.
    this.nReservations = 1;
    initialize();
  }

  /**
   * This method initializes this
   *
   */
  private void initialize() {
    this.setContentPane(getJContentPane());
    this.setSize(460,160);
    // For a 1920x1080 screen this places the 460x160 window at x=(1920-460)/2=730 and
    // y=(1080-160)/2=460.
    this.setBounds((dimension.width - 460) / 2, (dimension.height - 160) / 2, 460, 160);
    this.setTitle(title);
    this.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e) {
        Logger.SWFW.info("Abort program via FlashFrame Close.");
        resetReservations();
        Main.exit(0);
      }
    });
    MstImage mstImage = new MstImage(name, this.getClass());
    this.setIconImage(mstImage.createImage());
    // setUndecorated must run before setVisible, because AWT rejects this change once the frame is
    // displayable.
    this.setUndecorated(true);
    this.setVisible(true);
  }

  /**
   * This method initializes jContentPane
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // Built only once. jLabel2 is created here, so it is non-null after the constructor, and
    // onProgress depends on that.
    if (jContentPane == null) {
      jLabel1 = new JLabel();
      jLabel1.setBounds(new Rectangle(12, 10, 427, 36));
      jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
      jLabel1.setForeground(Color.blue);
      jLabel1.setText(title);
      jLabel2 = new JLabel();
      jLabel2.setBounds(new Rectangle(12, 36, 427, 36));
      jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel2.setFont(new Font("Dialog", Font.PLAIN, 14));
      jLabel2.setForeground(Color.black);
      jLabel2.setText("");
      jContentPane = new JPanel();
      // With no layout manager, each child keeps its absolute bounds: the title at y 10, the
      // status line at y 36, the bar at y 72 and the button at y 99.
      jContentPane.setLayout(null);
      jContentPane.add(getJProgressBar(), null);
      jContentPane.add(jLabel1, null);
      jContentPane.add(jLabel2, null);
      jContentPane.add(getJButton(), null);
      final int nPixel = 2;
      // The 2-pixel border outlines the window, which has no frame decoration.
      jContentPane.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, nPixel));
    }
    return jContentPane;
  }

  /**
   * This method initializes jProgressBar
   *
   * @return javax.swing.JProgressBar
   */
  private JProgressBar getJProgressBar() {
    if (jProgressBar == null) {
      jProgressBar = new JProgressBar();
      jProgressBar.setValue(0);
      jProgressBar.setBounds(new Rectangle(114, 72, 212, 25));
    }
    return jProgressBar;
  }

  /**
   * This method initializes jButton
   *
   * @return javax.swing.JButton
   */
  private JButton getJButton() {
    if (jButton == null) {
      jButton = new JButton();
      jButton.setBounds(new Rectangle(151, 99, 148, 18));
      jButton.setText("Programm beenden");
      // The button takes the same exit path as closing the window: reset the reservations, then
      // Main.exit(0).
      jButton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          Logger.SWFW.info("Abort program via FlashFrame Cancel.");
          resetReservations();
          Main.exit(0);
        }
      });
    }
    return jButton;
  }

  private synchronized void resetReservations() {
    this.nReservations = 0;
  }
}
