package de.pellerio.mst.libs.accelerator.view.container;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.IViewContainer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * List component with an optional fixed size.
 * 
 * RF = Radio Frequency
 */
public abstract class RFList extends JList implements IViewContainer
{
	
	public static final long serialVersionUID = 3419985004219950421L;
	
	/**
     * Size of this list.
     */
    private Dimension _dim;
	
	/**
	 * Constructor of the List. The clear button will be disabled when the list becomes empty
	 * and clears the list on press.
	 *
	 * @param btnClearList_ Button to clear list contents.
	 * @param font_ Font of the list.
	 * @param dim_ Size of the list.
	 */
	public RFList(final AbstractButton btnClearList_, Font font_, Dimension dim_)
	{
		final DefaultListModel model = new DefaultListModel();
		// With a null button the list behaves like the two-argument constructor. The button's
		// enabled state is only touched by model events, so it keeps its initial state until the
		// first one.
		if (btnClearList_ != null)
        {
            model.addListDataListener(new ListDataListener()
            {
                // Disables the button only when the removal leaves the model empty. Removing some
                // of several items keeps it enabled.
                public void intervalRemoved(ListDataEvent event_)
                {
                    if (model.isEmpty())
                    {
                        btnClearList_.setEnabled(false);
                    }
                }

                public void intervalAdded(ListDataEvent event_)
                {

                    // Any addition enables the button, since the list is then non-empty.
                    btnClearList_.setEnabled(true);
                }

                public void contentsChanged(ListDataEvent event_)
                {
                    // Recomputes the state from the model, because a change can leave items in the
                    // list or none.
                    if (model.isEmpty())
                    {
                        btnClearList_.setEnabled(false);
                    }
                    else
                    {
                        btnClearList_.setEnabled(true);
                    }
                }
            });
            btnClearList_.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent event_)
                {
                    // When items are present, clear() fires intervalRemoved, which then disables
                    // the button. On an empty list no event fires.
                    model.clear();
                }

            });
        }
		putValues(dim_);
		setFont(font_);
		// The listener watches this model instance; after another setModel call the button no
		// longer follows the list.
		setModel(model);
		setLayoutOrientation(JList.VERTICAL);

	}

    /**
     * Constructor of the List.
     * 
     * @param font_ Font of the list.
     * @param dim_ Size of the list.
     */
    public RFList(Font font_, Dimension dim_)
    {
        final DefaultListModel model = new DefaultListModel();
        putValues(dim_);
        setFont(font_);
        setModel(model);
        setLayoutOrientation(JList.VERTICAL);
    }

    /**
     * Returns the defined minimum size or the default size.
     * 
     * @return The class defined minimum or default size.
     */
    @Override
    public Dimension getMinimumSize()
    {
        // With a fixed size, the minimum, maximum and preferred sizes all return the same stored
        // object, so layouts cannot stretch or shrink the list. Changing that object changes all
        // three.
        if (_dim == null)
        {
            return super.getMinimumSize();
        } else
        {
            return _dim;
        }
    }

    /**
     * Returns the defined maximum size or the default size.
     * 
     * @return The class defined maximum or default size.
     */
    @Override
    public Dimension getMaximumSize()
    {
        if (_dim == null)
        {
            return super.getMaximumSize();
        } else
        {
            return _dim;
        }
    }

    /**
     * Returns the defined preferred size or the default size.
     * 
     * @return The class defined preferred or default size.
     */
    @Override
    public Dimension getPreferredSize()
    {
        if (_dim == null)
        {
            return super.getPreferredSize();
        } else
        {
            return _dim;
        }
    }

    /**
     * Sets the size to a certain value.
     * 
     * @param dim_ Dimension of the element.
     */
    private void putValues(Dimension dim_)
    {
        // A null size keeps Swing's own size computation.
        if (dim_ != null)
        {
            _dim = dim_;
        } else
        {
            _dim = null;
        }
    }

    /**
     * Sets a red line border around the list in graphic debug mode.
     */
    public void debug()
    {
    	if (CGeneralConstant.isDebug(EDebug.DEBUG_GRAPHIC))
    	{
    		setBorder(BorderFactory.createLineBorder(CColor.RED));
    	}
    }

	/**
	 * Not supported here; all IViewContainer value accessors of this list throw.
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
