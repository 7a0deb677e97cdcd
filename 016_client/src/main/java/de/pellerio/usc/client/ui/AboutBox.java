/*
 * Shows the About message box through one shared instance, taking text and title from application
 * resources.
 */
package de.pellerio.usc.client.ui;

import de.pellerio.md.swingx.app.Application;

import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * The Help &gt; About dialog.
 */
public final class AboutBox {
	private static final AboutBox instance = new AboutBox();

	private AboutBox() {
	}

	public static AboutBox getInstance() {
		return instance;
	}

	public void show(Window owner) {
		// Every '&' is removed from the menu label to form the title; the icon path resolves
		// against this class's package.
		JOptionPane.showMessageDialog(owner, Application.getResourceAsString("about.text"),
				Application.getResourceAsString("menu.about").replace("&", ""), JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon(getClass().getResource("resources/app_icon.gif")));
	}
}
