/*
 * Wraps a Cosylab Slider as an IViewComponent that edits one numeric value described by an IEData.
 * Each constructor first checks its arguments, then stores the data and runs initialize.
 * initialize reads the data's name, unit and precision. When the data also has a range or a
 * receive factor, it sets the limits, the step sizes and the button tooltips. putNumber later
 * brings in new values. It always updates the readback, and it updates the set value too while
 * auto-synchronisation is off. Listeners added through putListener see value changes or set
 * events. Severity is only stored and returned.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import com.cosylab.events.SetListener;
import com.cosylab.gui.components.Slider;
import com.cosylab.gui.components.SliderSetMode;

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
 * The slider is built around one IEData that cannot be replaced. The data's factor, range and
 * labels are read once, during construction.
 */
public class RFDoubleSlider extends Slider implements IViewComponent
{
	/**
	 * The serial version unique identifier.
	 */
	public static final long serialVersionUID = 1209329393213952345L;
	
	/**
	 * The string representation of this class.
	 */
	public static final String CLAZZ = RFDoubleSlider.class.getSimpleName();
	
	/** 
	 * The default slow step value. 
	 */
	public static final double SMALL_STEP = 10.0;
	
	/** 
	 * The default fast step value. 
	 */
	public static final double LARGE_STEP = 25.0;

	/**
	 * The data component.
	 */
	private IEData _data;
	
	/**
	 * The severity.
	 */
	private ESeverity _severity = ESeverity.NORMAL;

	
	public RFDoubleSlider(IEData data_)
	{
		// Validation must come before initialize, because initialize dereferences _data at once
		// and would fail on null in a less clear way.
		this.validate(data_);

		_data = data_;
		
		// Uses no major ticks, a minor tick step of 0.0 and the default steps of 10 and 25 factor
		// units.
		this.initialize(null, 0.0, SMALL_STEP, LARGE_STEP);
	}
	
	
	/**
	 * Uses the given ticks with the default steps. A negative minor tick number leaves the minor
	 * ticks unchanged.
	 */
	public RFDoubleSlider(IEData data_, double[] majorTicks_, double minorTicksNumber_)
	{
		this.validate(data_);

		_data = data_;
		
		this.initialize(majorTicks_, minorTicksNumber_, SMALL_STEP, LARGE_STEP);
	}
	
	
	/**
	 * Steps are counted in units of the data's receive factor. With a factor of 0.1, steps of 10
	 * and 50 make the slow and fast buttons move by 1.0 and 5.0.
	 */
	public RFDoubleSlider(IEData data_, double[] majorTicks_, double minorTicksNumber_, double smallStep_, double largeStep_)
	{
		this.validate(data_, smallStep_, largeStep_);

		_data = data_;

		this.initialize(majorTicks_, minorTicksNumber_, smallStep_, largeStep_);
	}


	@Override
	public void debug()
	{
		CFrame.DEBUG_BORDER(this);
	}
	

