/*
 * Builds one radio item per installed look and feel, with the one in use selected when the menu is
 * built. Choosing an item switches the look and feel and refreshes every window. A look and feel
 * that cannot be set is only logged as a warning.
 */
package de.pellerio.md.swingx;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * A menu of the installed looks and feels; choosing one switches every window to it.
 */
public class LookAndFeelMenu extends JMenu {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(LookAndFeelMenu.class);

	public LookAndFeelMenu() {
		// "&&" gives a plain '&', so the title reads "Look&Feel" with L as its mnemonic.
		MnemonicHelper.configureTextAndMnemonic(this, "&Look&&Feel");
		final ButtonGroup group = new ButtonGroup();
		for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			final JRadioButtonMenuItem item = new JRadioButtonMenuItem(info.getName());
			// Matches on the class name, the only thing the LookAndFeelInfo and the look and feel
			// in use have in common.
			item.setSelected(info.getClassName().equals(UIManager.getLookAndFeel().getClass().getName()));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					switchTo(info.getClassName());
				}
			});
			group.add(item);
			add(item);
		}
	}

	static void switchTo(String className) {
		try {
			UIManager.setLookAndFeel(className);
			// Window.getWindows returns every window the application created, including hidden and
			// owned ones, so each one takes on the new look.
			for (Window window : Window.getWindows()) {
				SwingUtilities.updateComponentTreeUI(window);
			}
		} catch (Exception e) {
			logger.warn("Look and feel " + className + " not available: " + e.getMessage());
		}
	}
}
