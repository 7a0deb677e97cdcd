package de.pellerio.mst.libs.accelerator.view.container;

import de.pellerio.mst.libs.accelerator.EName;
import de.pellerio.mst.libs.accelerator.EViewElement;
import de.pellerio.mst.libs.accelerator.IComponentSubject;
import de.pellerio.mst.libs.accelerator.IEData;
import de.pellerio.mst.libs.accelerator.IEValue;
import de.pellerio.mst.libs.accelerator.Utility;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.CFrame;
import de.pellerio.mst.libs.accelerator.view.ComponentSubject;
import de.pellerio.mst.libs.accelerator.view.IViewComponent;
import de.pellerio.mst.libs.accelerator.view.IViewContainer;
import de.pellerio.mst.libs.accelerator.view.generic.RFButton;
import de.pellerio.mst.libs.accelerator.view.generic.RFLabel;
import de.pellerio.mst.libs.accelerator.view.generic.RFPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Generic swtich array view element
 */
public abstract class RFSwitchArray implements IViewContainer
{
    public static final long        serialVersionUID = 1070307234965134646L;

    /** Container component */
    private JPanel                  _panel;
    /** Seperator line */
    private Icon                    _image;

    /** Map for the 'on' buttons : IEData <=> IViewComponent */
    protected Map<IEData, IViewComponent> _mapButtonOn;
    /** Map for the 'off' buttons : IEData <=> IViewComponent */
    protected Map<IEData, IViewComponent> _mapButtonOff;
    /** Map for the labels for each switch : IEData <=> IViewComponent */
    protected Map<IEData, IViewComponent> _mapLabel;
    /** Map for the status label of each switch : IEData <=> IViewComponent */
    protected Map<IEData, IViewComponent> _mapStatus;


    /**
     * Creates instance with the given arguments.
     *
     * @param dim_
     *            The dimension of the panel
     * @param rows_
     *            The maximum number of rows in the panel [1..6]
     * @param insets_
     *            Optional insets between each component
     * @param hasLine_
     *            <code>true</code> if a separator should be used
     * @param strTitle_
     *            Set a border with the given title (can be <code>null</code>)
     * @param element_
     *            Array of IEData ( act, on, off)
     * @param action_
     *            Array of actions for the switches ( on, off)
     */
    public RFSwitchArray( final Dimension dim_
                        , final int rows_
                        , final Insets insets_
                        , final boolean hasLine_
                        , final String strTitle_
                        , final IEData[][] element_
                        , final String[][] action_
                        )
    {
        // Arguments are validated before any component is built, so bad input fails before a panel
        // exists. Only the first rows of element_ and action_ are length-checked here.
        checkArguments( rows_, hasLine_, element_, action_ );

        _mapButtonOn  = new HashMap<IEData, IViewComponent>();
        _mapButtonOff = new HashMap<IEData, IViewComponent>();
        _mapLabel     = new HashMap<IEData, IViewComponent>();
        _mapStatus    = new HashMap<IEData, IViewComponent>();
        // The icon path must resolve on the class path. getResource returns null otherwise, and
        // building the ImageIcon fails.
        _image        = new ImageIcon( this.getClass().getResource( "/resources/icons/SEPERATORLINE_VERTICAL.PNG" ) );

        if( dim_ != null){
            // A copy of dim_ is taken, so later changes to the caller's Dimension do not resize
            // this panel.
            _panel = new RFPanel( new Dimension( dim_.width, dim_.height )  );
        }else{
            _panel = new JPanel();
        }
        _panel.setLayout( new GridBagLayout() );
        _panel.setOpaque( false );

        /** sets the border title (if requested) */
        if(    (strTitle_==null)
            || (strTitle_.length()<=0)
          )
        {
            // A null or empty title gets a plain light gray line instead of a titled border.
            _panel.setBorder( BorderFactory.createLineBorder( CColor.GRAY_LIGHT ) );
        }else{
            _panel.setBorder( BorderFactory.createTitledBorder( strTitle_ ) );
        }

        if( insets_ == null){
            // Rows outside 1..6 fall back to 2. Null insets become zero insets.
            this.initialize( ((rows_>=1) && (rows_<=6)) ? rows_ : 2
                           , new Insets( 0, 0, 0, 0 )
                           , hasLine_
                           , element_
                           , action_
                           );
        }else{
            this.initialize( ((rows_>=1) && (rows_<=6)) ? rows_ : 2
                           , insets_
                           , hasLine_
                           , element_
                           , action_
                           );
        }
    }