	private void validate(IEData data_)
	{
		if (data_ == null)
			throw new NullPointerException("The value of the data component is null.");
	}
	
	
	/**
	 * Accepts a small step in [0,100] and a large step in [0,1000], with small strictly below
	 * large. For example, small 10 with large 10 fails on the first check and reports the small
	 * step.
	 */
	private void validate(IEData data_, double smallStep_, double largeStep_)
	{
		this.validate(data_);

		if (smallStep_ < 0 || smallStep_ > 100 || smallStep_ >= largeStep_)
			throw new IllegalArgumentException("Small step is invalid: " + smallStep_);

		if (largeStep_ < 0 || largeStep_ > 1000 || largeStep_ <= smallStep_)
			throw new IllegalArgumentException("Large step is invalid: " + largeStep_);
	}
	
	
	/**
	 * Applies only the properties the data defines. A null or empty name, unit or precision leaves
	 * the Slider default in place. A range limit or factor equal to the Float constants tested
	 * below is skipped.
	 */
	private void initialize(double[] majorTicks_, double minorTicksNumber_, double smallStep_, double largeStep_)
	{
		String dataName = _data.getName(EName.NAME_TABLE);
		
		// The unit defaults to an empty string, so tooltips stay readable when the data has a
		// factor but no unit.
		String dataUnit = "";
		String dataFactorBit = "";
		String dataFactorSlow = "";
		String dataFactorFast = "";
		
		if (_data.getName(EName.NAME_TABLE) != null && !_data.getName(EName.NAME_TABLE).isEmpty())
			super.setTitle(_data.getName(EName.NAME_TABLE));
		
		if (_data.getName(EName.UNIT) != null && !_data.getName(EName.UNIT).isEmpty())
		{
			super.setUnits(_data.getName(EName.UNIT));
			dataUnit = _data.getName(EName.UNIT);
		}
		
		if (_data.getName(EName.PRECISION) != null && !_data.getName(EName.PRECISION).isEmpty())
		{
			// One precision string formats both the value field and the tick labels.
			super.setFieldFormat(_data.getName(EName.PRECISION));
			super.setTicksFormat(_data.getName(EName.PRECISION));
		}
		
		// Only IEDataRange data can narrow the limits. The maximum and minimum are checked
		// separately, so either can be set alone.
		if (_data instanceof IEDataRange && ((IEDataRange)_data).maximum() != Float.MAX_VALUE)
			super.setMaximum(((IEDataRange)_data).maximum());
			
		if (_data instanceof IEDataRange && ((IEDataRange)_data).minimum() != Float.MIN_VALUE)
			super.setMinimum(((IEDataRange)_data).minimum());
			
		// The factor is the value of one bit, and a factor of 0 is excluded. Each step is a
		// multiple of it: a factor of 0.5 with steps 10 and 25 gives a bit step of 0.5, a slow
		// step of 5.0 and a fast step of 12.5.
		if (_data instanceof IEDataFactor && ((IEDataFactor)_data).recvFactor() != Float.MAX_VALUE 
										  && ((IEDataFactor)_data).recvFactor() != Float.MIN_VALUE 
										  && ((IEDataFactor)_data).recvFactor() != 0)
		{
			dataFactorBit = Float.toString(((IEDataFactor)_data).recvFactor());
			// The tooltip text uses the float product, while setSmallStep and setLargeStep below
			// use the double product of the same values.
			dataFactorSlow = Float.toString(((IEDataFactor)_data).recvFactor() * (float)smallStep_);
			dataFactorFast = Float.toString(((IEDataFactor)_data).recvFactor() * (float)largeStep_);

			super.setBitStep(((IEDataFactor)_data).recvFactor());
			super.setSmallStep(((IEDataFactor)_data).recvFactor() * smallStep_);
			super.setLargeStep(((IEDataFactor)_data).recvFactor() * largeStep_);
			
			// Each of the six step buttons gets the text "Dekrement" or "Inkrement", then the
			// table name, the step amount and the unit.
			super.setButtonTooltip(Button.BIT_DECREMENT, "Dekrement " + dataName + " um " + dataFactorBit + " " + dataUnit + ".");
			super.setButtonTooltip(Button.SLOW_DECREMENT, "Dekrement " + dataName + " um " + dataFactorSlow + " " + dataUnit + ".");
			super.setButtonTooltip(Button.FAST_DECREMENT, "Dekrement " + dataName + " um " + dataFactorFast + " " + dataUnit + ".");
			super.setButtonTooltip(Button.BIT_INCREMENT, "Inkrement " + dataName + " um " + dataFactorBit + " " + dataUnit + ".");
			super.setButtonTooltip(Button.SLOW_INCREMENT, "Inkrement " + dataName + " um " + dataFactorSlow + " " + dataUnit + ".");
			super.setButtonTooltip(Button.FAST_INCREMENT, "Inkrement " + dataName + " um " + dataFactorFast + " " + dataUnit + ".");
		}
		
		if (majorTicks_ != null)
		{
			super.setMajorTicks(majorTicks_);
			super.setMajorTickLabels(majorTicks_);
		}
		
		// Zero is applied as a minor tick step. Only negative values skip this call.
		if (minorTicksNumber_ >= 0)
		{
			super.setMinorTicksStep(minorTicksNumber_);
		}
		
		// The value is committed only when the knob is released. Relative mode is switched off for
		// all three steps, so each step is applied as an absolute amount.
		super.setSetMode(SliderSetMode.SET_ON_RELEASE);
		super.setBitStepRelative(false);
		super.setSmallStepRelative(false);
		super.setLargeStepRelative(false);
		
		super.setEnabled(true);
		super.setEditable(true);
		super.setBackground(null);
		// With auto-synchronise off, putNumber writes incoming numbers to the set value as well as
		// to the readback.
		super.setAutoSynchronize(false);
	}
	
	
	@Override
	public void putSeverity(ESeverity severity_)
	{
		_severity = severity_;
	}

	
	@Override
	public ESeverity fetchSeverity()
	{
		return _severity;
	}
	
	
	/**
	 * Exposes the model of the inner Swing slider, which isValueAdjusting queries.
	 */
	public final BoundedRangeModel getModel()
	{
		return super.getSlider().getModel();
	}
	

