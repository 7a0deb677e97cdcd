/*
 * Wraps a Swing spinner so generic view code can drive it through the shared component interface,
 * mapping each get, put, has and is method onto the matching Swing call. Colours go to the default
 * editor's text field rather than the spinner itself. An optional fixed Dimension, given at
 * construction, replaces the minimum, maximum and preferred sizes. Values come in only through
 * putNumber and reach ChangeListeners registered with putListener, while severity is kept purely
 * for callers to read back.
 */
package de.pellerio.mst.libs.accelerator.view.generic;

import de.pellerio.mst.libs.accelerator.CGeneralConstant;
import de.pellerio.mst.libs.accelerator.EDebug;
import de.pellerio.mst.libs.accelerator.EGraphicComponent;
import de.pellerio.mst.libs.accelerator.ESeverity;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.exception.NotImplementedException;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;

/**
 * RFSpinner
 * 
 * 
 * 
 */
public final class RFSpinner extends JSpinner implements IViewComponent
{
	
	/**
	 * The class name
	 */
	public final static String	 CLAZZ				= RFSpinner.class.getSimpleName();
	
	/**
	 * The serial version id.
	 */
	private static final long	 serialVersionUID	= -9020091435418732732L;
	
	/**
	 * Severity of the value (Default: Normal).
	 */
	private ESeverity			 _severity			= ESeverity.NORMAL;
	
	/**
	 * Defines the fixed dimension, if NULL no fixed dimension will be allowed.
	 */
	private Dimension			 _dim				= null;
	
	/**
	 * Constructor.
	 * 
	 * @param model_
	 *            {@link SpinnerModel}, must be not NULL.
	 */
	public RFSpinner( SpinnerModel model_ )
	{
		// Passes a null dimension, so all three size getters fall back to the sizes Swing computes
		// from the model and editor.
		this( model_, null );
	}
	
	/**
	 * Constructor.
	 * 
	 * @param model_
	 *            {@link SpinnerModel}, must be not NULL.
	 * @param dim_
	 *            may be NULL.
	 */
	public RFSpinner( SpinnerModel model_, Dimension dim_ )
	{
		super( model_ );
		
		// Until this runs, _dim is null and any size queried during the JSpinner constructor comes
		// from Swing.
		initialize( dim_ );
	}
	
