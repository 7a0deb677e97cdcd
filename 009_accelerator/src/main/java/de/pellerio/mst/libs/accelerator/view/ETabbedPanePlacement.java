package de.pellerio.mst.libs.accelerator.view;

/**
 * This enumeration will define the placement of the tabs of a {@link JSKTabbedPane}.
 * One example could be the placement of the tabs at northwest of the tabbed pane.
 * The placement could be modified by the Java classes. The tabbed pane could also
 * be rotated, using an geometrical rotation.
 *
 */
public enum ETabbedPanePlacement {

    /**
     * The tabs of the tab pane are location in their default location.
     */
    NON_ROTATED,

    /**
     * The tabbed pane will be rotated, so that the tab will be located
     * at the left side of the panel.
     */
    ROTATED;

}
