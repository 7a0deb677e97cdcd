/*
 * A single Swing window, built and shown when the class is first used, logs and displays launcher
 * messages. appendText and appendError log on the calling thread and append to the text area on
 * the event dispatch thread. appendError also clears the close flag, so a later waitAndClose keeps
 * the window open; otherwise waitAndClose starts a thread that exits the JVM after five seconds.
 * Errors must therefore be reported before waitAndClose is called to stop the exit.
 */
package de.pellerio.mst.libs.ser.launcher.gui;

import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Information window to show the messages from the launcher.
 * 
 * 
 */
public class MainFrm extends JFrame implements IMainFrm {
  private static final long serialVersionUID = 1L;
  private static final String VERSION = "v0.2";
  /**
   * Delay in milliseconds before the exit; the notice divides it by 1000, showing 5 sec.
   */
  private static final long WAITTIME = 5000;
  private static final Logger log = Logger.getLogger(MainFrm.class.getName());
  // text field
  private final JTextArea outPutText;
  // auto scroll window
  private final JScrollPane sp;
  // frame have to close automatic?
  private volatile boolean close = true;

  // the instance (there is only one)
  private static final IMainFrm instace = new MainFrm();

  /**
   * Get the (hopefully) single Instance of the MainFrm
   * 
   * @return the frame instance
   */
  public static IMainFrm getInstance() {
    return MainFrm.instace;
  }

  private MainFrm() {
    this.setTitle("RunScript " + MainFrm.VERSION);
    this.setSize(400, 300);
    // Closing the window by hand ends the whole JVM.
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // create layout
    this.outPutText = new JTextArea();
    this.outPutText.setLineWrap(true);
    this.outPutText.setWrapStyleWord(true);
    this.outPutText.setEditable(false);
    this.sp = new JScrollPane(this.outPutText);
    this.add(this.sp);

    this.setVisible(true);
    this.toFront();
  }

  @Override
  public void appendText(final String Text) {
    MainFrm.log.info(Text);
    // Swing components must be changed on the event dispatch thread, so the append is queued there
    // while logging happens immediately.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        MainFrm.this.outPutText.append(Text + "\r\n");
      }
    });
  }

  @Override
  public void appendError(final String ErrorText) {
    MainFrm.log.severe(ErrorText);
    this.close = false;
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        MainFrm.this.outPutText.append("====> ERROR: " + ErrorText + "\r\n");
      }
    });
  }

  @Override
  public void waitAndClose() {
    // Exits with code 0 when nothing else is requested.
    this.waitAndClose(0);
  }

  @Override
  public void waitAndClose(final int ExitCode) {
    // The flag is read once here, so an error reported after this point does not stop a scheduled
    // exit.
    if (this.close) {
      this.appendText("\r\n" + "Launcher info window will close in " + MainFrm.WAITTIME / 1000 + " sec.");
      Thread thWait = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            Thread.sleep(MainFrm.WAITTIME);
            System.exit(ExitCode);
          } catch (InterruptedException ex) {
            // An interrupted wait reports an error, which clears the close flag, and the JVM is
            // not exited.
            MainFrm.this.appendError(ex.toString() + "[MainFrm.java -> waitAndClose()]");
          }
        }
      });
      thWait.start();

    } else {
      // don't close
      this.appendText("\r\nAn error occurred!" + "\r\nRunScript info window will not close automatically!");
    }
  }

}
// ============================= end of file ============================== //