	@Override
	public EGraphicComponent fetchGraphicComponent()
	{
		return EGraphicComponent.SLIDER_FIXED;
	}

	
	@Override
	public String fetchText(IEData view_)
	{
		return super.getTitle();
	}

	
	@Override
	public boolean hasOpaque()
	{
		return super.isOpaque();
	}

	
	@Override
	public boolean isEnable()
	{
		return super.isEnabled();
	}
	
	
	@Override
	public boolean isValueAdjusting(IEData view_)
	{
		// Returns whether the slider model is being adjusted, as during a drag.
		return this.getModel().getValueIsAdjusting();
	}

	
	@Override
	public boolean isVisual()
	{
		return super.isVisible();
	}


	@Override
	public void putBackground(Color background_)
	{
		super.setBackground(background_);
	}


	@Override
	public void putEnable(boolean enable_)
	{
		super.setEnabled(enable_);
	}


	@Override
	public void putForeground(Color foreground_)
	{
		super.setForeground(foreground_);
	}


	/**
	 * A null listener raises NullPointerException. Any type other than the two below raises
	 * IllegalArgumentException.
	 */
	@Override
	public void putListener(EventListener listener_)
	{
		if (listener_ == null)
			throw new NullPointerException("Listener is null.");

		// A PropertyChangeListener is bound only to the "value" property, so it does not hear
		// other property changes.
		if (listener_ instanceof PropertyChangeListener)
			super.addPropertyChangeListener("value", (PropertyChangeListener)listener_);
		else if (listener_ instanceof SetListener)
			super.addSetListener((SetListener)listener_);
		else
			throw new IllegalArgumentException("Listener is not an instance of PropertyChangeListener or SetListener: " + listener_.toString());
	}


	/**
	 * Any number that is not a Double, Float or Integer, such as a Long, is ignored. So is null.
	 */
	@Override
	public void putNumber(Number number_, IEData view_)
	{
		if (!(number_ instanceof Double ||
			  number_ instanceof Float ||
			  number_ instanceof Integer))
		{
			return;
		}
		
		// Writes the set value before the readback. This happens only while auto-synchronisation
		// is off, which initialize sets.
		if (!super.isAutoSynchronize())
			super.setValue(number_.doubleValue());
		super.setReadback(number_.doubleValue());
	}
	

	@Override
	public void putOpaque(boolean opaque_)
	{
		this.setOpaque(opaque_);
	}


	@Override
	public void putSelected(boolean isSelected_)
	{
	}


	@Override
	public void putText(String label_, IEData view_)
	{
		this.setTitle(label_);
	}


	@Override
	public void putTooltip(String tooltip_)
	{
		super.setToolTipText(tooltip_);
	}


	@Override
	public void putVisual(boolean visual_)
	{
		super.setVisible(visual_);
	}


	@Override
	public void putBorder(Border border_)
	{
		super.setBorder(border_);
	}
	
	
	/**
	 * Reports the current slider value, for logging.
	 */
	@Override
	public String toString()
	{
		return CLAZZ + "[value=" + super.getValue() + ']';
	}
}
