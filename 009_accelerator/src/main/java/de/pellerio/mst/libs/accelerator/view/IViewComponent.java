package de.pellerio.mst.libs.accelerator.view;

import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;

import java.awt.Color;
import java.util.EventListener;

import javax.swing.border.Border;

/**
 * Interface describing the demanded functionality of a graphical component,
 * which can hold a swing contrib or ECS widget.
 * 
 */
public interface IViewComponent
{

    /**
     * Add a listener to the component if it is supported.
     *
     * @param listener_
     *            Listener of the specific type to register.
     */
    void putListener (EventListener listener_);

    /**
     * Return the internal value of the swing like component.
     * 
     * @return Return the value of the swing like component.
     */
    EGraphicComponent fetchGraphicComponent ();

    /**
     * Return the current set text value according to the specific visualization
     * element.
     * 
     * @param value_
     *            Related enumeration value of the visualization element to set
     *            the value for.
     */
    String fetchText (IEData value_);

    /**
     * Check if the adjusting event is active or not.
     * 
     * @param value_
     *            Related enumeration value of the adjustable element.
     * 
     * @return true if the value changing event is running or false if not.
     */
    boolean isValueAdjusting (IEData value_);

    /**
     * Set the text according to the UI component. The setting is available for
     * swing like components, which are normally bound as individual components
     * to a specific GUI component of the model. The text value can be
     * determined using the {@link IEData} value or a synonym value. <br>
     * <i>Example:</i> Set the value of a JTextField by using the default value
     * for {@link EGraphicComponent} the text value found at
     * GUI_PV_SYSTEM_SELECTED.
     * 
     * @param value_
     *            Related enumeration value of the visualization element to set
     *            the value for.
     * 
     * @param text_
     *            Textual as {@link String} representation of the value.
     */
    void putText (String text_, IEData value_);

    /**
     * Return the enabled state of the component.
     * 
     * @return Return the enabled state of the component.
     * 
     * @see #putEnable(boolean)
     */
    boolean isEnable ();

    /**
     * Return the visibility of the component.
     * 
     * @return Return the enabled state of the component.
     * 
     * @see #putVisual(boolean)
     */
    boolean isVisual ();

    /**
     * Set the severity for the component and if the severity or severity
     * gradient is supported. Shall be overridden by specific swing like
     * components.
     * 
     * @param severity_
     *            New att-file severity representation.
     */
    void putSeverity (ESeverity severity_);

    /**
     * Return the current used severity of the swing like component.
     * 
     * @return Return the severity of the component.
     * 
     * @see #putSeverity(ESeverity)
     */
    ESeverity fetchSeverity ();

    /**
     * Check if the swing like component supports or has the opaque property.
     * This property shall be overridden by UI component with supports it, e.g.
     * {@link JComponent}.
     * 
     * @return Return <code>true</code> if the component can be made transparent
     *         and <code>false</code> it not.
     * 
     * @see #putOpaque(boolean)
     */
    boolean hasOpaque ();

    /**
     * Set the enabled value for the swing like UI component. Thru disable
     * interaction can be avoid.
     * 
     * @param enable_
     *            New enabled value.
     */
    void putEnable (boolean enable_);

    /**
     * Set the visibility value for the swing like UI component.
     * 
     * @param visual_
     *            New visibility value.
     */
    void putVisual (boolean visual_);

    /**
     * Set the opaque or transparent property of the swing like UI components.
     * 
     * @param opaque_
     *            New opaque value.
     */
    void putOpaque (boolean opaque_);

    /**
     * Set the foreground property of the swing like UI components.
     * 
     * @param color_
     *            New foreground {@link Color} value.
     */
    void putForeground (Color color_);

    /**
     * Set the background property of the swing like UI components.
     * 
     * @param color_
     *            New background {@link Color} value.
     */
    void putBackground (Color color_);

    /**
     * Sets the number of the specified visualization elemental values of the
     * graphical components.
     * 
     * @param number_
     *            New number to set.
     * @param value_
     *            Attribute for the specific visualization value.
     */
    void putNumber (Number number_, IEData value_);

    /**
     * Sets the tooltip on the specific visualization element.
     * 
     * @param tip_
     *            Tooltip text for the graphical component.
     */
    void putTooltip (String tip_);

    /**
     * Set the selected property for the component if the swing like does
     * support this property and override the method.
     * 
     * @param select_
     *            Select state.
     */
    void putSelected (boolean select_);

    /**
     * Set the border for the wrapped swing like component if the swing like
     * component does support this property and override the method.
     * 
     * @param border_
     *            New set border.
     */
    void putBorder (Border border_);

    /**
     * Debugging and testing method for print out the current status res.
     * parameters of the swing like component.
     */
    void debug ();

}
