/*
 * Replaces the combo box's key selection with type-ahead matching across keystrokes.
 */
package de.pellerio.md.swingx;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box of texts; typing selects the first item that starts with what was typed within the
 * last second.
 */
public class JLookupComboBox extends JComboBox<String> {
	private static final long serialVersionUID = 1L;
	private static final long TYPING_PAUSE_MS = 1000;

	private final StringBuilder typed = new StringBuilder();
	private long lastKey;

	public JLookupComboBox() {
		setKeySelectionManager(new KeySelectionManager() {
			public int selectionForKey(char key, ComboBoxModel<?> model) {
				final long now = System.currentTimeMillis();
				// A gap of more than a second starts a new prefix: "m" then "a" typed quickly
				// looks for "ma", but "a" after a longer pause looks for "a" alone.
				if (now - lastKey > TYPING_PAUSE_MS) {
					typed.setLength(0);
				}
				lastKey = now;
				typed.append(Character.toLowerCase(key));
				for (int i = 0; i < model.getSize(); i++) {
					final Object item = model.getElementAt(i);
					// The match ignores case, and the first item in model order wins.
					if (item != null && item.toString().toLowerCase().startsWith(typed.toString())) {
						return i;
					}
				}
				// -1 tells the combo box that nothing matches, so the current selection stays.
				return -1;
			}
		});
	}

	@Override
	public String getSelectedItem() {
		return (String) super.getSelectedItem();
	}
}
