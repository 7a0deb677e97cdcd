/*
 * Opens a TextComponentPopupMenu for this field at the mouse position when the platform's pop-up
 * trigger occurs.
 */
package de.pellerio.md.swingx;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * A text field with the cut, copy and paste pop-up menu.
 */
public class JTextFieldPastable extends JTextField {
	private static final long serialVersionUID = 1L;

	private TextComponentPopupMenu popupMenu;

	public JTextFieldPastable(int columns) {
		super(columns);
		addMouseListener(new MouseAdapter() {
			// Both press and release are checked because platforms differ in which of the two is
			// the pop-up trigger.
			@Override
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			// The menu is built on first use and then reused.
			if (popupMenu == null) {
				popupMenu = new TextComponentPopupMenu(this);
			}
			popupMenu.show(this, e.getX(), e.getY());
		}
	}
}
