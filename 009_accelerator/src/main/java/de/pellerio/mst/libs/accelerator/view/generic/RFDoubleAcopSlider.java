package de.pellerio.mst.libs.accelerator.view.generic;

import com.cosylab.events.SetListener;
import com.cosylab.gui.components.Slider;
import com.cosylab.gui.components.SliderSetMode;
import com.cosylab.gui.displayers.DataState;

import de.pellerio.acop.displayers.AcopSlider;
import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEDataFactor;
import de.pellerio.mst.libs.accelerator.IEDataRange;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.BoundedRangeModel;
import javax.swing.border.Border;

/**
 * This widget combines the 'acop' {@link AcopSlider} and implements a {@link IViewComponent} interface. With this it is
 * possible to change easily between the current defined generic Renderer component and the final under-laying widget.
 * 
 * 
 */
public class RFDoubleAcopSlider extends AcopSlider implements IViewComponent {

    static final long serialVersionUID = 1209329393213952345L;

    public static final String CLAZZ = RFDoubleAcopSlider.class.getSimpleName();

    /** Small step value. */
    public static final double SMALL_STEP = 10.0D;

    /** Large step value. */
    public static final double LARGE_STEP = 25.0D;

    private ESeverity _severity = ESeverity.NORMAL;

    /**
     * The constructor to get a valid 'AcopDoubleSlider'. This constructor initializes the slider with the standard values for
     * major ticks, minor ticks, small and large step.
     * 
     * @param dataInit_ The data object whose names and ranges are taken as standard values for the slider.
     * 
     *            The table name is used as the title of the slider.
     * 
     *            The precision field is used to define the slider format field and tick format.
     * 
     *            The unit field is used to define the units of the slider.
     */
    public RFDoubleAcopSlider(final IEData dataInit_) {
        super();
        this.validate(dataInit_);
        // The default steps 10 and 25 bypass the step checks. A minor tick step of 0.0 is applied
        // because it is not negative, and no major ticks are set.
        this.initialize(dataInit_, null, 0.0D, SMALL_STEP, LARGE_STEP);
    }

    /**
     * The constructor to get a valid 'AcopDoubleSlider'. This constructor initializes the slider with the pre-defined major
     * and minor ticks.
     * 
     * @param dataInit_ The data object whose names and ranges are taken as standard values for the slider.
     * 
     *            The table name is used as the title of the slider.
     * 
     *            The precision field is used to define the slider format field and tick format.
     * 
     *            The unit field is used to define the units of the slider.
     * @param majorTicks_
     * @param minorTicksNumber_
     */
    public RFDoubleAcopSlider(final IEData dataInit_, final double[] majorTicks_, final double minorTicksNumber_) {
        super();
        this.validate(dataInit_);
        // The default steps 10 and 25 are used without being checked against the step rules.
        this.initialize(dataInit_, majorTicks_, minorTicksNumber_, SMALL_STEP, LARGE_STEP);
    }

    /**
     * The constructor to get a valid 'AcopDoubleSlider'. This constructor initializes the slider with the pre-defined major
     * and minor ticks and also the user-defined small and large step.
     * 
     * @param dataInit_ The data object whose names and ranges are taken as standard values for the slider.
     * 
     *            The table name is used as the title of the slider.
     * 
     *            The precision field is used to define the slider format field and tick format.
     * 
     *            The unit field is used to define the units of the slider.
     * @param majorTicks_
     * @param minorTicksNumber_
     * @param smallStep_
     * @param largeStep_
     */
    public RFDoubleAcopSlider(final IEData dataInit_, final double[] majorTicks_, final double minorTicksNumber_,
            final double smallStep_, final double largeStep_) {
        super();
        // Steps must satisfy 0 <= small <= 100, 0 <= large <= 1000 and small < large. For example,
        // 10 and 25 pass, while 30 and 25 fail.
        this.validate(dataInit_, smallStep_, largeStep_);
        this.initialize(dataInit_, majorTicks_, minorTicksNumber_, smallStep_, largeStep_);
    }

    @Override
    public void debug() {
        CFrame.DEBUG_BORDER(this);
    }

    /**
     * Validate if the input is in the wanted range and not breaking anything.
     * 
     * @param dataInit_
     */
    private void validate(final IEData dataInit_) {
        // Check if the assigned input is valid:
        if (dataInit_ == null) {
            throw new NullPointerException("Data initialization component is null.");
        }
    }

    /**
     * Validate if the input is in the wanted range and not breaking anything.
     * 
     * @param dataInit_
     * @param smallStep_
     * @param largeStep_
     */
    private void validate(final IEData dataInit_, final double smallStep_, final double largeStep_) {
        // Check if the assigned input is valid:
        this.validate(dataInit_);

        // Now check if the following steps are valid:
        if ((smallStep_ < 0.0D) || (smallStep_ > 100.0D) || (smallStep_ >= largeStep_)) {
            // This also fires when small equals large, for example 25 and 25.
            throw new IllegalArgumentException("Small step is invalid: " + smallStep_);
        }
        if ((largeStep_ < 0.0D) || (largeStep_ > 1000.0D) || (largeStep_ <= smallStep_)) {
            // Small < large is already enforced above; this check adds the upper bound of 1000.
            throw new IllegalArgumentException("Large step is invalid: " + largeStep_);
        }
    }

