package de.pellerio.mst.libs.accelerator.view.container;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IComponentSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.Utility;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;
import de.pellerio.mst.libs.accelerator.view.IViewContainer;
import de.pellerio.mst.libs.accelerator.view.generic.RFButton;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This provides a framework design to create a horizontal panel with a group of Buttons for a service translator.
 * You have to deliver a container data with all necessary associations at creation time. Each button on the panel
 * switches the transmitter to the mode named by its data.
 * 
 * RF = Radio Frequency
 */
public abstract class RFControl extends RFPanel implements IViewContainer
{
	
	public static final long serialVersionUID = 4530108951921842358L;

	/**
	 * Maximum delay for start transmitter.
	 */
	public static final int MAX_DELAY = 60 * 1000;

	/**
	 * This is an internal container to hold properties.
	 */
	public static final class RFControlHolder
	{
		
		/**
		 * Data EPICS address.
		 */
		private IEData _data;
		
		/**
		 * Width between the buttons.
		 */
		private int _width;
		
		/**
		 * Flag to show information dialog.
		 */
		private boolean _dialog;
		
		/**
		 * Maximum delay for transmitter.
		 */
		private int _delay;

		/**
		 * Default constructor of the holder of properties.
		 * 
		 * @param data_ EPICS address.
		 * @param delay_ Maximum delay for the transmitter.
		 * @param dialog_ Flag for display dialog on button press.
		 * @param width_ Width between the buttons.
		 */
		public RFControlHolder(IEData data_, int delay_, boolean dialog_, int width_)
		{
			validate(data_);
			initialize(data_, delay_, dialog_, width_);
		}

		/**
		 * Calls the necessary validate methods.
		 * 
		 * @param data_ EPICS address.
		 */
		private void validate(IEData data_)
		{
			// Only missing data is rejected; delay and width are corrected instead of refused.
			if (data_ == null)
			{
				throw new NullPointerException("The delivered data component is null.");
			}
		}

		/**
		 * Initializes the current holder with the delivered data and the width.
		 * 
		 * @param data_ EPICS address.
		 * @param delay_ Maximum delay for the transmitter.
		 * @param dialog_ Flag for display dialog on button press.
		 * @param width_ Width between the buttons.
		 */
		private void initialize(IEData data_, int delay_, boolean dialog_, int width_)
		{
			this._data = data_;
			// A width outside 0..50 is not clamped but replaced by 10, so 60 gives 10, not 50.
			if (width_ < 0 || width_ > 50)
			{
				this._width = 10;
			} else
			{
				this._width = width_;
			}
			// Clamps the delay to 0..MAX_DELAY (60000): -5 becomes 0 and 90000 becomes 60000.
			this._delay = (delay_ < 0) ? 0 : (delay_ > RFControl.MAX_DELAY) ? RFControl.MAX_DELAY : delay_;
			this._dialog = dialog_;
		}

		/**
		 * Returns the data component for this holder.
		 * 
		 * @return Current data component.
		 */
		public IEData getData()
		{
			return this._data;
		}

		/**
		 * Returns the width of this button between neighbours.
		 * 
		 * @return The width between two buttons.
		 */
		public int getWidth()
		{
			return this._width;
		}

		/**
		 * Shows, if a dialog will be shown.
		 * 
		 * @return <code>true</code>, if a dialog will be shown, else false.
		 */
		public boolean hasDialog()
		{
			return this._dialog;
		}

		/**
		 * Maximum delay for the transmitter.
		 * 
		 * @return Maximum delay for the transmitter.
		 */
		public int getDelay()
		{
			return this._delay;
		}

	};

	/**
	 * Map container with all necessary associates.
	 */
	protected final Map<IEData, IViewComponent> _mapDataComponent;

	/**
	 * Internal data for the delivered datas.
	 * 
	 * @param dim_ The size of the panel.
	 * @param data_ All necessary associates.
	 */
	protected RFControl(Dimension dim_, RFControlHolder[] data_)
	{
		super(dim_);
		// Runs after super(dim_), which Java requires to come first. A null or empty holder array
		// fails before the map or any button exists.
		checkArguments(data_);
		// Created before initialize, which fills it with one entry per button.
		this._mapDataComponent = new HashMap<IEData, IViewComponent>();
		initialize(dim_, data_);
	}

