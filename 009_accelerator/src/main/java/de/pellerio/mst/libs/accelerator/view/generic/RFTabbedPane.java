/*
 * Wraps a Swing tabbed pane in the shared view-component interface, passing enabling, visibility,
 * opacity, colours, tooltip and border straight to Swing. An optional fixed Dimension, set at
 * construction or later through setSize, overrides the minimum, maximum and preferred sizes. Every
 * constructor stores the dimension first and then calls debug. Text, numbers, listeners and
 * selection are refused through the interface, so tabs are managed with the inherited JTabbedPane
 * methods.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.OperationNotAllowedException;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.util.EventListener;

import javax.swing.JTabbedPane;
import javax.swing.border.Border;

/**
 * RFTabbedPane
 * 
 * 
 * 
 */
public class RFTabbedPane extends JTabbedPane implements IViewComponent
{
	
	/**
	 * Serial UID.
	 */
	static final long	 serialVersionUID	= 649290306949345993L;
	
	/**
	 * The class name.
	 */
	public final static String	 CLAZZ				= RFTabbedPane.class.getSimpleName();
	
	/**
	 * The fixed dimension, if NULL no fixed dimension will be allowed.
	 */
	private Dimension			 _dim;
	
	public RFTabbedPane()
	{
		this( null );
	}
	
	public RFTabbedPane( Dimension dim_ )
	{
		// The implicit super() gives the JTabbedPane defaults: tabs on top with the wrapping
		// layout.
		initialize( dim_ );
		
		// Graphics
		debug();
	}
	
	public RFTabbedPane( int tabPlacement_, Dimension dim_ )
	{
		super( tabPlacement_ );
		
		initialize( dim_ );
		
		// Graphics
		debug();
	}
	
	public RFTabbedPane( int tabPlacement_, int tabLayoutPolicy_, Dimension dim_ )
	{
		super( tabPlacement_, tabLayoutPolicy_ );
		
		initialize( dim_ );
		
		// Graphics
		debug();
	}
	
	private void initialize( Dimension dim_ )
	{
		_dim = dim_;
	}
	
	@Override
	public Dimension getMinimumSize()
	{
		// With _dim null, Swing's computed size is used; otherwise the fixed size is reported for
		// all three of minimum, maximum and preferred.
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
		// Recording the size in _dim makes it stick, because later layout passes read it back
		// through the size getters instead of Swing's values. Only this Dimension overload does
		// so; setSize(int, int) and setBounds are not overridden here.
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
	public void putSeverity( ESeverity severity_ )
	{
		throw new IllegalArgumentException( "This method is not implemented." );
	}
	
	@Override
	public ESeverity fetchSeverity()
	{
		// Severity is always NORMAL for this component.
		return ESeverity.NORMAL;
	}
	
	@Override
	public EGraphicComponent fetchGraphicComponent()
	{
		return EGraphicComponent.TABBEDPANE_FIXED;
	}
	
	@Override
	public String fetchText( IEData view_ )
	{
		throw new OperationNotAllowedException( "The operation is not allowed." );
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
	
	@Override
	public boolean isValueAdjusting( IEData view_ )
	{
		return false;
	}
	
	@Override
	public void putListener( EventListener listener_ )
	{
		// Every listener type is rejected with IllegalArgumentException, so listeners must be
		// added through the inherited JTabbedPane methods.
		throw new IllegalArgumentException( "The listener model you are adding doesn't exist for this instance: " + listener_.toString() );
	}
	
	@Override
	public void putText( String label_, IEData view_ )
	{
		throw new OperationNotAllowedException( "The operation is not allowed." );
	}
	
	@Override
	public void putNumber( Number number_, IEData view_ )
	{
		throw new OperationNotAllowedException( "The operation is not allowed." );
	}
	
	@Override
	public void putEnable( boolean enable_ )
	{
		super.setEnabled( enable_ );
	}
	
	@Override
	public void putVisual( boolean visual_ )
	{
		super.setVisible( visual_ );
	}
	
	@Override
	public void putOpaque( boolean opaque_ )
	{
		super.setOpaque( opaque_ );
	}
	
	@Override
	public void putForeground( Color foreground_ )
	{
		super.setForeground( foreground_ );
	}
	
	@Override
	public void putBackground( Color background_ )
	{
		super.setBackground( background_ );
	}
	
	@Override
	public void putTooltip( String tooltip_ )
	{
		setToolTipText( tooltip_ );
	}
	
	@Override
	public void putSelected( boolean isSelected_ )
	{
		throw new RuntimeException( "This method makes no sense here!" );
	}
	
	@Override
	public String toString()
	{
		// getSelectedIndex is -1 when no tab is selected, and a tab may have a null title; both
		// cases give the no-selection text. With tab General selected at index 0, the result is
		// RFTabbedPane[selected=General (index=0)].
		if ( ( getSelectedIndex() >= 0 ) && ( getTitleAt( getSelectedIndex() ) != null ) )
		{
			return ( CLAZZ + "[selected=" + getTitleAt( getSelectedIndex() ) + " (index=" + getSelectedIndex() + ")]" );
		} else
		{
			return ( CLAZZ + "[no selection]" );
		}
	}
	
	@Override
	public void putBorder( Border border_ )
	{
		super.setBorder( border_ );
	}
}
