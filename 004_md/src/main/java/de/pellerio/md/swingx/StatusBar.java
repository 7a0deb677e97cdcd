package de.pellerio.md.swingx;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * A row of status fields: the fixed-width ones keep their width, the others share the rest.
 */
public class StatusBar extends JPanel {
	private static final long serialVersionUID = 1L;

	public StatusBar(StatusBarPanel[] panels) {
		super(new GridBagLayout());
		for (int i = 0; i < panels.length; i++) {
			final boolean fixed = panels[i].isWidthFixed();
			add(panels[i], new GridBagConstraints(i, 0, 1, 1, fixed ? 0 : 1, 1, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new java.awt.Insets(0, 1, 0, 1), 0, 0));
		}
	}
}
