package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.ObserverableException;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.util.EventListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JSlider;
import javax.swing.border.Border;

/**
 * This class represents a slider widget bound to an IEData element. Values set through
 * {@link #setValue(int)} are propagated to the component subject.
 */
public class RFSlider extends JSlider implements IViewComponent {

    /**
     * Slider bound to an IEData element that is registered with ComponentSubject. Only setValue
     * notifies the subject. Values pushed in through putText and putNumber update the slider
     * without notifying it.
     */
    static final long serialVersionUID = 599929006438538492L;
    public static final String CLAZZ = RFSlider.class.getSimpleName();
    private Dimension         _dim;
    private IEData            _data;
    private ESeverity         _severity = ESeverity.NORMAL;

    public RFSlider(final IEData data_, final Dimension dim_) {
        super();

        // The checks run before setSubject, so a rejected argument throws before _data is ever
        // set.
        validate(data_, dim_);
        initialize(dim_);
        setSubject(data_);

        debug();
    }

    /**
     * Creates a slider with the specified orientation set by orientation with the following defaults: minimum = 0, maximum = 100, and value = 50
     *
     * @param orientation_
     * @param data_
     * @param dim_
     */
    public RFSlider(final int orientation_, final IEData data_, final Dimension dim_) {
        super(orientation_);

        validate(data_, dim_);
        initialize(dim_);
        setSubject(data_);

        debug();
    }

    public RFSlider(final BoundedRangeModel brm_, final IEData data_, final Dimension dim_) {
        super(brm_);

        validate(data_, dim_);
        initialize(dim_);
        setSubject(data_);

        debug();
    }

    public RFSlider(final int min_, final int max_, final IEData data_, final Dimension dim_) {
        super(min_, max_);

        validate(data_, dim_);
        initialize(dim_);
        setSubject(data_);

        debug();
    }

    public RFSlider(final int min_, final int max_, final int value_, final IEData data_, final Dimension dim_) {
        super(min_, max_, value_);

        validate(data_, dim_);
        initialize(dim_);
        setSubject(data_);

        debug();
    }

    public RFSlider(final int orientation_, final int min_, final int max_, final int value_, final IEData data_, final Dimension dim_) {
        super(orientation_, min_, max_, value_);

        validate(data_, dim_);
        initialize(dim_);
        setSubject(data_);

        debug();
    }

    /**
     * Checks the input parameter as correct or not.
     *
     * @param data_
     * @param dim_
     * @throws IllegalArgumentException
     * @throws ObserverableException
     */
    private void validate(final IEData data_, final Dimension dim_) {
        // The null check must come before data_.getName, which would otherwise throw
        // NullPointerException. The element must already be registered as an observer before the
        // slider is built.
        if(data_ == null) {
            throw new IllegalArgumentException("Enumeration element is null.");
        } else if(!ComponentSubject.getInstance().fetchObservers().contains(data_)) {
            throw new ObserverableException("Enumeration interface of RF is not known by the subject.");
        } else if(dim_ == null) {
            throw new IllegalArgumentException("Dimension is null.");
        } else if(data_.getName(EName.PRECISION) == null) {
            throw new IllegalArgumentException("The format string should never be null.");
        }
    }

    private void initialize(final Dimension dim_) {
        _dim = dim_;
    }

    /**
     * Sets the value and notifies the subject about the new value.
     */
    @Override
    public void setValue(final int value_) {
        super.setValue(value_);

        // Notifies with the stored value, not the requested value_. With the default model and a
        // range of 0 to 100, setValue(150) stores 100 and sends 100. The subject is notified even
        // when the value did not change.
        ComponentSubject.getInstance().notify(_data, EViewElement.LABELNUMBER, Integer.valueOf(getValue()));
    }

    // /////////////////////////////////////////////
    // all dimension and layout setters
    // /////////////////////////////////////////////

    /**
     * The dimension for this element is fixed if one was given.
     */
    @Override
    public Dimension getMinimumSize() {
        if(_dim == null) {
            return super.getMinimumSize();
        } else {
            return _dim;
        }
    }

    /***
     * The dimension for this element is fixed if one was given.
     */
    @Override
    public Dimension getMaximumSize() {
        if(_dim == null) {
            return super.getMaximumSize();
        } else {
            return _dim;
        }
    }

    /**
     * The dimension for this element is fixed if one was given.
     */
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
        _dim = dim_;

        super.setSize(dim_);
    }

    // /////////////////////////////////////////////
    // debug methods
    // /////////////////////////////////////////////

    /**
     * This method makes a border visible when the program is in debug mode.
     */
    @Override
    public void debug() {
        CFrame.DEBUG_BORDER(this);
    }

    // /////////////////////////////////////////////
    // Method(s) of IHWComponent interface
    // /////////////////////////////////////////////

    @Override
    public void putSeverity(final ESeverity severity_) {
        // Only stored and returned; not used for display here.
        _severity = severity_;
    }

    @Override
    public ESeverity fetchSeverity() {
        return _severity;
    }

    // /////////////////////////////////////////////
    // Method(s) of IViewComponent interface
    // /////////////////////////////////////////////

    private void setSubject(final IEData observer_) {
        _data = observer_;
    }

    @Override
    public EGraphicComponent fetchGraphicComponent() {
        return EGraphicComponent.SLIDER_FIXED;
    }

    /**
     * @return The value of the slider as a string.
     */
    @Override
    public String fetchText(@SuppressWarnings("unused") final IEData data_) {
        // Returns the current integer value, for example "42". data_ is ignored.
        return String.valueOf(getValue());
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
    public boolean isValueAdjusting(@SuppressWarnings("unused") final IEData view_) {
        // True while the model is marked as adjusting, for example during a drag. view_ is
        // ignored.
        return super.getValueIsAdjusting();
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
        throw new IllegalArgumentException("The listener model you are adding doesn't exist for this instance: " + listener_.toString());
    }

    @Override
    public void putText(final String label_, @SuppressWarnings("unused") final IEData view_) {
        try {
            // Parsed as a float and rounded: "12.6" gives 13 and "-2.5" gives -2. super.setValue
            // is used, so this incoming value is not sent back to the subject. A null label throws
            // NullPointerException, which is not caught here.
            super.setValue(Math.round(Float.parseFloat(label_)));
        }
        /*
         * If the value is not a pure number.
         */
        catch(final NumberFormatException exception) {
            // Any text that is not a number resets the slider to 0.
            super.setValue(0);
        }
    }

    @Override
    public void putNumber(final Number number_, @SuppressWarnings("unused") final IEData view_) {
        // Truncates instead of rounding, so 7.9 gives 7. A null number throws
        // NullPointerException. Like putText, this does not notify the subject.
        super.setValue(number_.intValue());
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
     * @exception RuntimeException
     */
    @Override
    public void putSelected(@SuppressWarnings("unused") final boolean isSelected_) {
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
        return CLAZZ + "[value=" + super.getValue() + ']';
    }

}
