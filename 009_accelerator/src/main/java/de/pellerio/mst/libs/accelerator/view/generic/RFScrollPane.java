package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.OperationNotAllowedException;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.EventListener;

import javax.swing.JScrollPane;
import javax.swing.border.Border;

/***
 * This class represents a scroll pane with an optionally fixed dimension. It doesn't accept any
 * listener model and doesn't hold any text.
 *
 */
public class RFScrollPane extends JScrollPane implements IViewComponent {

    static final long serialVersionUID = 5952997466759345990L;
    public static final String CLAZZ = RFScrollPane.class.getSimpleName();
    private Dimension         _dim;

    public RFScrollPane() {
        // The only one-argument constructor takes a Dimension, so this creates a pane without a
        // fixed size.
        this(null);
    }

    public RFScrollPane(final Dimension dim_) {
        super();

        initialize(dim_);
        debug();
    }

    /**
     * Create a new JScrollPane with some extra functionality.
     *
     * @param view_
     * @param dim_
     */
    public RFScrollPane(final Component view_, final Dimension dim_) {
        // view_ becomes the viewport content. The fixed dimension applies to the pane, not to the
        // view.
        super(view_);

        initialize(dim_);
        debug();
    }

    public RFScrollPane(final int vsbPolicy_, final int hsbPolicy_, final Dimension dim_) {
        // JScrollPane rejects policy values that are not its scroll bar constants with an
        // IllegalArgumentException.
        super(vsbPolicy_, hsbPolicy_);

        initialize(dim_);
        debug();
    }

    public RFScrollPane(final Component view_, final int vsbPolicy_, final int hsbPolicy_, final Dimension dim_) {
        super(view_, vsbPolicy_, hsbPolicy_);

        initialize(dim_);
        debug();
    }

    // /////////////////////////////////////////////
    // debug methods
    // /////////////////////////////////////////////

    /**
     * This method makes the ScrollPane bounds visible when the program is inside debug mode,
     * otherwise this method should do nothing.
     */
    @Override
    public void debug() {
        CFrame.DEBUG_BORDER(this);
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
        // Severity cannot be stored here; fetchSeverity always reports NORMAL.
        throw new IllegalArgumentException("This method is not implemented.");
    }

    @Override
    public ESeverity fetchSeverity() {
        return ESeverity.NORMAL;
    }

    // /////////////////////////////////////////////
    // Method(s) of IViewComponent interface
    // /////////////////////////////////////////////

    /**
     * The dimension for this scroll pane is fixed.
     *
     * @param dim_
     */
    private void initialize(final Dimension dim_) {
        // Null keeps normal scroll pane sizing.
        _dim = dim_;
    }

    /**
     * The minimum size of this scroll pane equals the fixed dimension if any existing.
     */
    @Override
    public Dimension getMinimumSize() {
        if(_dim == null) {
            return super.getMinimumSize();
        }
        // The same instance serves as minimum, maximum and preferred size.
        return _dim;
    }

    /**
     * The maximum size of this scroll pane equals the fixed dimension if any existing.
     */
    @Override
    public Dimension getMaximumSize() {
        if(_dim == null) {
            return super.getMaximumSize();
        }
        return _dim;
    }

    /**
     * The preferred size of this scroll pane equals the fixed dimension if any existing.
     */
    @Override
    public Dimension getPreferredSize() {
        if(_dim == null) {
            return super.getPreferredSize();
        }
        return _dim;
    }

    @Override
    public void setSize(final Dimension dim_) {
        // Stored before resizing, so later layout passes keep the new size instead of the old
        // fixed one.
        _dim = dim_;

        super.setSize(dim_);
    }

    @Override
    public EGraphicComponent fetchGraphicComponent() {
        return EGraphicComponent.SCROLLPANE_FIXED;
    }

    /**
     * @exception This
     *                operation is not allowed.
     */
    @Override
    public String fetchText(@SuppressWarnings("unused") final IEData view_) {
        // Unlike the panels, which return null, a scroll pane throws when asked for its text.
        throw new OperationNotAllowedException("The operation is not allowed.");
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
     * This method returns always false, because a scroll pane doesn't adjust any value.
     */
    @Override
    public boolean isValueAdjusting(@SuppressWarnings("unused") final IEData view_) {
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
        // Every listener is rejected. A null listener throws NullPointerException from toString
        // instead.
        throw new IllegalArgumentException("The listener model you are adding doesn't exist for this instance: " + listener_.toString());
    }

    /**
     * @exception This
     *                operation is not allowed.
     */
    @Override
    public void putText(final String label_, @SuppressWarnings("unused") final IEData view_) {
        throw new OperationNotAllowedException("The operation is not allowed.");
    }

    /**
     * @exception This
     *                operation is not allowed.
     */
    @Override
    public void putNumber(final Number number_, @SuppressWarnings("unused") final IEData view_) {
        throw new OperationNotAllowedException("The operation is not allowed.");
    }

    @Override
    public void putEnable(final boolean enable_) {
        super.setEnabled(enable_);
    }

    @Override
    public void putOpaque(final boolean opaque_) {
        super.setOpaque(opaque_);
    }

    @Override
    public void putVisual(final boolean visual_) {
        super.setVisible(visual_);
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
    public void putSelected(@SuppressWarnings("unused") final boolean isSelected_) {
        // Throws for either argument value.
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
