/*
 * A Swing label used as an IViewComponent to show text or formatted numbers. Every constructor
 * passes through initialization, which applies an optional font and stores an optional fixed
 * dimension. Each constructor then calls debug, which adds a red border when graphic debugging is
 * on. While a fixed dimension is set, the minimum, maximum and preferred sizes all return it,
 * which pins the label's size in layouts. The put methods forward to JLabel, and several of them
 * skip the setter when the state already matches.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.NotImplementedException;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class RFLabel extends JLabel implements IViewComponent
{
	static final long serialVersionUID = 256030102948585201L;
	public static final String CLAZZ = RFLabel.class.getSimpleName();

	/**
	 * A fixed size shared by all three size getters. Null lets JLabel compute its sizes itself.
	 */
	private Dimension _dim;
	private ESeverity _severity = ESeverity.NORMAL;

	public RFLabel()
	{
		super();
		this.initialization(null, null);
		this.debug();
	}

	public RFLabel(String name_)
	{
		super(name_);
		this.initialization(null, null);
		this.debug();
	}

	public RFLabel(String name_, Font font_)
	{
		super(name_);
		this.initialization(font_, null);
		this.debug();
	}
	
	public RFLabel(String name_, Font font_, Dimension dim_)
	{
		super(name_);
		this.initialization(font_, dim_);
		this.debug();
	}

	public RFLabel(String name_, int horizontalAlignment_, Font font_, Dimension dim_)
	{
		super(name_, horizontalAlignment_);
		this.initialization(font_, dim_);
		this.debug();
	}

	public RFLabel(Icon icon_, Dimension dim_)
	{
		super(icon_);
		this.initialization(null, dim_);
		this.debug();
	}

	public RFLabel(String name_, Icon icon_, int horizontalAlignment_, Font font_, Dimension dim_)
	{
		super(name_, icon_, horizontalAlignment_);
		this.initialization(font_, dim_);
		this.setFont(font_);
		this.debug();
	}
	
 
	/**
	 * A null font keeps the current JLabel font. The dimension is stored as given, null included.
	 */
	private void initialization(Font font_, Dimension dim_)
	{
		if (font_ != null)
			this.setFont(font_);
		
		_dim = dim_;
	}
	
	
	@Override
	public Dimension getMinimumSize()
	{
		// The same stored Dimension instance is returned, not a copy.
		if (_dim == null)
			return super.getMinimumSize();
		else
		{
			return _dim;
		}
	}


	@Override
	public Dimension getMaximumSize()
	{
		if (_dim == null)
			return super.getMaximumSize();
		else
		{
			return _dim;
		}
	}


	@Override
	public Dimension getPreferredSize()
	{
		if (_dim == null)
			return super.getPreferredSize();
		else
			return _dim;
	}


	/**
	 * Stores the dimension before resizing, so later layout queries also return the new size.
	 */
	@Override
	public void setSize(Dimension dim_)
	{
		_dim = dim_;
		super.setSize(dim_);
	}
	
	
	@Override
	public void debug()
	{
		// The red border replaces any border set earlier. putBorder can replace it afterwards.
		if (CGeneralConstant.isDebug(EDebug.DEBUG_GRAPHIC))
			super.setBorder(BorderFactory.createLineBorder(CColor.RED));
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

	
	@Override
	public EGraphicComponent fetchGraphicComponent()
	{
		return EGraphicComponent.LABEL_FIXED;
	}

	
	@Override
	public String fetchText(IEData view_)
	{
		return super.getText();
	}

	
	@Override
	public boolean isEnable()
	{
		return super.isEnabled();
	}
	

	@Override
	public boolean isVisual()
	{
		return super.isVisible();
	}

	
	@Override
	public boolean hasOpaque()
	{
		return super.isOpaque();
	}
	
	
	/**
	 * A label is never adjusted by the user, so this always reports false.
	 */
	@Override
	public boolean isValueAdjusting(IEData view_)
	{
		return false;
	}


	@Override
	public void putListener(EventListener listener_)
	{
		throw new NotImplementedException();
	}


	@Override
	public void putText(String label_, IEData view_)
	{
		super.setText(label_);
	}
	
	
	/**
	 * The data's precision name serves as a String.format pattern. For example, "%.2f" with
	 * 3.14159 shows "3.14". data_ must be non-null. A pattern that does not fit the number type
	 * throws an IllegalFormatException.
	 */
	@Override
	public void putNumber(Number number_, IEData data_)
	{
		super.setText(String.format(data_.getName(EName.PRECISION), number_));
	}
	
	
	/**
	 * Compares with the current state first and calls the setter only on a difference. The same
	 * pattern is used for visibility, opacity and both colours.
	 */
	@Override
	public void putEnable(boolean enable_)
	{
		if (super.isEnabled() != enable_)
			super.setEnabled(enable_);
	}

	
	@Override
	public void putVisual(boolean visual_)
	{
		if (super.isVisible() != visual_)
			super.setVisible(visual_);
	}
	
	
	@Override
	public void putOpaque(boolean opaque_)
	{
		if (super.isOpaque() != opaque_)
			super.setOpaque(opaque_);
	}
	
	
	@Override
	public void putForeground(Color foreground_)
	{
		if (!super.getForeground().equals(foreground_))
			super.setForeground(foreground_);
	}

	
	/**
	 * Compares the colours with equals, so an equal Color instance counts as no change.
	 */
	@Override
	public void putBackground(Color background_)
	{
		if (!this.getBackground().equals(background_))
			super.setBackground(background_);
	}

	
	@Override
	public void putTooltip(String tooltip_)
	{
		super.setToolTipText(tooltip_);
	}


	@Override
	public void putSelected(boolean isSelected_)
	{
		throw new NotImplementedException();
	}
	
	
	@Override
	public void putBorder(Border border_)
	{
		super.setBorder(border_);		
	}
	
	
	@Override
	public String toString()
	{
		return CLAZZ + "[text=" + super.getText() + ']';
	}
}
