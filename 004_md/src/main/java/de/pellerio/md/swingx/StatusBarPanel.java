package de.pellerio.md.swingx;

import javax.swing.JPanel;

/**
 * A field of the status bar; a fixed-width field keeps its preferred width.
 */
public class StatusBarPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private boolean widthFixed;

	public void setWidthFixed(boolean widthFixed) {
		this.widthFixed = widthFixed;
	}

	public boolean isWidthFixed() {
		return widthFixed;
	}
}
