/*
 * Adapts a plain Swing panel to the IViewComponent contract without pinning its size, so the
 * layout manager's own minimum, preferred and maximum sizes apply. The enable, visibility,
 * opacity, color, tooltip and border setters pass straight through to the Swing component.
 * Severity, text, number, selection and listener writes are rejected by throwing, so this panel
 * only ever reports NORMAL severity and the PANEL component type. Each constructor calls debug()
 * last, after the panel is fully built.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.NotImplementedException;
import de.pellerio.mst.libs.accelerator.exception.OperationNotAllowedException;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.EventListener;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class RFPanelUnfixed extends JPanel implements IViewComponent {

    static final long serialVersionUID = 858829100959324592L;
    public static final String CLAZZ = RFPanelUnfixed.class.getSimpleName();

    public RFPanelUnfixed() {
        super();

        debug();
    }

    /**
     * Layout and double-buffering go to JPanel unchanged; since no size methods are overridden,
     * the layout passed here decides how large the panel becomes.
     */
    public RFPanelUnfixed(final LayoutManager layout_, final boolean doubleBuffered_) {
        super(layout_, doubleBuffered_);

        debug();
    }

    // /////////////////////////////////////////////
    // debug methods
    // /////////////////////////////////////////////

    /**
     * This method makes the border visible when the program is in debug mode.
     */
    @Override
    public void debug() {
        // The whole debug decision is delegated to CFrame, which receives this already constructed
        // panel.
        CFrame.DEBUG_BORDER(this);
    }

    // /////////////////////////////////////////////
    // Method(s) of IHWComponent interface
    // /////////////////////////////////////////////

    /**
     * @see NotImplementedException
     */
    @Override
    public void putSeverity(final ESeverity severity_) {
        // Severity cannot be stored, because no field holds it; setting it fails instead of being
        // silently ignored, which keeps fetchSeverity's constant answer consistent.
        throw new NotImplementedException();
    }

    @Override
    public ESeverity fetchSeverity() {
        return ESeverity.NORMAL;
    }

    // /////////////////////////////////////////////
    // Method(s) of IViewComponent interface
    // /////////////////////////////////////////////

    @Override
    public EGraphicComponent fetchGraphicComponent() {
        return EGraphicComponent.PANEL;
    }

    /**
     * @return null Because there exists no text within a panel
     */
    @Override
    public String fetchText(final IEData view_) {
        // Callers reading text from a panel must handle null here, not an empty string.
        return null;
    }

    @Override
    public boolean isEnable() {
        return super.isEnabled();
    }

    @Override
    public boolean isVisual() {
        return super.isVisible();
    }

    @Override
    public boolean hasOpaque() {
        return super.isOpaque();
    }

    /**
     * Not implemented method!
     */
    @Override
    public boolean isValueAdjusting(final IEData view_) {
        return false;
    }

    /**
     * Doesn't exist a listener model for this class. It's not possible to add a listener without a
     * listener model. This method is not implemented.
     *
     * @exception An
     *                IllegalArgumentException could throw.
     */
    @Override
    public void putListener(final EventListener listener_) {
        // Every listener type is refused. A null listener_ fails with a NullPointerException from
        // toString() before the IllegalArgumentException is created.
        throw new IllegalArgumentException("The listener model you are adding doesn't exist for this instance: " + listener_.toString());
    }

    /**
     * @exception This
     *                operation is not allowed.
     */
    @Override
    public void putText(final String label_, final IEData view_) {
        // Rejects any label, null included, because a panel has nothing to display it in.
        throw new OperationNotAllowedException("The operation is not allowed.");
    }

    /**
     * @exception This
     *                operation is not allowed.
     */
    @Override
    public void putNumber(final Number number_, final IEData view_) {
        throw new OperationNotAllowedException("The operation is not allowed.");
    }

    /**
     * These put methods are thin wrappers, so Swing's own rules for each property, such as
     * repainting and property change events, apply unchanged.
     */
    @Override
    public void putEnable(final boolean enable_) {
        super.setEnabled(enable_);
    }

    @Override
    public void putVisual(final boolean visual_) {
        super.setVisible(visual_);
    }

    @Override
    public void putOpaque(final boolean opaque_) {
        super.setOpaque(opaque_);
    }

    @Override
    public void putForeground(final Color foreground_) {
        super.setForeground(foreground_);
    }

    @Override
    public void putBackground(final Color background_) {
        super.setBackground(background_);
    }

    @Override
    public void putTooltip(final String tooltip_) {
        this.setToolTipText(tooltip_);
    }

    /**
     * @exception RuntimeException
     */
    @Override
    public void putSelected(final boolean isSelected_) {
        // Fails for both true and false, since a panel has no selection state.
        throw new RuntimeException("This method makes no sense here!");
    }

    @Override
    public void putBorder(final Border border_) {
        super.setBorder(border_);
    }

    // /////////////////////////////////////////////
    // Method(s) of Object class
    // /////////////////////////////////////////////

    @Override
    public String toString() {
        // Returns only the simple class name, so two panels print identically and no state appears
        // in logs.
        return CLAZZ;
    }

}
