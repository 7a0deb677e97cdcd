package de.pellerio.mst.libs.accelerator.view.container;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IComponentSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.IViewContainer;
import de.pellerio.mst.libs.accelerator.view.generic.RFLabel;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Status panel. Shows a title and a status display for each delivered data.
 * 
 * A data whose name contains "near" is not shown as its own column; it is displayed as remote
 * label beside the data whose name contains "status".
 * 
 * RF = Radio Frequency.
 */
@Deprecated
public abstract class RFStatus implements IViewContainer
{

	
	public static final long serialVersionUID = 5945993497902456456L;

	/**
	 * Panel containing the status display.
	 */
	private JPanel _panel;

	/**
	 * Constructor to set all necessary values and settings. 
	 * 
	 * @param dim_ Size of the panel. May also null.
	 * @param width_ Width between the status boxes.
	 * @param data_ Data array for displaying.
	 * @throws IllegalArgumentException If the width is invalid.
	 * @see RFStatus
	 */
	public RFStatus(Dimension dim_, int width_, IEData[] data_)
	{
		checkArguments(width_, data_);
		initialize(dim_, width_, data_);
	}

	/**
	 * Checks all given arguments and throws an exception if something went wrong.
	 * 
	 * @param width_ Width between the status boxes.
	 * @param data_ Status box associations.
	 * @throws IllegalArgumentException If the width is invalid.
	 */
	private void checkArguments(final int width_, final IEData[] data_) throws IllegalArgumentException
	{
		// Accepts 0 to 40 inclusive; anything else throws before any component is created.
		if (width_ < 0 || width_ > 40)
		{
			throw new IllegalArgumentException("The width is invalid.");
		}
	}

	/**
	 * Initializes and adds all necessary elements to the status tab.
	 * 
	 * @param dim_ Size of the panel.
	 * @param width_ Width between the status boxes.
	 * @param data_ Status box associations.
	 */
	private void initialize(Dimension dim_, int width_, IEData[] data_)
	{
		
		// * Subject *
		IComponentSubject subject = ComponentSubject.getInstance();
		
		// * Basic panel *
		if (dim_ != null)
		{
			// An RFPanel is used only when a size is given; otherwise a plain JPanel with default
			// sizing is used.
			_panel = new RFPanel(dim_);
		} else
		{
			_panel = new JPanel();
		}
		CFrame.DEBUG_BORDER(_panel);
		_panel.setOpaque(false);
		
		// * sort near label *
		List<IEData> data = new ArrayList<IEData>();
		IEData near = null;
		for (int i = 0; i < data_.length; i++)
		{
			// matches() needs the whole lower-cased string to be word characters around "near":
			// "rf_near" matches, but "rf-near" and "near 1" do not. Either toString() or the
			// device name qualifies.
			if (!(data_[i].toString().toLowerCase().matches("\\w*near\\w*") 
					|| data_[i].getName(EName.DEVICENAME).toLowerCase().matches("\\w*near\\w*")))
			{
				data.add(data_[i]);
			} else
			{
				// Every near entry is left out of the columns, but only the last one is kept for
				// display.
				near = data_[i];
			}
		}
		
		// * Array of panels *
		JPanel[] innerPanel = new JPanel[data.size()];
		
		// * Array of title labels *
		RFLabel[] lblTitle = new RFLabel[data.size()];
		
		// * Initialize *
		int i = 0;
		for (IEData current : data)
		{
			// * Inherit title *
			lblTitle[i] = new RFLabel(current.getName(EName.NAME),
					SwingConstants.CENTER, CFrame.FONT_STATUS, null);
			CFrame.DEBUG_BORDER(lblTitle[i]);
			lblTitle[i].setOpaque(false);
			lblTitle[i].setHorizontalAlignment(SwingConstants.CENTER);
			
			// * Initialize panel *
			innerPanel[i] = new JPanel();
			CFrame.DEBUG_BORDER(innerPanel[i]);

			// * Preset status label *
			if (current.toString().toLowerCase().matches("\\w*status\\w*") && near != null)
			{
				// * Status by text *
				RFLabel lblValue = new RFLabel("[STATUS]", SwingConstants.CENTER, CFrame.FONT_VALUE, null);
				CFrame.DEBUG_BORDER(lblValue);
			
				// * Near display *
				RFLabel lblNear = new RFLabel("[REMOTE]", SwingConstants.CENTER, CFrame.FONT_VALUE, null);
				CFrame.DEBUG_BORDER(lblNear);
			
				// * Set layout *
				GroupLayout layout = new GroupLayout(innerPanel[i]);
				innerPanel[i].setLayout(layout);
				// The value label is 150 to 200 wide (160 preferred), followed by a gap of 4 and a
				// fixed 60 for the remote label. That is 224 preferred, and 214 to 264 in all.
				layout.setHorizontalGroup(
					layout.createSequentialGroup().
					addComponent(lblValue, 150, 160, 200).addGap(4).addComponent(lblNear, 60, 60, 60));
				layout.setVerticalGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER).
					addComponent(lblValue).addComponent(lblNear));

				// * Observer *
				subject.register(current, lblValue);
				subject.register(near, lblNear);
				subject.notify(current, EViewElement.OPAQUE, false);
				
			} else 
			{
				// * No near display *
				
				// * Hand over quantity *
				RFLabel lblStatus;
				// Without a precision the label starts with the data name; with one it starts at
				// "0".
				if (current.getName(EName.PRECISION) == null)
				{
					lblStatus = new RFLabel(current.getName(EName.NAME), SwingConstants.CENTER, CFrame.FONT_VALUE, null);
				} else
				{
					lblStatus = new RFLabel("0", SwingConstants.CENTER, CFrame.FONT_VALUE, null);
				}
				CFrame.DEBUG_BORDER(lblStatus);
				innerPanel[i].add(lblStatus);
			
				// * Observer *
				subject.register(current, lblStatus);
				subject.notify(current, EViewElement.OPAQUE, false);
			}
			i++;
		}

		// * Set layout *
		GroupLayout layout = new GroupLayout(_panel);
		_panel.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);
		
		// * Define vertical separated groups *
		GroupLayout.ParallelGroup groupVertical1 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
		GroupLayout.ParallelGroup groupVertical2 = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
		GroupLayout.SequentialGroup groupHorizontal = layout.createSequentialGroup();
		
		// * Add data *
		for (int j = 0; j < data.size(); j++)
		{
			// * Vertical *
			groupVertical1.addComponent(lblTitle[j]);
			groupVertical2.addComponent(innerPanel[j]);
			
			// * Horizontal *
			groupHorizontal.addGroup(layout.createParallelGroup().
					addComponent(lblTitle[j]).addComponent(innerPanel[j]));
			
			// * Gap *
			if (j < data.size() - 1)
			{
				// Gaps go only between columns, with none after the last one.
				groupHorizontal.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
			}

		}
		
		// * Set group *
		layout.setVerticalGroup(layout.createSequentialGroup().
				addGroup(groupVertical1).addGap(10).addGroup(groupVertical2));
		layout.setHorizontalGroup(groupHorizontal);

	}

	@Override
	public void reset(IEValue container_)
	{
		throw new RuntimeException("This method is currently not implemented.");
	}

	@Override
	public JComponent getPanel()
	{
		// RFStatus is not a component itself, so the built panel is returned.
		return _panel;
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