	/**
	 * Initialize the graphical user interface.
	 * 
	 * @param dim_
	 *            may be NULL.
	 */
	private void initialize( Dimension dim_ )
	{
		_dim = dim_;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JSpinner#getMinimumSize()
	 */
	@Override
	public Dimension getMinimumSize()
	{
		// A non-null _dim overrides Swing's value, and the same stored instance is returned by all
		// three size getters. A layout manager therefore sees minimum = maximum = preferred, e.g.
		// 80 x 24 for each, and keeps the spinner at that size.
		if ( _dim != null )
		{
			return _dim;
		}
		return super.getMinimumSize();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JSpinner#getMaximumSize()
	 */
	@Override
	public Dimension getMaximumSize()
	{
		if ( _dim != null )
		{
			return _dim;
		}
		return super.getMaximumSize();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JSpinner#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize()
	{
		if ( _dim != null )
		{
			return _dim;
		}
		return super.getPreferredSize();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#fetchGraphicComponent()
	 */
	@Override
	public EGraphicComponent fetchGraphicComponent()
	{
		return EGraphicComponent.SPINNER;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#fetchText(IEData)
	 */
	@Override
	public String fetchText( IEData view_ )
	{
		throw new NotImplementedException();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#isEnable()
	 */
	@Override
	public boolean isEnable()
	{
		// Adapts the interface's names onto the standard Swing enabled, visible and opaque flags;
		// no extra state is kept.
		return super.isEnabled();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#isVisual()
	 */
	@Override
	public boolean isVisual()
	{
		return super.isVisible();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#hasOpaque()
	 */
	@Override
	public boolean hasOpaque()
	{
		return super.isOpaque();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#isValueAdjusting(IEData)
	 */
	@Override
	public boolean isValueAdjusting( IEData view_ )
	{
		// Always false, whatever data is passed: this component reports no in-progress adjustment.
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putListener(java.util.EventListener)
	 */
	@Override
	public void putListener( EventListener listener_ )
	{
		// Only a ChangeListener is accepted, and the spinner fires it whenever the model value
		// changes, including changes made by putNumber. Any other type raises
		// IllegalArgumentException naming the listener. A null listener fails the instanceof test
		// and then throws NullPointerException at toString.
		if ( listener_ instanceof ChangeListener )
		{
			super.addChangeListener( ( ChangeListener ) listener_ );
		} else
		{
			throw new IllegalArgumentException( "The listener model you are adding doesn't exist for this instance: " + listener_.toString() );
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putText(String, IEData)
	 */
	@Override
	public void putText( String label_, IEData view_ )
	{
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putNumber(java.lang.Number, IEData)
	 */
	@Override
	public void putNumber( Number number_, IEData data_ )
	{
		// The number is applied only when the model is a SpinnerNumberModel; with a list or date
		// model the call is silently ignored. SpinnerNumberModel.setValue rejects null with
		// IllegalArgumentException.
		if ( super.getModel() instanceof SpinnerNumberModel )
		{
			super.getModel().setValue( number_ );
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putEnable(boolean)
	 */
	@Override
	public void putEnable( boolean enable_ )
	{
		super.setEnabled( enable_ );
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putVisual(boolean)
	 */
	@Override
	public void putVisual( boolean visual_ )
	{
		super.setVisible( visual_ );
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putOpaque(boolean)
	 */
	@Override
	public void putOpaque( boolean opaque_ )
	{
		super.setOpaque( opaque_ );
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putForeground(java.awt.Color)
	 */
	@Override
	public void putForeground( Color foreground_ )
	{
		// With the default editor, the visible value is drawn by its text field, so the colour is
		// set there. A custom editor gets the colour on the spinner itself instead.
		if ( super.getEditor() instanceof JSpinner.DefaultEditor )
		{
			( ( JSpinner.DefaultEditor ) getEditor() ).getTextField().setForeground( foreground_ );
		} else
		{
			super.setForeground( foreground_ );
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putBackground(java.awt.Color)
	 */
	@Override
	public void putBackground( Color background_ )
	{
		// Same split as putForeground: the default editor's text field gets the background, while
		// any other editor leaves it on the spinner.
		if ( super.getEditor() instanceof JSpinner.DefaultEditor )
		{
			( ( JSpinner.DefaultEditor ) getEditor() ).getTextField().setBackground( background_ );
		} else
		{
			super.setBackground( background_ );
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.pellerio.mst.libs.accelerator.view.IViewComponent#putTooltip(java.lang.String)
	 */
	@Override
	public void putTooltip( String tooltip_ )
	{
		setToolTipText( tooltip_ );
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Gives e.g. RFSpinner[value=5] for a number model currently at 5.
		return ( CLAZZ + "[value=" + getValue() + "]" );
	}
	
	@Override
	public void putSelected( boolean isSelected_ )
	{
		throw new NotImplementedException();
	}
	
	@Override
	public void putBorder( Border border_ )
	{
		super.setBorder( border_ );
	}
	
	@Override
	public void debug()
	{
		// Only when the graphic debug flag is on, outlines the editor, not the whole spinner, in
		// red; otherwise nothing changes.
		if ( CGeneralConstant.isDebug( EDebug.DEBUG_GRAPHIC ) )
		{
			super.getEditor().setBorder( BorderFactory.createLineBorder( CColor.RED ) );
		}
	}
	
	@Override
	public ESeverity fetchSeverity()
	{
		// Severity starts as NORMAL and is only stored. No other method here reads it, so it
		// changes neither colours nor enabling.
		return _severity;
	}
	
	@Override
	public void putSeverity( ESeverity severity_ )
	{
		_severity = severity_;
	}
}
