package de.pellerio.mst.libs.accelerator.view;

import java.awt.event.MouseEvent;

/**
 * This interface for the calling observers ({@link IEData}) to
 * invoke action methods on behalf of {@link MouseEvent}.
 *
 * @see IPolygonComponent
 * @see IPolygonContainer
 * @see IPolygonListener
 *
 *
 */
public interface IAction {

    /**
     * Overloaded method of the action method
     *
     * @param event_ The mouse event of the interface, which could be queried by the listeners.
     */
    public void action(final MouseEvent event_);

    /**
     * Action to perform after the user has clicked the button
     * with the mouse. The value of the object depend from the
     * interface {@link IEData} and could e.g. be a cryomodule.
     *
     * @param event_ The mouse event of the interface, which could be queried by the listeners.
     * @param object_ Object is assigned to this mouse event and could be null.
     */
    public void action(final MouseEvent event_, final Object object_);


}
