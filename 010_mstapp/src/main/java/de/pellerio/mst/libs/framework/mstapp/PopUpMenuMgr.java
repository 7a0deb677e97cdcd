/*
 * A JPopupMenu holding one item, which opens the general log viewer. Its single mouse listener,
 * shared by all users, shows the menu at the mouse position over the component that received the
 * event, but only when that event is the platform's pop-up trigger. MstApp creates the manager,
 * and MstFrameMain attaches the listener to its root pane.
 */
package de.pellerio.mst.libs.framework.mstapp;

import de.pellerio.mst.libs.framework.mstapp.logging.gui.ViewerDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The application's standard pop-up menu, shown by its mouse listener on the pop-up trigger.
 */
public class PopUpMenuMgr extends JPopupMenu {
  private static final long serialVersionUID = 1L;

  private final MouseListener standardPopUpMouseListener = new MouseAdapter() {
    @Override
    public void mousePressed(final MouseEvent e) {
      showIfTrigger(e);
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
      showIfTrigger(e);
    }
  };

  /**
   * The kernel is kept only by the action listener, which hands it to the log viewer dialog.
   */
  PopUpMenuMgr(final IMstAppKernel kernel) {
    final JMenuItem protokoll = new JMenuItem("Protokoll anzeigen");
    protokoll.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // getInvoker is the component the menu was last shown over, so the dialog is owned by that
        // component's window.
        ViewerDialog.createGeneralLoggingDialog(SwingUtilities.getWindowAncestor(getInvoker()), kernel, false).setVisible(true);
      }
    });
    add(protokoll);
  }

  private void showIfTrigger(final MouseEvent e) {
    if (e.isPopupTrigger()) {
      // The coordinates are relative to the event's source, which is also used as the menu's
      // invoker.
      show((Component) e.getSource(), e.getX(), e.getY());
    }
  }

  public MouseListener getStandardPopUpMouseListener() {
    return standardPopUpMouseListener;
  }
}
