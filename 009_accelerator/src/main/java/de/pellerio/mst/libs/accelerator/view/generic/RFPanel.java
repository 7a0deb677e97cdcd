package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.OperationNotAllowedException;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Panel with an optional fixed size. When built with a dimension, that dimension serves as
 * minimum, preferred and maximum size; otherwise the normal JPanel sizing applies. It holds no
 * text, value or listeners.
 */
public class RFPanel extends JPanel implements IViewComponent {

    static final long serialVersionUID = 858829100959324592L;
    public static final String CLAZZ = RFPanel.class.getSimpleName();
    protected Dimension _dim;

    /**
     * Leaves _dim null, so all three size getters fall back to the JPanel defaults.
     */
    public RFPanel() {
        super();

        debug();
    }

    public RFPanel(final Dimension dim_) {
        super();

        // The dimension stays fixed for the life of the panel, since no method here changes _dim
        // after construction.
        initialize(dim_);

        debug();
    }

    /**
     * From the graphic framework point of view always the same.
     */
    private void initialize(final Dimension dim_) {
        _dim = dim_;
    }

    // /////////////////////////////////////////////
    // all dimension and layout setters
    // /////////////////////////////////////////////

    /**
     * The dimension for this element is fixed if one was given.
     */
    @Override
    public Dimension getMinimumSize() {
        if(_dim != null) {
            // The stored instance itself is returned for all three sizes, so a caller changing its
            // width or height changes minimum, preferred and maximum together.
            return _dim;
        } else {
            return super.getMinimumSize();
        }
    }

    /***
     * The dimension for this element is fixed if one was given.
     */
    @Override
    public Dimension getMaximumSize() {
        if(_dim != null) {
            return _dim;
        } else {
            return super.getMaximumSize();
        }
    }

    /**
     * The dimension for this element is fixed if one was given.
     */
    @Override
    public Dimension getPreferredSize() {
        if(_dim != null) {
            return _dim;
        } else {
            return super.getPreferredSize();
        }
    }

    // /////////////////////////////////////////////
    // debug methods
    // /////////////////////////////////////////////

    /**
     * This method makes the border visible when the program is in debug mode.
     */
    @Override
    public void debug() {
        // Replaces any border set earlier. A later putBorder in turn replaces this red debug
        // border.
        if(CGeneralConstant.isDebug(EDebug.DEBUG_GRAPHIC)) {
            super.setBorder(BorderFactory.createLineBorder(CColor.RED));
        }
    }

    // /////////////////////////////////////////////
    // Method(s) of IHWComponent interface
    // /////////////////////////////////////////////

    /**
     * @exception This
     *                method is not implemented.
     */
    @Override
    public void putSeverity(final ESeverity severity_) {
        // A panel keeps no severity; fetchSeverity always reports NORMAL.
        throw new IllegalArgumentException("This method is not implemented.");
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
        return EGraphicComponent.PANEL_FIXED;
    }

    /**
     * @return null Because there exists no text within a panel
     */
    @Override
    public String fetchText(final IEData view_) {
        // Always null, so callers must handle a null text.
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
        // Every listener is rejected. A null listener fails earlier, with a NullPointerException
        // from toString.
        throw new IllegalArgumentException("The listener model you are adding doesn't exist for this instance: " + listener_.toString());
    }

    /**
     * @exception This
     *                operation is not allowed.
     */
    @Override
    public void putText(final String label_, final IEData view_) {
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
     * @exception A
     *                RuntimeException will throw!
     */
    @Override
    public void putSelected(final boolean isSelected_) {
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
        return CLAZZ;
    }

}