    /**
     * Initialization
     *
     * @param rows_
     *            The number of rows in the panel [1..6]
     * @param insets_
     *            Insets between each component
     * @param hasLine_
     *            <code>true</code> if a separator should be used
     * @param data_
     *            Array of IEData ( act, on, off)
     * @param action_
     *            Array of actions for the switches ( on, off)
     */
    private void initialize( final int rows_
                           , final Insets insets_
                           , final boolean hasLine_
                           , final IEData[][] data_
                           , final String[][] action_
                           )
    {
        // counter walks data_ across all columns, so switches fill top to bottom, then left to
        // right. It keeps counting past the end for padded slots.
        int      counter   = 0;                                 // counter to get the number of elements
                                                                //   (for the vertical layout)
        int      cols      = (data_.length / rows_) + ((data_.length % rows_) == 0 ? 0 : 1 );
                                                                // get the number of columns
        GridBagConstraints
                 position  = new GridBagConstraints();      // constraints of the element
        // column is the GridBag x index. It advances once per switch panel and once per separator,
        // so with lines the panels sit at 0, 2, 4 and the separators at 1, 3.
        int      column    = 0;                              // counter to get the current position


        // cols is the ceiling of data_.length / rows_. For example, 5 switches in 2 rows give 2 +
        // 1 = 3 columns, and the last column holds one switch and one blank row.
        for( int i = 0; i < cols; ++i )
        {
            final JPanel   panel = new JPanel();

            // Each row has four cells: label, status, on button and off button, in the order
            // createSwitch adds them. GridLayout fills row by row, so each switch takes exactly
            // one row.
            panel.setLayout( new GridLayout( rows_, 4, 2, 2 ) );

            for( int row = 0; row < rows_; ++row )
            {
                // Slots beyond the last switch are padded with blanks, so every column has rows_
                // rows and the columns line up. For example, 2 switches with rows_ 6 give one
                // column with 4 blank rows.
                if( counter >= data_.length )
                {
                    this.createEmptySwitch( panel );
                }else{
                    // action_ and data_ are indexed by the same counter, which is why their
                    // lengths must match.
                    this.createSwitch( panel, action_ [ counter ], data_ [ counter ]);
                }

                counter++;                                      // increase the counter
            }

            // position is shared across all components. createSwitchPosition rewrites every field
            // it sets before add, and GridBagLayout keeps its own copy, so later changes to
            // position do not move components already added.
            _panel.add( panel, this.createSwitchPosition( column, position, insets_ ) );

            column++;                                           // increase the column

            // A separator goes only between columns. None follows the last column that holds
            // switches.
            if (    ( counter < data_.length )
                 && ( hasLine_ ) )
            {
                // createSeparator fills position as a side effect. It is evaluated before add
                // reads position, so the separator gets its own column.
                _panel.add( this.createSeparator( column, position ), position );
                column++;
            }
        }
    }

