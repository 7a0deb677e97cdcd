/*
 * Shows as read-only text the records LoggerManager holds when the dialog is built; records logged
 * later do not appear. Each record's toString is followed by a newline, and the text area gets the
 * kernel's standard pop-up menu.
 */
package de.pellerio.mst.libs.framework.mstapp.logging.gui;

import de.pellerio.mst.libs.framework.mstapp.IMstAppKernel;
import de.pellerio.mst.libs.framework.mstapp.logging.LogRecord;
import de.pellerio.mst.libs.framework.mstapp.logging.LoggerManager;
import de.pellerio.mst.libs.framework.mstapp.util.gui.JDialogWithCloseOnEscape;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the kept log records.
 */
public class ViewerDialog extends JDialogWithCloseOnEscape {
  private static final long serialVersionUID = 1L;

  private final JTextArea textArea = new JTextArea();

  /**
   * Private, so instances come only from createGeneralLoggingDialog.
   */
  private ViewerDialog(final Window owner, final IMstAppKernel mstAppK, final boolean modal) {
    super(owner, "Protokoll", modal);
    final StringBuilder text = new StringBuilder();
    for (final LogRecord record : LoggerManager.getRecords()) {
      text.append(record).append('\n');
    }
    textArea.setText(text.toString());
    textArea.setEditable(false);
    textArea.addMouseListener(mstAppK.getPopUpMenuMgr().getStandardPopUpMouseListener());
    getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
    // Set before pack, so pack sizes the dialog to 800 by 500 pixels rather than to the full text.
    setPreferredSize(new Dimension(800, 500));
    pack();
    // Comes after pack because the dialog is centered on the owner by its final size.
    setLocationRelativeTo(owner);
  }

  /** The dialog with all kept records of all loggers. */
  public static ViewerDialog createGeneralLoggingDialog(final Window owner, final IMstAppKernel mstAppK, final boolean modal) {
    return new ViewerDialog(owner, mstAppK, modal);
  }

  public String getText() {
    return textArea.getText();
  }
}
