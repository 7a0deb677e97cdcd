package de.pellerio.mst.libs.accelerator.view.container;

import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;
import de.pellerio.mst.libs.accelerator.view.IViewContainer;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Implements an empty base panel without containing data.
 */
public final class RFEmptyPanel extends RFPanel implements IViewContainer
{
	
	public static final long serialVersionUID = 3156520345665302193L;

	// * Functions *
	
	/**
	 * Default constructor - empty panel without containing datas.
	 */
	public RFEmptyPanel()
	{
		super();
	}

	/**
	 * Constructor - empty panel with the given size and without containing datas.
	 * 
	 * @param dim_ The size of the panel or null, if not available.
	 */
	public RFEmptyPanel(Dimension dim_)
	{
		super(dim_);
	}

	@Override
	public JComponent getPanel()
	{
		return this;
	}

	/**
	 * Does nothing, as the panel holds no data.
	 */
	@Override
	public void reset(IEValue container_)
	{
	}

	/**
	 * Unlike the other accessors of this panel, this one throws instead of doing nothing.
	 */
	@Override
	public Number getValue(IEValue container_)
	{
		throw new RuntimeException("This method is not implemented!");
	}

	@Override
	public void setValue(IEValue element_, Number value_)
	{
	}

	/**
	 * Returns this panel for any container and data, including null.
	 */
	@Override
	public IViewComponent getComponent(IEValue container_, IEData data_)
	{
		return this;
	}

	/**
	 * Always false, since the panel holds no state.
	 */
	@Override
	public boolean getBoolean(IEValue container_, EViewElement element_)
	{
		return false;
	}

	@Override
	public void setBoolean(IEValue container_, EViewElement element_, boolean value_)
	{
	}
}