    /**
     * Create a new switch
     *
     * @param panel_
     *            The container/panel for this new switch
     * @param action_
     *            Array of actions for the switches ( on, off)
     * @param data_
     *            Array of IEData ( act, on, off)
     */
    private void createSwitch( final JPanel panel_
                             , final String[] action_
                             , final IEData[] data_
                             )
    {
        // data_ is (act, on, off) and action_ is (on, off). Shorter entries throw
        // ArrayIndexOutOfBoundsException below. The maps are keyed by IEData, so a repeated key
        // replaces the earlier component in the map while both stay on screen.
        final IComponentSubject  subject      = ComponentSubject.getInstance();
        // The group keeps at most one of the on and off buttons selected.
        final ButtonGroup        group        = new ButtonGroup();
        final RFLabel            label        = new RFLabel( data_[ 0 ].getName( EName.NAME ) + ':'
                                                           , CFrame.FONT_SWITCH
                                                           , null
                                                           );
        // Shows *** until the subject pushes a value for data_[0].
        final RFLabel            status       = new RFLabel( "***"
                                                           , CFrame.FONT_SWITCH
                                                           , null
                                                           );
        final RFButton           toggleON     = new RFButton( data_[1].getName( EName.BUTTON )
                                                            , CFrame.FONT_SWITCH
                                                            , null
                                                            );
        final RFButton           toggleOFF    = new RFButton( data_[2].getName( EName.BUTTON )
                                                            , CFrame.FONT_SWITCH
                                                            , null
                                                            );


        label.setOpaque( false );
        // The label and status maps share data_[0] as their key.
        _mapLabel.put( data_[ 0 ], label );

        status.setBorder( BorderFactory.createLineBorder( CColor.BLACK, 2 ) );
        status.setOpaque( false );
        status.setHorizontalAlignment( SwingConstants.CENTER );
        status.setVerticalAlignment( SwingConstants.CENTER );
        // Status is registered under the act element, and the buttons under the on and off
        // elements.
        subject.register( data_[ 0 ], status );
        _mapStatus.put( data_[ 0 ], status );

        // The action command is what listeners receive. action_[0] belongs to the on button and
        // action_[1] to the off button.
        toggleON.setActionCommand( action_[ 0 ] );
        toggleON.setToolTipText( "<html>" + Utility.getAddress( data_[ 1 ] ) + "<br>"
                           + "Schaltet "
                           + data_[ 1 ].getName( EName.NAME )
                           + " auf "
                           + data_[ 1 ].getName( EName.BUTTON )
                           + "</html>"
                         );
        group.add( toggleON );
        subject.register( data_[ 1 ], toggleON );
        _mapButtonOn.put( data_[ 1 ], toggleON );

        toggleOFF.setActionCommand( action_[ 1 ] );
        toggleOFF.setToolTipText( "<html>" + Utility.getAddress( data_[ 2 ] ) + "<br>"
                           + "Schaltet "
                           + data_[ 2 ].getName( EName.NAME )
                           + " auf "
                           + data_[ 2 ].getName( EName.BUTTON )
                           + "</html>"
                         );
        group.add( toggleOFF );
        subject.register( data_[ 2 ], toggleOFF );
        _mapButtonOff.put( data_[ 2 ], toggleOFF );

        // The add order must match the four-cell row: name, status, on, off.
        panel_.add( label );
        panel_.add( status );
        panel_.add( toggleON );
        panel_.add( toggleOFF );
    }

    /**
     * Create an empty/disabled switch
     *
     * @param panel_
     *            The container/panel for this new (disabeld) switch
     */
    private void createEmptySwitch( final JPanel panel_ )
    {
        // Four blank labels fill exactly one four-cell GridLayout row, keeping the grid aligned.
        panel_.add( new RFLabel( "", CFrame.FONT_SWITCH, null ) );
        panel_.add( new RFLabel( "", CFrame.FONT_SWITCH, null ) );
        panel_.add( new RFLabel( "", CFrame.FONT_SWITCH, null ) );
        panel_.add( new RFLabel( "", CFrame.FONT_SWITCH, null ) );
    }

