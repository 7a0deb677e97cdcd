package de.pellerio.mst.libs.accelerator.view;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Interface to add polygon components en masse for labels,
 * combo boxes, list panels, tables or other components.
 * Here, the interface shall ensure that the methods are
 * treated homogenously. If possible, the class should also
 * use the generic model, in order to use an observerable
 * interface and the map.
 *
 * @see APolygonButton
 * @see IPolygonContainer
 * @see IPolygonListener
 *
 */
@Deprecated
public interface IPolygonComponent {

    /**
     * Return the polygonable button of the interface.
     *
     * @return button The button for the scene of the component.
     */
    @Deprecated
    public APolygonButton fetchButton();

    /**
     * Return the polygon listener of the interface.
     *
     * @return listener The listener for the scene listeners of the component
     */
    @Deprecated
    public IPolygonListener fetchListener();

    /**
     * Fetch the mouse listener of the interface to
     * be able to bind own combo box mouse listeners
     * in combination with the generic model or the
     * prepared mouse listener.
     *
     * @return listener The mouse listener of the component.
     */
    @Deprecated
    public MouseListener fetchMouseListener();

    /**
     * Fetch the mouse motion listener of the interface to
     * be able to bind own combo box mouse motion listeners
     * in combination with the generic model or the
     * prepared mouse motion listener.
     *
     * @return listener The mouse motion listener of the component.
     */
    @Deprecated
    public MouseMotionListener fetchMouseMotionListener();

    /**
     * Fetch the action listener of the interface to
     * be able to bind own combo box action listeners
     * in combination with the model or the prepared
     * action listener.
     *
     * @return listener The action listener of the component.
     */
    @Deprecated
    public ActionListener fetchActionListener();

    /**
     * Fetch the action of the component, in order
     * to call it from the listener. The action
     * will not only invoke listeners and action
     * listeners. The action could also be used by
     * abstract or raw objects.
     *
     * @return action The invocation action of the observer patterns.
     * @see {@link APolygonAction#action(java.awt.event.MouseEvent, Object)}.
     */
    @Deprecated
    public IAction fetchAction();

}
