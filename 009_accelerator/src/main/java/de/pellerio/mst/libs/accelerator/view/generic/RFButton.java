package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.OperationNotAllowedException;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.Border;

/**
 * The implemented button component extends the Swing component 'JButton' and implements the 'IViewComponent' interface.
 * 
 */
public final class RFButton extends JButton implements IViewComponent {
    /** The unique serial version identifier for this class. */
    static final long serialVersionUID = 599929006438538492L;

    /** The class name string of this component. */
    public static final String CLAZZ = RFButton.class.getSimpleName();

    /** The main dimension of this component. */
    private Dimension _dim;
    /** The current severity of this generic button. */
    private ESeverity _severity = ESeverity.NORMAL;

    /**
     * Default constructor. This button is empty.
     */
    public RFButton() {
        // Resolves to the single-String constructor, so the button has no text, keeps the
        // look-and-feel font and has no fixed size.
        this(null);
    }

    /**
     * Just using a displayed button content as string, everything else would be default.
     * 
     * @param text_ text displayed on the button
     */
    public RFButton(final String text_) {
        // With no font and no fixed dimension, the size getters defer to JButton.
        this(text_, null, null);
    }

    /**
     * Used to create a button with the given font and a fixed dimension.
     * 
     * @param font_ set font of the button (full button)
     * @param dim_ fixed dimension of the button
     */
    public RFButton(final Font font_, final Dimension dim_) {
        super();
        initialization(dim_, font_);
        debug();
    }

    /**
     * Constructor to create a button component with only a displayed 'icon'.
     * 
     * @param icon_
     */
    public RFButton(final Icon icon_, final Font font_, final Dimension dim_) {
        super(icon_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Constructor to create a button component with a 'text' and a font.
     * 
     * @param text_
     * @param font_ set font of the button (full button)
     */
    public RFButton(final String text_, final Font font_, final Dimension dim_) {
        super(text_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates a button where properties are taken from the Action supplied.
     * 
     * @param action_ manipulates the button via 'an action'
     * @param font_
     * @param dim_
     */
    public RFButton(final Action action_, final Font font_, final Dimension dim_) {
        super(action_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates a button with initial text and an icon.
     * 
     * @param text_ text displayed on the button
     * @param icon_ icon bind to button
     */
    public RFButton(final String text_, final Icon icon_, final Font font_, final Dimension dim_) {
        super(text_, icon_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * All constructors have to initialize standard protected variables.
     * 
     * @param dim_ set dimension of this component (because with possible HTML text the text will be printed over the button
     *            rim)
     * @param font_ set font of the button (full button)
     */
    private void initialization(final Dimension dim_, final Font font_) {
        // A null font leaves the font installed by the look-and-feel untouched.
        if (font_ != null) {
            this.setFont(font_);
        }
        // May be null; the three size getters then fall back to the computation of JButton.
        this._dim = dim_;
    }

    /**
     * Minimum, maximum and preferred size are pinned to one dimension, so layout managers can
     * neither stretch nor shrink the button.
     */
    @Override
    public Dimension getMinimumSize() {
        if (this._dim == null) {
            return super.getMinimumSize();
        }
        // The same Dimension instance is returned by all three getters, so changing its fields
        // changes the fixed size of the button.
        return this._dim;
    }

    @Override
    public Dimension getMaximumSize() {
        if (this._dim == null) {
            return super.getMaximumSize();
        }
        return this._dim;
    }

    @Override
    public Dimension getPreferredSize() {
        if (this._dim == null) {
            return super.getPreferredSize();
        }
        return this._dim;
    }

    /**
     * The dimension is stored before the superclass call, so the new size is also reported as
     * minimum, maximum and preferred size from now on.
     */
    @Override
    public void setSize(final Dimension dim_) {
        this._dim = dim_;
        super.setSize(dim_);
    }

    @Override
    public String toString() {
        return RFButton.CLAZZ + "[text=" + this.getText() + ']';
    }

    @Override
    public void debug() {
        // Called last in every constructor, after the font and dimension are applied.
        CFrame.DEBUG_BORDER(this);
    }

    @Override
    public void putSeverity(final ESeverity severity_) {
        // The severity is only stored here; it does not change the appearance of the button in
        // this class.
        this._severity = severity_;
    }

    @Override
    public ESeverity fetchSeverity() {
        return this._severity;
    }

    @Override
    public EGraphicComponent fetchGraphicComponent() {
        return EGraphicComponent.BUTTON_FIXED;
    }

    @Override
    public String fetchText(final IEData view_) {
        // The view argument is not used; the button's own text is returned.
        return super.getText();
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

    @Override
    public boolean isValueAdjusting(final IEData view_) {
        // A button never reports an adjusting value.
        return false;
    }

    @Override
    public void putListener(final EventListener listener_) {
        // Only ActionListener is accepted; any other listener type is rejected with
        // IllegalArgumentException.
        if (listener_ instanceof ActionListener) {
            super.addActionListener((ActionListener) listener_);
        } else {
            throw new IllegalArgumentException("The listener model you are adding doesn\'t exist for this instance: "
                    + listener_.toString());
        }
    }

    @Override
    public void putText(final String label_, final IEData view_) {
        super.setText(label_);
    }

    @Override
    public void putNumber(final Number number_, final IEData view_) {
        // A button holds no numeric value, so setting a number always throws.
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
        super.setToolTipText(tooltip_);
    }

    @Override
    public void putSelected(final boolean isSelected_) {
        // A button has no selection state, so this always throws.
        throw new RuntimeException("This method makes no sense here!");
    }

    @Override
    public void putBorder(final Border border_) {
        super.setBorder(border_);
    }
}