    /**
     * Creates a separator
     *
     * @param column_
     *            Column for positioning this separator in the layout
     * @param position_
     *            The constraints for the layout
     * @return Reference to created separator
     */
    private RFLabel createSeparator( final int column_, final GridBagConstraints position_ )
    {
        // The fields are written into the caller's constraints object. Only the label is returned,
        // and the caller passes that same object to add.
        position_.gridx = column_;
        position_.gridy = 0;
        // The separator is centered in its cell, unlike the switch panels, which anchor WEST.
        position_.anchor      = GridBagConstraints.CENTER;
        position_.gridwidth   = 1;
        position_.gridheight  = 1;
        position_.insets      = new Insets( 2, 2, 2, 2 );
        position_.ipadx       = 0;
        position_.ipady       = 0;
        position_.weightx     = 1.0;
        position_.weighty     = 1.0;
        position_.fill        = GridBagConstraints.NONE;

        final RFLabel  separator = new RFLabel( _image, null );
        separator.setOpaque( false );
        return separator;
    }

    /**
     * Sets the given (enclosed) panel to a certain position
     *
     * @param column_
     *            Column for positioning this switch in the layout
     * @param position_
     *            The constraints for the layout
     * @param insets_
     *            Insets around the panel
     * @return The same object as given by the argument list
     */
    private GridBagConstraints createSwitchPosition( final int column_, final GridBagConstraints position_, final Insets insets_ )
    {
        position_.gridx       = column_;
        position_.gridy       = 0;
        position_.anchor      = GridBagConstraints.WEST;
        position_.gridwidth   = 1;
        position_.gridheight  = 1;
        position_.insets      = insets_;
        position_.ipadx       = 0;
        position_.ipady       = 0;
        position_.weightx     = 1.0;
        position_.weighty     = 1.0;
        position_.fill        = GridBagConstraints.NONE;

        return position_;
    }

    //==============================================================================================
    // IViewContainer interface
    //==============================================================================================

    /** {@inheritDoc} */
    @Override
    public void reset( final IEValue container_ )
    {
        throw new RuntimeException( "This method is currently not implemented." );
    }

    /** {@inheritDoc} */
    @Override
    public JComponent getPanel()
    {
        return _panel;
    }

    /** {@inheritDoc} */
    @Override
    public boolean getBoolean( final IEValue container_, final EViewElement element_ )
    {
        throw new RuntimeException( "This method is not implemented!" );
    }

    /** {@inheritDoc} */
    @Override
    public Number getValue( final IEValue container_ )
    {
        throw new RuntimeException( "This method is not implemented!" );
    }

    /** {@inheritDoc} */
    @Override
    public void setBoolean( final IEValue container_, final EViewElement element_, final boolean value_ )
    {
        throw new RuntimeException( "This method is not implemented!" );
    }

    /** {@inheritDoc} */
    @Override
    public void setValue( final IEValue container_, final Number value_ )
    {
        throw new RuntimeException( "This method is not implemented!" );
    }

    //==============================================================================================
    // check for the arguments ( internal usage )
    //==============================================================================================

    /**
     * Checks the arguments for the container.
     *
     * @param rows_
     *            The maximum number of rows in the panel [1..6]
     * @param hasLine_
     *            <code>true</code> if a separator should be used
     * @param element_
     *            Array of IEData ( act, on, off)
     * @param action_
     *            Array of actions for the switches ( on, off)
     */
    private void checkArguments( final int rows_
                               , final boolean hasLine_
                               , final IEData[][] element_
                               , final String[][] action_
                               )
    {
        if( element_ == null ) throw new NullPointerException( "The data enumeration is null." );
        if( element_.length == 0 ) throw new IllegalArgumentException(
                                               "The data enumeration shell not be empty." );
        if( element_[ 0 ].length != 3 ) throw new IllegalArgumentException(
                                                   "An element of the data enumeration shell have three elements." );
        if( action_ == null ) throw new NullPointerException( "The action enumeration is null." );
        if( action_.length == 0 ) throw new IllegalArgumentException(
                                               "The action enumeration shell not be empty." );
        if( action_[ 0 ].length != 2 ) throw new IllegalArgumentException(
                                                   "An element of the action enumeration shell have two elements." );
        if( action_.length != element_.length ) throw new IllegalArgumentException(
                                                       "All arrays (data enumerations, and the action commands) shell have "
                                                       + "the same length." );
    }
}
