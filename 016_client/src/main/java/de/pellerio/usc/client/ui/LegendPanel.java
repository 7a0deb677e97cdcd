/*
 * Builds a one-row legend of three labels, each an icon plus text, whose texts and icon resource
 * paths are looked up in the application resources. Both constructors call initialize, which
 * installs a GroupLayout on the panel. The labels are laid out left to right with fixed gaps and
 * given equal widths.
 */
package de.pellerio.usc.client.ui;

import de.pellerio.md.swingx.app.Application;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Legend panel of the USC application
 *
 */
public class LegendPanel extends JPanel {

    private static final long serialVersionUID = 310376L;

    private JLabel genericLabel;
    private JLabel unavailableLabel;
    private JLabel unwritableLabel;

    /**
     * Constructors
     *
     */
    public LegendPanel(final LayoutManager layout, final boolean expertMode) {
        // initialize calls setLayout with its own GroupLayout, which replaces the layout passed
        // here.
        super(layout);
        initialize(expertMode);
    }

    public LegendPanel(final boolean expertMode) {
        initialize(expertMode);
    }

    /**
     * Initialize this {@link LegendPanel}
     *
     */
    private void initialize(final boolean expertMode) {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        // No gap is added at the container edges, so the legend sits flush with the panel border,
        // while gaps between components are created automatically.
        layout.setAutoCreateContainerGaps(false);

        // The resource value is a path resolved with getClass().getResource, so a relative path is
        // looked up in this class's package.
        genericLabel = new JLabel(Application.getResourceAsString("legend.label.generic"), new ImageIcon(
                getClass().getResource(Application.getResourceAsString("legend.icon.generic"))), SwingConstants.LEFT);
        unavailableLabel = new JLabel(Application.getResourceAsString("legend.label.unavailable"), new ImageIcon(
                getClass().getResource(Application.getResourceAsString("legend.icon.unavailable"))), SwingConstants.LEFT);
        unwritableLabel = new JLabel(Application.getResourceAsString("legend.label.unwritable"), new ImageIcon(getClass()
                .getResource(Application.getResourceAsString("legend.icon.unwritable"))), SwingConstants.LEFT);

        // The horizontal order is unavailable, unwritable, generic, with a fixed 25-pixel gap
        // between neighbours, and each label is held at its preferred width.
        GroupLayout.SequentialGroup hg = layout.createSequentialGroup();
        layout.setHorizontalGroup(hg);
        hg.addComponent(unavailableLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(unwritableLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(genericLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

        // A single parallel group aligned on the text baseline keeps all three labels in the same
        // row.
        GroupLayout.ParallelGroup vg = layout.createParallelGroup(Alignment.BASELINE);
        layout.setVerticalGroup(vg);
        vg.addComponent(unavailableLabel).addComponent(unwritableLabel).addComponent(genericLabel);

        // The three labels are given one shared width, the largest of their preferred widths.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { unavailableLabel, unwritableLabel, genericLabel });
    }

}
