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
import javax.swing.JCheckBox;
import javax.swing.border.Border;

/**
 * Class created to take over standard functions with the 'IViewComponent' class. Additionally this class extends the CheckBox
 * component of swing with constructors taking an optional font and a fixed dimension.
 * 
 */
public class RFCheckBox extends JCheckBox implements IViewComponent {
    /**
     * The unique serial version identifier for this class
     */
    static final long serialVersionUID = 5694949230407096934L;

    /**
     * Simple class name, used as the prefix of toString().
     */
    public final static String CLAZZ = RFCheckBox.class.getSimpleName();

    /**
     * Fixed size used for minimum, maximum and preferred size. When null, JCheckBox computes all
     * three itself.
     */
    private Dimension _dim;
    /**
     * Starts as NORMAL and changes only through putSeverity. It does not alter the appearance of
     * the check box in this class.
     */
    private ESeverity _severity = ESeverity.NORMAL;

    /**
     * Creates an initially unselected check box button with no text, no icon.
     */
    public RFCheckBox() {
        // The cast selects the (Font, Dimension) constructor. A bare null would match both it and
        // the (Icon, Dimension) constructor and would not compile.
        this((Font) null, null);
    }

    /**
     * Creates an initially unselected check box with the defined dimension.
     * @param font_
     * @param dim_
     */
    public RFCheckBox(final Font font_, final Dimension dim_) {
        super();
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates an initially unselected check box with an icon.
     * 
     * @param icon_ an Icon image to display
     */
    public RFCheckBox(final Icon icon_, final Dimension dim_) {
        super(icon_);
        // This constructor takes no font, so the font from the look-and-feel is kept.
        initialization(dim_, null);
        debug();
    }

    /**
     * Creates an initially unselected check box button with text.
     * 
     * @param text_ define the text of the check box
     * @param font_ set the font for the check box
     */
    public RFCheckBox(final String text_, final Font font_, final Dimension dim_) {
        super(text_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates a check box where properties are taken from the Action supplied.
     * 
     * @param action_ property from action
     * @param font_
     * @param dim_
     */
    public RFCheckBox(final Action action_, final Font font_, final Dimension dim_) {
        super(action_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates a check box with an icon and specifies whether or not it is initially selected.
     * 
     * @param icon_ - the Icon image to display
     * @param selected_ - indicate if it will be unselected or selected
     * @param dim_
     */
    public RFCheckBox(final Icon icon_, final boolean selected_, final Font font_, final Dimension dim_) {
        super(icon_, selected_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates a check box with text and specifies whether or not it is initially selected.
     * 
     * @param text_ - define the text of the check box
     * @param selected_ - indicate if it will be unselected or selected
     * @param font_ - set the font for the check box
     */
    public RFCheckBox(final String text_, final boolean selected_, final Font font_, final Dimension dim_) {
        super(text_, selected_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates an initially unselected check box with an icon and text.
     * 
     * @param text_ - define the text of the check box
     * @param icon_ - the Icon image to display
     */
    public RFCheckBox(final String text_, final Icon icon_, final Font font_, final Dimension dim_) {
        super(text_, icon_);
        initialization(dim_, font_);
        debug();
    }

    /**
     * Creates a check box with text and icon, and specifies whether or not it is initially selected.
     * 
     * @param text_ - define the text of the check box
     * @param icon_ - the Icon image to display
     * @param selected_ - indicate if it will be unselected or slected
     * @param font_ - set the font for the check box
     */
    public RFCheckBox(final String text_, final Icon icon_, final boolean selected_, final Font font_, final Dimension dim_) {
        super(text_, icon_, selected_);
        initialization(dim_, font_);
        debug();
    }

    /*
     * Applies the optional font and stores the fixed dimension.
     */
    private void initialization(final Dimension dim_, final Font font_) {
        // A null font leaves the font installed by the look-and-feel untouched.
        if (font_ != null) {
            this.setFont(font_);
        }
        this._dim = dim_;

    }

    /**
     * A set dimension is returned unchanged, so a layout manager can neither stretch nor shrink
     * the check box.
     */
    @Override
    public Dimension getMinimumSize() {
        if (this._dim != null) {
            return this._dim;
        }
        return super.getMinimumSize();
    }

    @Override
    public Dimension getMaximumSize() {
        if (this._dim != null) {
            return this._dim;
        }
        return super.getMaximumSize();
    }

    @Override
    public Dimension getPreferredSize() {
        if (this._dim != null) {
            return this._dim;
        }
        return super.getPreferredSize();
    }

    @Override
    public void setSize(final Dimension dim_) {
        // The dimension is stored before the superclass call, so the new size is also what all
        // three size getters report from now on.
        this._dim = dim_;
        super.setSize(dim_);
    }

    @Override
    public void debug() {
        // Called last in every constructor, after the font and dimension are applied.
        CFrame.DEBUG_BORDER(this);
    }

    @Override
    public void putSeverity(final ESeverity severity_) {
        this._severity = severity_;
    }

    @Override
    public ESeverity fetchSeverity() {
        return this._severity;
    }

    @Override
    public EGraphicComponent fetchGraphicComponent() {
        // Reported as the fixed-size check box kind, whether or not a dimension was given.
        return EGraphicComponent.CHECKBOX_FIXED;
    }

    @Override
    public String fetchText(final IEData view_) {
        // The view argument is not used; the check box's own text is returned.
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
        // A check box never reports an adjusting value.
        return false;
    }

    @Override
    public void putListener(final EventListener listener_) {
        // Only ActionListener is accepted. Item and change listeners are rejected with
        // IllegalArgumentException, so selection changes must be observed through action events.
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
        // A check box holds no numeric value, so this always throws.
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
        // Unlike RFButton, selection is supported and passed straight to JCheckBox.
        super.setSelected(isSelected_);
    }

    @Override
    public void putBorder(final Border border_) {
        super.setBorder(border_);
    }

    @Override
    public String toString() {
        // For example "RFCheckBox[text=Enable]".
        return RFCheckBox.CLAZZ + "[text=" + this.getText() + ']';
    }
}
