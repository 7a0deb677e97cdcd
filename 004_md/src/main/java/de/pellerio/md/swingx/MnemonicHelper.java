package de.pellerio.md.swingx;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Texts with a mnemonic marked by '&amp;': "&amp;File" shows "File" with F as mnemonic; "&amp;&amp;" is
 * a plain '&amp;'.
 */
public final class MnemonicHelper {
	private MnemonicHelper() {
	}

	public static void configureTextAndMnemonic(AbstractButton button, String text) {
		final StringBuilder plain = new StringBuilder();
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			if (c == '&' && i + 1 < text.length()) {
				i++;
				if (text.charAt(i) != '&' && mnemonicIndex < 0) {
					mnemonicIndex = plain.length();
				}
			}
			plain.append(text.charAt(i));
		}
		button.setText(plain.toString());
		if (mnemonicIndex >= 0) {
			button.setMnemonic(Character.toUpperCase(plain.charAt(mnemonicIndex)));
			button.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	public static JMenu createMenu(String text) {
		final JMenu menu = new JMenu();
		configureTextAndMnemonic(menu, text);
		return menu;
	}

	public static JMenuItem createMenuItem(JMenu menu, String text) {
		return createMenuItem(menu, text, null);
	}

	/** A menu item of the menu, running the action where one is given. */
	public static JMenuItem createMenuItem(JMenu menu, String text, Action action) {
		final JMenuItem item = action == null ? new JMenuItem() : new JMenuItem(action);
		configureTextAndMnemonic(item, text);
		menu.add(item);
		return item;
	}
}
