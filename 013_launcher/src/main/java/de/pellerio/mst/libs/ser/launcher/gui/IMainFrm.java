package de.pellerio.mst.libs.ser.launcher.gui;

/**
 * The MainFrm frame is a information window to show the messages from the
 * launcher.
 * 
 * 
 */
public interface IMainFrm {

  /**
   * Append a text to the frame content
   * 
   * @param text
   *          the text to append
   */
  public void appendText(final String text);

  /**
   * Append a error to the frame content
   * 
   * @param errorText
   *          the error text to append
   */
  public void appendError(final String errorText);

  /**
   * Wait and than close the frame.<br>
   * If a error was shown on the frame, the frame keeps open.
   */
  public void waitAndClose();

  /**
   * Wait and than close the frame.<br>
   * If a error was shown on the frame, the frame keeps open.
   * 
   * @param exitCode
   *          Exit process with the given exit code
   */
  public void waitAndClose(final int exitCode);

}
// ============================= end of file ============================== //
