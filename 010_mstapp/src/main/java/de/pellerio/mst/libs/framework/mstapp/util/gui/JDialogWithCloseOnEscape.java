/*
 * Builds dialogs that dispose themselves when Escape is pressed, with or without Ctrl, anywhere in
 * the focused window. Both constructors pass the owner to JDialog and then bind the keys on the
 * root pane, so the binding is in place before any content is added.
 */
package de.pellerio.mst.libs.framework.mstapp.util.gui;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * A dialog that Escape (or Ctrl + Escape) closes.
 */
public class JDialogWithCloseOnEscape extends JDialog {
  private static final long serialVersionUID = 1L;

  public JDialogWithCloseOnEscape(final Frame owner, final String title, final boolean modal) {
    super(owner, title, modal);
    closeOnEscape();
  }

  public JDialogWithCloseOnEscape(final Window owner, final String title, final boolean modal) {
    // A Window owner takes a modality type rather than a flag, so true becomes application-modal
    // and false becomes modeless.
    super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    closeOnEscape();
  }

  private void closeOnEscape() {
    final String close = "closeOnEscape";
    final JComponent root = getRootPane();
    root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), close);
    root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, InputEvent.CTRL_DOWN_MASK), close);
    root.getActionMap().put(close, new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(final ActionEvent e) {
        dispose();
      }
    });
  }
}