    /**
     * The supplied field are checked and if the input is valid then the widget will be initialized.
     * 
     * @param dataInit_
     * @param majorTicks_
     * @param minorTicksNumber_
     * @param smallStep_
     * @param largeStep_
     */
    private void initialize(final IEData dataInit_, final double[] majorTicks_, final double minorTicksNumber_,
            final double smallStep_, final double largeStep_) {
        String dataUnit = "";

        // A null or empty table name leaves the default title of AcopSlider.
        if ((dataInit_.getName(EName.NAME_TABLE) != null) && !dataInit_.getName(EName.NAME_TABLE).isEmpty()) {
            super.setTitle(dataInit_.getName(EName.NAME_TABLE));
        }

        // One precision string serves as the format pattern for both the tick labels and the input
        // field.
        if ((dataInit_.getName(EName.PRECISION) != null) && !dataInit_.getName(EName.PRECISION).isEmpty()) {
            super.setTicksFormat(dataInit_.getName(EName.PRECISION));
            super.setFieldFormat(dataInit_.getName(EName.PRECISION));
        }

        // Float.MAX_VALUE marks "no maximum"; only an IEDataRange with another value changes the
        // slider maximum.
        if ((dataInit_ instanceof IEDataRange) && (((IEDataRange) dataInit_).maximum() != Float.MAX_VALUE)) {
            super.setMaximum(((IEDataRange) dataInit_).maximum());
        }

        // Float.MIN_VALUE marks "no minimum". The maximum is applied before the minimum.
        if ((dataInit_ instanceof IEDataRange) && (((IEDataRange) dataInit_).minimum() != Float.MIN_VALUE)) {
            super.setMinimum(((IEDataRange) dataInit_).minimum());
        }

        // Without a unit, dataUnit stays empty, so the step tooltips end in a space followed by a
        // period.
        if ((dataInit_.getName(EName.UNIT) != null) && !dataInit_.getName(EName.UNIT).isEmpty()) {
            super.setUnits(dataInit_.getName(EName.UNIT));
            dataUnit = dataInit_.getName(EName.UNIT);
        }

        // Step sizes are scaled by the receive factor:
        if ((dataInit_ instanceof IEDataFactor) && (((IEDataFactor) dataInit_).recvFactor() != Float.MAX_VALUE)
                && (((IEDataFactor) dataInit_).recvFactor() != Float.MIN_VALUE)
                && (((IEDataFactor) dataInit_).recvFactor() != 0.0)) {

            // Steps are scaled only when the factor is neither Float.MAX_VALUE, Float.MIN_VALUE
            // nor zero. Otherwise the slider keeps its own steps and the given small and large
            // steps go unused. Example: factor 0.5, small 10 and large 25 give a bit step of 0.5,
            // a small step of 5.0 and a large step of 12.5.
            final String dataFactorBit = Float.toString(((IEDataFactor) dataInit_).recvFactor());
            // The tooltip text uses a float product while the step set below uses a double
            // product. With a factor of 0.1 and a small step of 10, the label reads 1.0 while the
            // step is about 1.0000000149.
            final String dataFactorSlow = Float.toString(((IEDataFactor) dataInit_).recvFactor() * (float) smallStep_);
            final String dataFactorFast = Float.toString(((IEDataFactor) dataInit_).recvFactor() * (float) largeStep_);

            super.setBitStep(((IEDataFactor) dataInit_).recvFactor());
            super.setSmallStep(((IEDataFactor) dataInit_).recvFactor() * smallStep_);
            super.setLargeStep(((IEDataFactor) dataInit_).recvFactor() * largeStep_);

            // Now change the tool tips of the step buttons:
            super.setButtonTooltip(Slider.Button.BIT_DECREMENT,
                    "Dekrement " + dataInit_.getName(EName.NAME_TABLE) + " um " + dataFactorBit + ' ' + dataUnit + '.');
            super.setButtonTooltip(Slider.Button.SLOW_DECREMENT,
                    "Dekrement " + dataInit_.getName(EName.NAME_TABLE) + " um " + dataFactorSlow + ' ' + dataUnit + '.');
            super.setButtonTooltip(Slider.Button.FAST_DECREMENT,
                    "Dekrement " + dataInit_.getName(EName.NAME_TABLE) + " um " + dataFactorFast + ' ' + dataUnit + '.');
            super.setButtonTooltip(Slider.Button.BIT_INCREMENT,
                    "Inkrement " + dataInit_.getName(EName.NAME_TABLE) + " um " + dataFactorBit + ' ' + dataUnit + '.');
            super.setButtonTooltip(Slider.Button.SLOW_INCREMENT,
                    "Inkrement " + dataInit_.getName(EName.NAME_TABLE) + " um " + dataFactorSlow + ' ' + dataUnit + '.');
            super.setButtonTooltip(Slider.Button.FAST_INCREMENT,
                    "Inkrement " + dataInit_.getName(EName.NAME_TABLE) + " um " + dataFactorFast + ' ' + dataUnit + '.');
        }

        // The same array gives both the tick positions and their labels.
        if (majorTicks_ != null) {
            super.setMajorTicks(majorTicks_);
            super.setMajorTickLabels(majorTicks_);
        }
        // A negative value keeps the AcopSlider default, while zero is passed through.
        if (minorTicksNumber_ >= 0.0D) {
            super.setMinorTicksStep(minorTicksNumber_);
        }

        // The value is sent only when the knob is released, not while dragging.
        super.setSetMode(SliderSetMode.SET_ON_RELEASE);
        // Steps are absolute amounts in data units, not fractions of the range.
        super.setBitStepRelative(false);
        super.setSmallStepRelative(false);
        super.setLargeStepRelative(false);
        super.setEnabled(true);
        super.setEditable(true);
        // A null background lets the slider show the background of its parent.
        super.setBackground(null);

        // Startup color for this widget:
        super.updateDataState(new DataState("Normal"));

        // Remove the auto popup from properties menu:
        super.setPropertiesPopupEnabled(false);
        // With auto-synchronize off, putNumber writes incoming numbers to both the set value and
        // the readback.
        super.setAutoSynchronize(false);

    }

