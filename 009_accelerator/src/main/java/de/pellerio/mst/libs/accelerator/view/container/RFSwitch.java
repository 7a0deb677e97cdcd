package de.pellerio.mst.libs.accelerator.view.container;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IComponentSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;
import de.pellerio.mst.libs.accelerator.view.IViewContainer;
import de.pellerio.mst.libs.accelerator.view.generic.RFButton;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * On-off switch for the service translator. The functionality depends on
 * subclasses.
 * 
 * RF = Radio Frequency.
 */
public abstract class RFSwitch implements IViewContainer
{
	
	public static final long serialVersionUID = 1070307234965134646L;

	/**
	 * Panel containing the switch buttons.
	 */
	private JPanel _panel;
	
	/**
	 * Map of transmitting buttons. With activate buttons of different transmitter.
	 */
	protected Map<IEData, IViewComponent> _mapButtonOn;
	
	/**
	 * Map of transmitting buttons. With deactivate buttons of different transmitter.
	 */
	protected Map<IEData, IViewComponent> _mapButtonOff;

	/**
	 * System box map. With view labels for status of different transmitter.
	 */
	protected Map<IEData, IViewComponent> _mapStatus;

	/**
	 * Defines the Service Translator container.
	 * 
	 * _map* are empty maps, if there are nothing to add.
	 * 
	 * @param dim_ Size of the panel. Can be null.
	 * @param data_ Buttons for setpoint translation to the technical area. Must contain exactly two elements.
	 * @throws NullPointerException If the data array or one of its elements is null.
	 */
	public RFSwitch(Dimension dim_, IEData[] data_)
	{
		checkArguments(data_);
		this._mapButtonOn = new HashMap<IEData, IViewComponent>();
		this._mapButtonOff = new HashMap<IEData, IViewComponent>();
		// Not filled here; it stays empty unless a subclass adds status labels.
		this._mapStatus = new HashMap<IEData, IViewComponent>();
		if (dim_ != null)
		{
			// The panel gets its own copy of the size, so later changes to the caller's Dimension
			// do not reach it.
			this._panel = new RFPanel(new Dimension(dim_.width, dim_.height));
		} else
		{
			this._panel = new JPanel();
		}
		initialize(data_);
	}

	/**
	 * Initalizes the current panel and adds all informations.
	 * 
	 * @param data_ Electronic data.
	 */
	private void initialize(IEData[] data_)
	{

		// * Subject *
		IComponentSubject subject = ComponentSubject.getInstance();

		// The group lets at most one of the two buttons be selected at a time.
		ButtonGroup group = new ButtonGroup();

		// * Add a on transmitting button *
		RFButton toggle0 = new RFButton(data_[0].getName(EName.BUTTON), CFrame.FONT_SWITCH, null);
		group.add(toggle0);
		subject.register(data_[0], toggle0);
		// On and off buttons go to separate maps, so a subclass can tell them apart by map.
		this._mapButtonOn.put(data_[0], toggle0);

		// * Add a off transmitting button *
		RFButton toggle1 = new RFButton(data_[1].getName(EName.BUTTON), CFrame.FONT_SWITCH, null);
		group.add(toggle1);
		subject.register(data_[1], toggle1);
		this._mapButtonOff.put(data_[1], toggle1);

		
		// * Set layout and add [ON|OFF] *
		this._panel.setOpaque(false);
		GroupLayout layout = new GroupLayout(this._panel);
		this._panel.setLayout(layout);

		// The buttons sit side by side, on at the left and off at the right, 5 apart.
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addComponent(toggle0).addGap(5).addComponent(toggle1));
		layout.setVerticalGroup(layout.createParallelGroup().addComponent(toggle0).addComponent(toggle1));

	}

	/**
	 * The value accessors are not supported, and each call throws a RuntimeException.
	 */
	@Override
	public void reset(IEValue container_)
	{
		throw new RuntimeException("This method is currently not implemented.");
	}

	@Override
	public JComponent getPanel()
	{
		return this._panel;
	}

	@Override
	public boolean getBoolean(IEValue container_, EViewElement element_)
	{
		throw new RuntimeException("This method is not implemented!");
	}

	@Override
	public Number getValue(IEValue container_)
	{
		throw new RuntimeException("This method is not implemented!");
	}

	@Override
	public void setBoolean(IEValue container_, EViewElement element_, boolean value_)
	{
		throw new RuntimeException("This method is not implemented!");
	}

	@Override
	public void setValue(IEValue container_, Number value_)
	{
		throw new RuntimeException("This method is not implemented!");
	}

	/**
	 * Checks all delivered values.
	 * 
	 * @param data_ Electronic data.
	 * @throws NullPointerException If the data array or one of its elements is null.
	 */
	private void checkArguments(IEData[] data_)
	{
		if (data_ == null)
		{
			throw new NullPointerException("The data enumeration is null.");
		}
		if (data_.length == 0)
		{
			throw new IllegalArgumentException("The data enumeration shell not be empty.");
		}
		// Exactly two entries are required: index 0 becomes the on button and index 1 the off
		// button. The empty check before this only gives a separate message.
		if (data_.length != 2)
		{
			throw new IllegalArgumentException("The data enumeration should have two elements.");
		}
		// Checked after the length, so both indices exist.
		if (data_[0] == null || data_[1] == null)
		{
			throw new NullPointerException("The first or second data enumeration is null.");
		}
	}
	
}
