/*
 * Wraps a Swing text area in the shared view-component interface, with text going in through
 * putText and putNumber and coming out through fetchText. Severity starts as NORMAL and gates the
 * styling calls: background, foreground and opacity change only while it is NORMAL. An optional
 * fixed Dimension, from the constructor or setSize, replaces Swing's minimum, maximum and
 * preferred sizes.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.NotImplementedException;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.InputMethodListener;
import java.util.EventListener;

import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.CaretListener;

/**
 * RFTextArea
 * 
 *	
 * 
 */
public final class RFTextArea extends JTextArea implements IViewComponent
{
	
	/**
	 * The serial version id.
	 */
	private static final long	 serialVersionUID	= 842110990581357186L;
	
	/**
	 * The class name
	 */
	public final static String	 CLAZZ				= RFTextArea.class.getSimpleName();
	
	/**
	 * Severity of the value.
	 */
	private ESeverity			 _severity;
	
	/**
	 * The fixed dimension, if NULL no fixed dimension will be allowed.
	 */
	private Dimension			 _dim;
	
	/**
	 * Default constructor.
	 */
	public RFTextArea()
	{
		this( null );
	}
	
	/**
	 * Constructor.
	 * 
	 * @param dim_
	 */
	public RFTextArea( Dimension dim_ )
	{
		super();
		
		// Both constructors pass through here, so every new area starts with severity NORMAL.
		initialize( dim_, ESeverity.NORMAL );
	}
	
	/**
	 * Initialize this class.
	 * 
	 * @param severity_
	 *            the initial severity.
	 * @param dim_
	 *            may be NULL.
	 */
	private void initialize( Dimension dim_, ESeverity severity_ )
	{
		// Data
		_dim = dim_;
		_severity = severity_;
	}
	
	@Override
	public Dimension getMinimumSize()
	{
		// A null _dim falls back to Swing's computed size; a set _dim is reported unchanged by all
		// three size getters.
		if ( _dim == null )
		{
			return super.getMinimumSize();
		}
		return _dim;
	}
	
	@Override
	public Dimension getMaximumSize()
	{
		if ( _dim == null )
		{
			return super.getMaximumSize();
		}
		return _dim;
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		if ( _dim == null )
		{
			return super.getPreferredSize();
		}
		return _dim;
	}
	
	@Override
	public void setSize( Dimension dim_ )
	{
		// Stores the size first, so the size getters keep returning it after later layout passes.
		_dim = dim_;
		
		super.setSize( dim_ );
	}
	
	/**
	 * Activate the line border.
	 */
	@Override
	public void debug()
	{
		CFrame.DEBUG_BORDER( this );
	}
	
	@Override
	public EGraphicComponent fetchGraphicComponent()
	{
		return EGraphicComponent.TEXT_AREA;
	}
	
	@Override
	public ESeverity fetchSeverity()
	{
		return _severity;
	}
	
	@Override
	public String fetchText( IEData view_ )
	{
		// Returns the whole text; the data argument is not used.
		return getText();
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
	public boolean isValueAdjusting( IEData view_ )
	{
		return false;
	}
	
	@Override
	public boolean isVisual()
	{
		return isVisible();
	}
	
	@Override
	public void putBackground( Color background_ )
	{
		// Any severity other than NORMAL, including null, drops the call. A dropped colour is not
		// reapplied when severity returns to NORMAL, and the same rule holds for foreground and
		// opacity.
		if ( _severity == ESeverity.NORMAL )
		{
			setBackground( background_ );
		}
	}
	
	@Override
	public void putForeground( Color foreground_ )
	{
		if ( _severity == ESeverity.NORMAL )
		{
			setForeground( foreground_ );
		}
	}
	
	@Override
	public void putOpaque( boolean opaque_ )
	{
		if ( _severity == ESeverity.NORMAL )
		{
			setOpaque( opaque_ );
		}
	}
	
	@Override
	public void putBorder( Border border_ )
	{
		setBorder( border_ );
	}
	
	@Override
	public void putEnable( boolean enable_ )
	{
		setEnabled( enable_ );
	}
	
	@Override
	public void putListener( EventListener listener_ )
	{
		// Caret listeners are checked first, so a listener implementing both interfaces is added
		// only as a caret listener. Null and any other listener type are ignored without error.
		if ( ( listener_ != null ) && ( listener_ instanceof CaretListener ) )
		{
			addCaretListener( ( CaretListener ) listener_ );
		} else if ( ( listener_ != null ) && ( listener_ instanceof InputMethodListener ) )
		{
			addInputMethodListener( ( InputMethodListener ) listener_ );
		}
	}
	
	@Override
	public void putNumber( Number number_, IEData view_ )
	{
		// Null leaves the current text as it is; otherwise the number's toString replaces the
		// whole text, e.g. Integer 42 gives 42.
		if ( number_ != null )
		{
			setText( number_.toString() );
		}
	}
	
	@Override
	public void putSelected( boolean isSelected_ )
	{
		throw new NotImplementedException( "This method is currently not implemented." );
	}
	
	@Override
	public void putSeverity( ESeverity severity_ )
	{
		_severity = severity_;
	}
	
	@Override
	public void putText( String label_, IEData view_ )
	{
		// Replaces the whole text; Swing treats null as clearing it.
		setText( label_ );
	}
	
	@Override
	public void putTooltip( String tooltip_ )
	{
		setToolTipText( tooltip_ );
	}
	
	@Override
	public void putVisual( boolean visibility_ )
	{
		setVisible( visibility_ );
	}
	
	@Override
	public String toString()
	{
		return ( CLAZZ + "[value" + getText() + "]" );
	}
}
