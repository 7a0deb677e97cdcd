/*
 * Builds a Swing panel with one row per IEData entry, each row holding a name label, a "[unit] ="
 * label and a value label in three grid bag columns. The constructor checks the array first, then
 * initialize fills the panel and registers each value label with the instance from
 * ComponentSubject.getInstance(), keyed by its entry. After each registration a TOOLTIP
 * notification carrying the entry's address is sent for that same entry. getPanel hands out the
 * finished panel, while reset and the value accessors only throw RuntimeException.
 */
package de.pellerio.mst.libs.accelerator.view.container;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IComponentSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.Utility;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.IViewContainer;
import de.pellerio.mst.libs.accelerator.view.generic.RFLabel;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Generic transmitter view element.
 */
@Deprecated
public abstract class RFTransmitter implements IViewContainer
{
    /** Serial version id */
    public static final long   serialVersionUID = 5400102030504050005L;
    /** Panel for this container */
    private RFPanel                 _panel;


    /**
     * Constructor
     *
     * @param data_
     *            Array with enumeration objects.
     * @param dim_
     *            The dimension of the panels.
     */
    public RFTransmitter( final IEData[] data_, final Dimension dim_ )
    {
        // Validation runs first, so a null array or a null entry fails with
        // IllegalArgumentException before any panel or registration exists.
        checkArguments( data_, dim_ );
        this.initialize( data_, dim_ );
    }

    /**
     * Checks the arguments.
     *
     * @param data_
     *            Array with enumeration objects.
     * @param dim_
     *            The dimension of the panels.
     */
    private void checkArguments( final IEData[] data_, final Dimension dim_ )
    {
        // check enumeration array
        if( data_ == null)
        {
            throw new IllegalArgumentException( "Enumeration array is null." );
        }

        // An empty array passes this check, and initialize then adds no rows, leaving an empty
        // panel.
        for( int i = 0; i < data_.length; ++i )
        {
            // check if element is defined
            if( data_[ i ] == null )
            {
                // The message names the failing index; for example, a null at position 2 gives
                // "Enumeration element of 2 is null."
                throw new IllegalArgumentException( "Enumeration element of " + i + " is null." );
            }
        }
    }

    /**
     * Initializes this container with the given values / elements.
     *
     * @param data_
     *            Array with enumeration objects.
     * @param dim_
     *            The dimension of the panels.
     */
    private void initialize( final IEData[] data_, final Dimension dim_ )
    {
        // One constraints object serves every add, because GridBagLayout keeps its own copy when a
        // component is added. Any field not reassigned before an add carries over from the
        // previous label.
        GridBagConstraints      position = new GridBagConstraints();
        _panel = new RFPanel( dim_ );
        _panel.setLayout( new GridBagLayout() );

        // The subject is fetched once and shared by every row's registration and notification.
        final IComponentSubject  subject  = ComponentSubject.getInstance();               // component subject
        for( int i = 0; i < data_.length; ++i )
        {
            RFLabel label;

            // setup the current label
            label = new RFLabel( data_ [ i ].getName( EName.NAME_TABLE ), CFrame.FONT_TRANSMITTER, null );
            label.setToolTipText( Utility.getAddress( data_ [ i ] ) );
            position.gridx        = 0;
            // The row index equals the array index, so data_[0] is the top row.
            position.gridy        =  i;
            // The 5 pixel bottom inset spaces the rows apart. The unit label sets no insets of its
            // own and so reuses this value.
            position.insets       = new Insets( 0, 0, 5, 0 );
            position.anchor       = GridBagConstraints.WEST;
            position.ipadx        = 0;
            position.ipady        = 0;
            position.weightx      = 0.0;
            position.weighty      = 0.0;
            position.fill         = GridBagConstraints.NONE;
            _panel.add( label, position );

            // setup the unit label
            label = new RFLabel( "[" + data_ [ i ].getName( EName.UNIT ) + "] =", CFrame.FONT_TRANSMITTER, null );
            label.setToolTipText( Utility.getAddress( data_ [ i ] ) );
            // The unit label keeps the (0, 0, 5, 0) insets set for the name label, because insets
            // are not reassigned here.
            position.gridx        = 1;
            position.gridy        = i;
            position.anchor       = GridBagConstraints.EAST;
            position.ipadx        = 0;
            position.ipady        = 0;
            position.weightx      = 0.0;
            position.weighty      = 0.0;
            position.fill         = GridBagConstraints.NONE;
            _panel.add( label, position );

            // setup the value label
            label = new RFLabel( String.format( data_ [ i ].getName( EName.PRECISION ), 0.0 ), CFrame.FONT_TRANSMITTER, null );
            // The PRECISION name is used as the format string for an initial 0.0; for example,
            // "%.2f" shows "0.00" in the default locale.
            position.gridx        = 2;
            position.gridy        = i;
            position.anchor       = GridBagConstraints.EAST;
            // The extra left inset of 10 separates the value from the "[unit] =" column.
            position.insets       = new Insets( 0, 10, 5, 0 );
            position.ipadx        = 0;
            position.ipady        = 0;
            position.weightx      = 0.0;
            position.weighty      = 0.0;
            position.fill         = GridBagConstraints.NONE;
            _panel.add( label, position);
            // Only the value label is registered, so the name and unit labels stay fixed after
            // construction.
            subject.register( data_ [ i ], label );

            // The address is wrapped in html tags before it is passed to the subject as the
            // TOOLTIP for this entry.
            subject.notify( data_ [ i ], EViewElement.TOOLTIP
                          , "<html>" + Utility.getAddress( data_ [ i ] ) + "</html>" );
        }
    }


    //==============================================================================================
    // interface definitions
    //==============================================================================================

    // Interface: IViewContainer
    //==========================

    /** {@inheritDoc} */
    @Override
    public void reset( final IEValue container_ )
    {
        // Resetting is unsupported here, and any call throws RuntimeException.
        throw new RuntimeException( "This method is currently not implemented." );
    }

    /** {@inheritDoc} */
    @Override
    public JComponent getPanel()
    {
        // This is the panel built in initialize, set during construction.
        return _panel;
    }

    /** {@inheritDoc} */
    @Override
    public Number getValue( final IEValue container_ )
    {
        // Like the other accessors below, this always throws, so callers may only use getPanel.
        throw new RuntimeException( "This method is not implemented." );
    }

    /** {@inheritDoc} */
    @Override
    public void setValue( final IEValue container_, final Number value_ )
    {
        throw new RuntimeException( "This method is not implemented." );
    }

    /** {@inheritDoc} */
    @Override
    public boolean getBoolean( final IEValue container_, final EViewElement element_)
    {
        throw new RuntimeException( "This method is not implemented." );
    }

    /** {@inheritDoc} */
    @Override
    public void setBoolean( final IEValue container_, final EViewElement element_, final boolean value_ )
    {
        throw new RuntimeException( "This method is not implemented." );
    }
}