    @Override
    public void putSeverity(final ESeverity severity_) {
        this._severity = severity_;
    }

    @Override
    public ESeverity fetchSeverity() {
        return this._severity;
    }

    public final BoundedRangeModel getModel() {
        // This is the model of the inner Swing slider.
        return super.getSlider().getModel();
    }

    @Override
    public EGraphicComponent fetchGraphicComponent() {
        return EGraphicComponent.SLIDER_FIXED;
    }

    @Override
    public String fetchText(final IEData view_) {
        return super.getTitle();
    }

    @Override
    public boolean hasOpaque() {
        return super.isOpaque();
    }

    @Override
    public boolean isEnable() {
        // Reports the enabled flag, which putEnable changes.
        return super.isEnabled();
    }

    @Override
    public boolean isValueAdjusting(final IEData view_) {
        // Returns the auto-synchronize flag, which is false after construction.
        return super.isAutoSynchronize();
    }

    @Override
    public boolean isVisual() {
        return super.isVisible();
    }

    @Override
    public void putBackground(final Color background_) {
        super.setBackground(background_);
    }

    @Override
    public void putEnable(final boolean enable_) {
        super.setEnabled(enable_);
    }

    @Override
    public void putForeground(final Color foreground_) {
        super.setForeground(foreground_);
    }

    @Override
    public void putListener(final EventListener listener_) {
        if (listener_ == null) {
            throw new NullPointerException("Listener is null.");
        } else if (listener_ instanceof PropertyChangeListener) {
            // Property listeners are registered for the "value" property only.
            super.addPropertyChangeListener("value", (PropertyChangeListener) listener_);
        } else if (listener_ instanceof SetListener) {
            super.addSetListener((SetListener) listener_);
        } else {
            throw new IllegalArgumentException("Listener is not an instance of PropertyChangeListener or SetListener: "
                    + listener_.toString());
        }
    }

    @Override
    public void putNumber(final Number number_, final IEData view_) {
        // Only Double, Float and Integer are applied. Long, Short or BigDecimal values are ignored
        // without any error.
        if ((number_ instanceof Double) || (number_ instanceof Float) || (number_ instanceof Integer)) {
            // While auto-synchronize is on, only the readback is updated and the set value is left
            // as it is.
            if (!super.isAutoSynchronize()) {
                super.setValue(number_.doubleValue());
            }
            super.setReadback(number_.doubleValue());
        }
    }

    @Override
    public void putOpaque(final boolean opaque_) {
        this.setOpaque(opaque_);
    }

    @Override
    public void putSelected(final boolean isSelected_) {
        // There is no selection for this component!!!
        return;
    }

    @Override
    public void putText(final String label_, final IEData view_) {
        this.setTitle(label_);
    }

    @Override
    public void putTooltip(final String tooltip_) {
        super.setToolTipText(tooltip_);
    }

    @Override
    public void putVisual(final boolean visual_) {
        super.setVisible(visual_);
    }

    @Override
    public void putBorder(final Border border_) {
        super.setBorder(border_);
    }

    @Override
    public String toString() {
        // Shows the current value rather than the title.
        return CLAZZ + "[value=" + this.getValue() + "]";
    }
}
