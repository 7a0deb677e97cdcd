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
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

/**
 * This class represents a radio button. It's not dependent on its position within the group and
 * within the accelerator framework. The text of the radiobutton can be change via the
 * observableinterface as well as the appearance like colors. The only accepted listener model is
 * {@link ActionListener} and its children.
 *
 */
public class RFRadioButton extends JRadioButton implements IViewComponent {

    static final long serialVersionUID = 6493920042341236346L;
    public static final String CLAZZ = RFRadioButton.class.getSimpleName();
    /**
     * Null means normal Swing sizing. It is set by the sizing constructors or by setSize.
     */
    private Dimension         _dim;
    /**
     * Only stored and returned; nothing in this class changes the appearance from it.
     */
    private ESeverity         _severity = ESeverity.NORMAL;

    public RFRadioButton() {
        super();

        // A null font keeps the look-and-feel default font, and a null dimension keeps normal
        // sizing.
        initialization(null, null);

        debug();
    }

    public RFRadioButton(final String name_) {
        super(name_);

        initialization(null, null);

        debug();
    }

    public RFRadioButton(final Font font_, final Dimension dim_) {
        super();

        initialization(dim_, font_);

        debug();
    }

    public RFRadioButton(final Icon icon_, final Font font_, final Dimension dim_) {
        super(icon_);

        initialization(dim_, font_);

        debug();
    }

    public RFRadioButton(final String name_, final Font font_, final Dimension dim_) {
        super(name_);

        initialization(dim_, font_);

        debug();
    }

    public RFRadioButton(final String name_, final Icon icon_, final Font font_, final Dimension dim_) {
        super(name_, icon_);

        initialization(dim_, font_);

        debug();
    }

    /**
     * Set some parameters at creation of this widget.
     *
     * @param dim_
     * @param font_
     */
    private void initialization(final Dimension dim_, final Font font_) {
        if(font_ != null) {
            // Applied only when given, so the look-and-feel font is never overwritten with null.
            this.setFont(font_);
        }

        _dim = dim_;
    }

    // /////////////////////////////////////////////
    // all dimension and layout setters
    // /////////////////////////////////////////////

    @Override
    public Dimension getMinimumSize() {
        if(_dim == null) {
            return super.getMinimumSize();
        } else {
            // The same instance is returned for minimum, maximum and preferred size.
            return _dim;
        }
    }

    @Override
    public Dimension getMaximumSize() {
        if(_dim == null) {
            return super.getMaximumSize();
        } else {
            return _dim;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        if(_dim == null) {
            return super.getPreferredSize();
        } else {
            return _dim;
        }
    }

    @Override
    public void setSize(final Dimension dim_) {
        // Stored first so the size getters report the new size in later layout passes, instead of
        // restoring the old fixed size. Null clears the fixed size, but super.setSize then throws
        // NullPointerException.
        _dim = dim_;

        super.setSize(dim_);
    }

    // /////////////////////////////////////////////
    // debug methods
    // /////////////////////////////////////////////

    /**
     * This method makes the component bounds visible when the program is inside debug mode,
     * otherwise this method should do nothing.
     */
    @Override
    public void debug() {
        if(CGeneralConstant.isDebug(EDebug.DEBUG_GRAPHIC)) {
            super.setBorder(BorderFactory.createLineBorder(CColor.RED));
        }
    }

    // /////////////////////////////////////////////
    // Method(s) of IHWComponent interface
    // /////////////////////////////////////////////

    @Override
    public void putSeverity(final ESeverity severity_) {
        _severity = severity_;
    }

    @Override
    public ESeverity fetchSeverity() {
        return _severity;
    }

    // /////////////////////////////////////////////
    // Method(s) of IViewComponent interface
    // /////////////////////////////////////////////

    @Override
    public EGraphicComponent fetchGraphicComponent() {
        return EGraphicComponent.RADIOBUTTON_FIXED;
    }

    /**
     * Return the text of the radio button itself.
     */
    @Override
    public String fetchText(final IEData view_) {
        // view_ is ignored and the button's own text is returned.
        return super.getText();
    }

    @Override
    public boolean hasOpaque() {
        return super.isOpaque();
    }

    @Override
    public boolean isEnable() {
        return super.isEnabled();
    }

    @Override
    public boolean isValueAdjusting(@SuppressWarnings("unused") final IEData view_) {
        return false;
    }

    @Override
    public boolean isVisual() {
        return super.isVisible();
    }

    /**
     * Enumeration DataSubject support action listener at this moment.
     *
     * @param listener_
     */
    @Override
    public void putListener(final EventListener listener_) {
        // Only ActionListener and its subtypes are accepted. A null listener fails the instanceof
        // test, reaches the else branch and throws NullPointerException from toString.
        if(listener_ instanceof ActionListener) {
            /*
             * A ActionListener will add to this button directly. If this button has changed its
             * value the listener will notify as well.
             */
            super.addActionListener((ActionListener) listener_);
        } else {
            /*
             * It's not allowed that non ActionListener should become added.
             */
            throw new IllegalArgumentException("The listener model you are adding doesn't exist for this instance: " + listener_.toString());
        }
    }

    /**
     * The background property could changed from outside.
     *
     * @param background_
     */
    @Override
    public void putBackground(final Color background_) {
        super.setBackground(background_);
    }

    /**
     * The enable property could changed from outside.
     *
     * @param enable_
     */
    @Override
    public void putEnable(final boolean enable_) {
        super.setEnabled(enable_);
    }

    /**
     * The foreground property could changed from outside.
     *
     * @param foreground_
     */
    @Override
    public void putForeground(final Color foreground_) {
        super.setForeground(foreground_);
    }

    /**
     * @exception This
     *                method not allowed.
     */
    @Override
    public void putNumber(final Number number_, final IEData view_) {
        throw new OperationNotAllowedException("The operation is not allowed.");
    }

    @Override
    public void putOpaque(final boolean opaque_) {
        super.setOpaque(opaque_);
    }

    /**
     * Set the new text to this radio button.
     *
     * @param label_
     */
    @Override
    public void putText(final String label_, final IEData view_) {
        // view_ is ignored.
        super.setText(label_);
    }

    @Override
    public void putTooltip(final String tooltip_) {
        this.setToolTipText(tooltip_);
    }

    @Override
    public void putVisual(final boolean visual_) {
        super.setVisible(visual_);
    }

    /**
     * This method make the radiobutton as a selected or a non-selected.
     */
    @Override
    public void putSelected(final boolean isSelected_) {
        // Goes through the button model, so inside a ButtonGroup the other buttons become
        // deselected. No action event is fired, so listeners added through putListener are not
        // called.
        this.setSelected(isSelected_);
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
        // Example: the text "On" gives "RFRadioButton[textOn]".
        return CLAZZ + "[text" + getText() + ']';
    }

}