	/**
	 * Checks all delivered arguments.
	 * 
	 * @param data_ Given array of control elements.
	 */
	private void checkArguments(RFControlHolder[] data_)
	{
		if (data_ == null)
		{
			throw new NullPointerException("The holder array is null.");
		}
		if (data_.length == 0)
		{
			throw new IllegalArgumentException("There should be one argument set in the holder array.");
		}
	}

    /**
     * Sets a red line border around the component in graphic debug mode.
     * 
     * @param component_ Component which get the border.
     */
    public void debug(JComponent component_)
    {
    	// The border is only changed in graphic debug mode; otherwise the component keeps its own
    	// border.
    	if (CGeneralConstant.isDebug(EDebug.DEBUG_GRAPHIC))
    	{
    		component_.setBorder(BorderFactory.createLineBorder(CColor.RED));
    	}
    }

	/**
	 * Will be called to initialize the button panel.
	 * 
	 * @param dim_ Size of the current panel.
	 * @param holder_ Given array of control elements.
	 */
	private void initialize(Dimension dim_, RFControlHolder[] holder_)
	{
		CFrame.DEBUG_BORDER(this);

		// * Subject *
		IComponentSubject subject = ComponentSubject.getInstance();

		// * Global panel *
		JPanel control = new JPanel();
		GroupLayout layout = new GroupLayout(control);
		control.setLayout(layout);

		// * Layout *
		GroupLayout.SequentialGroup horizontalButton = layout.createSequentialGroup();
		// All buttons share one vertical parallel group, so they form a single row aligned on
		// their text baseline.
		GroupLayout.ParallelGroup verticalButton = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);

		// * Generate buttons *
		for (int i = 0; i < holder_.length; i++)
		{
			IEData data = holder_[i].getData();
			int width = holder_[i].getWidth();
			RFButton button = new RFButton(data.getName(EName.NAME), CFrame.FONT_CONTROL, null);
			// The button is registered before the tooltip is sent, so it is already subscribed
			// when the notification goes out.
			subject.register(data, button);
			subject.notify(data, EViewElement.TOOLTIP, "<html>" + Utility.getAddress(data) + "<br>" +
					"Schaltet den Sender auf " + data.getName(EName.NAME) + ".</html>");
			button.setOpaque(true);
			// Keyed by data, so a second holder with equal data replaces the first entry. Both
			// buttons still stay in the layout.
			this._mapDataComponent.put(data, button);
			horizontalButton.addComponent(button);
			// Gaps go only between buttons, so n buttons get n-1 gaps and the last holder's width
			// is never used. Widths 10, 20 and 30 give gaps of 10 and 20.
			if (i < holder_.length - 1)
			{
				horizontalButton.addGap(width);
			}
			verticalButton.addComponent(button);
		}

		// * Apply layout *
		layout.setHorizontalGroup(horizontalButton);
		layout.setVerticalGroup(verticalButton);

		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// Glue above and below the row keeps it vertically centred when the panel is taller than
		// the buttons.
		this.add(Box.createVerticalGlue());
		this.add(control);
		this.add(Box.createVerticalGlue());
	}

	/**
	 * The value accessors of this container are not supported, and each call throws a
	 * RuntimeException.
	 */
	@Override
	public void reset(IEValue container_)
	{
		throw new RuntimeException("This method is currently not implemented.");
	}

	@Override
	public JComponent getPanel()
	{
		return this;
	}

	@Override
	public Number getValue(IEValue container_)
	{
		throw new RuntimeException("This method is not implemented.");
	}

	@Override
	public void setValue(IEValue container_, Number value_)
	{
		throw new RuntimeException("This method is not implemented.");
	}

	@Override
	public boolean getBoolean(IEValue container_, EViewElement element_)
	{
		throw new RuntimeException("This method is not implemented.");
	}

	@Override
	public void setBoolean(IEValue container_, EViewElement element_, boolean value_)
	{
		throw new RuntimeException("This method is not implemented.");
	}

}
