/*
 * A JList used as an IViewComponent. It maps the interface's enable, visibility, opacity, colour,
 * border, tooltip and severity calls to plain JList setters and getters. A constructor can take a
 * ListModel, such as RFListModel, whose events drive the display. Each constructor ends with
 * debug. putListener sorts incoming listeners by type and sends each to the matching JList
 * registration method.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;

/**
 * The class is final, so this mapping of interface calls to JList methods cannot be changed in
 * subclasses.
 */
public final class RFList extends JList implements IViewComponent
{
	/**
	 * The serial version unique identifier.
	 */
	private static final long serialVersionUID = 9219928894191767480L;

	/**
	 * The string representation of this class.
	 */
	public static final String CLAZZ = RFList.class.getSimpleName();
	
	/**
	 * The severity.
	 */
	private ESeverity _severity = ESeverity.NORMAL;
	
	
	/**
	 * Starts with JList's default model. Add items through setModel or the other constructor.
	 */
	public RFList()
	{
		super();
		
		this.debug();
	}
	
	
	public RFList(ListModel dataModel_)
	{
		super(dataModel_);
		
		this.debug();
	}


	@Override
	public void debug()
	{
		// Draws a red line border only when graphic debugging is on. A later putBorder replaces
		// it.
		if (CGeneralConstant.isDebug(EDebug.DEBUG_GRAPHIC))
			super.setBorder(BorderFactory.createLineBorder(CColor.RED));
	}

	
	@Override
	public EGraphicComponent fetchGraphicComponent()
	{
        throw new RuntimeException("This method is not implemented!");
	}

	
	/**
	 * Severity is only stored and returned here. It does not change how the list looks.
	 */
	@Override
	public ESeverity fetchSeverity()
	{
		return _severity;
	}

	
	@Override
	public String fetchText(IEData view_)
	{
         throw new RuntimeException("This method is not implemented!");
	}

	
	@Override
	public boolean hasOpaque()
	{
		return isOpaque();
	}

	
	@Override
	public boolean isEnable()
	{
		return isEnabled();
	}

	
	@Override
	public boolean isValueAdjusting(IEData view_)
	{
         throw new RuntimeException("This method is not implemented!");
	}
	
	
	@Override
	public boolean isVisual()
	{
		return isVisible();
	}

	
	@Override
	public void putBackground(Color background_)
	{
		setBackground(background_);
	}

	
	@Override
	public void putBorder(Border border_)
	{
		setBorder(border_);
	}
	
	
	@Override
	public void putEnable(boolean enable_)
	{
		setEnabled(enable_);
	}


	@Override
	public void putForeground(Color foreground_)
	{
		setForeground(foreground_);
	}

	
	/**
	 * The checks run in order, and the first matching type wins. A listener that is both a
	 * ListSelectionListener and a MouseListener is therefore added only as a selection listener. A
	 * PropertyChangeListener hears every property.
	 */
	@Override
	public void putListener(EventListener listener_)
	{
		if (listener_ instanceof javax.swing.event.ListSelectionListener)
			addListSelectionListener((ListSelectionListener) listener_);
		else if (listener_ instanceof java.awt.event.ComponentListener)
			addComponentListener((ComponentListener) listener_);
		else if (listener_ instanceof java.awt.event.MouseListener)
			addMouseListener((MouseListener) listener_);
		else if (listener_ instanceof java.awt.event.MouseMotionListener)
			addMouseMotionListener((MouseMotionListener) listener_);
		else if (listener_ instanceof java.beans.PropertyChangeListener)
			addPropertyChangeListener((PropertyChangeListener) listener_);
		else
			Logger.SWApp.warn("Listener of " + listener_.getClass().getSimpleName() + " is unrecognized in the RFList class.");
	}

	
	@Override
	public void putNumber(Number number_, IEData view_)
	{
         throw new RuntimeException("This method is not implemented!");
	}

	
	@Override
	public void putOpaque(boolean opaque_)
	{
		setOpaque(opaque_);
	}

	
	@Override
	public void putSelected(boolean isSelected_)
	{
         throw new RuntimeException("This method is not implemented!");
	}


	@Override
	public void putSeverity(ESeverity severity_)
	{
		_severity = severity_;
	}
	
	
	@Override
	public void putText(String label_, IEData view_)
	{
         throw new RuntimeException("This method is not implemented!");
	}

	
	@Override
	public void putTooltip(String tooltip_)
	{
		setToolTipText(tooltip_);
	}

	
	@Override
	public void putVisual(boolean visual_)
	{
		setVisible(visual_);
	}

	
	/**
	 * Reports the element count of the current model.
	 */
	@Override
	public String toString()
	{
		return CLAZZ + "[size" + getModel().getSize() + ']';
	}
}
