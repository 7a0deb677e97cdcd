package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.exception.EnumerationException;

import java.io.Serializable;

import javax.swing.JComponent;

/**
 * <p>
 * This interface provides methods for adding, setting and getting
 * {@link IViewComponent} elements out of a container. Each {@link IViewComponent}
 * is related to an explicit {@link IEValue} by the physical fact or raw value of
 * the component. Mostly each {@link IViewComponent} is controlled using a
 * server and value address, from which it is also by design related to a
 * {@link IEValue} element. But this interface does not really does care about
 * elements. Additionally the interface provides setting either getting methods
 * for different real values associated with an {@link IViewComponent} like a
 * color or a text.
 * </p>
 * <p>
 * In a way this interface keeps track about the UI components and gives an
 * simple access to all sorts of graphical representation elements of the
 * {@link #getPanel()} back.
 * </p>
 * 
 */
public interface IViewContainer extends Serializable
{

    /**
     * <p>
     * Reset the container to its initial or defined state. This can be useful
     * for recreating your UI components from their origin source or values from
     * the server side.
     * </p>
     * <p>
     * This should be implemented for the components, which in intention of the
     * programming style only have to be created or initialized once.
     */
    void reset (IEValue value_);

    /**
     * Return the {@link IViewComponent} element, which is associated with
     * the explicit {@link IEValue}.
     * 
     * @param value_
     *            {@link IEValue} to get the element to.
     * @param data_
     *            Property key for getting a specific component. Normally this
     *            will be a servers address, which took control of the
     *            component.
     * 
     * @return Return an {@link IViewComponent} for the {@link IEValue} or
     *         <code>null</code> if the container does not contain the
     *         {@link IViewComponent}.
     * 
     * @throws EnumerationException
     *             if an unsupported element was asked.
     */
    IViewComponent getComponent (IEValue value_, IEData data_) throws EnumerationException;

    /**
     * Return the default value of the associated {@link IEValue} element.
     * 
     * @param value_
     *            {@link IEValue} to get the value to.
     * 
     * @return Return the related default value or null if none is defined.
     */
    Number getValue (IEValue value_);

    /**
     * Set the default value of the associated {@link IEValue} element.
     * 
     * @param value_
     *            {@link IEValue} to get the value to.
     * @param number_
     *            New value to set.
     */
    void setValue (IEValue value_, Number number_);

    /**
     * Return the boolean value of the specific {@link EViewElement}. The
     * associated {@link IEValue} has to be provides or has to be recreated,
     * since it is bound to the components state.
     * 
     * @param value_
     *            {@link IEValue} to get the boolean value for a specif component
     *            element.
     * @param element_
     *            Specific element property.
     * 
     * @return Return the boolean value for the specific element.
     */
    boolean getBoolean (IEValue value_, EViewElement element_);

    /**
     * Set the boolean value of the specific {@link EViewElement}. The
     * associated {@link IEValue} has to be provided and has to exist since it
     * is bound to the components state.
     * 
     * @param value_
     *            {@link IEValue} to get the component to.
     * @param element_
     *            Specific element property.
     * @param bool_
     *            New boolean value for the element.
     */
    void setBoolean (IEValue value_, EViewElement element_, boolean bool_);

    /**
     * Return the {@link JComponent} panel, which is used as UI container for
     * the {@link IViewComponent}s.
     * 
     * @return Containing {@link JComponent} panel.
     */
    JComponent getPanel ();

}
