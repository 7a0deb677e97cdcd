/*
 * Base for dialogs with a white header showing status text and an icon, a main panel supplied by
 * the subclass, and Finish and Cancel buttons below. The window close box and both buttons take
 * effect only while canExit() is true. They record the outcome in the static selectedOption, which
 * all dialogs share, and then hide the dialog. The constructor calls resetStaticValues() and
 * initialize() before subclass fields are initialised. A subclass must call createComponents()
 * before createUI(), because the layout uses the labels and buttons that createComponents()
 * builds.
 */
package de.pellerio.md.swingx;

import de.pellerio.md.swingx.app.Application;
import de.pellerio.md.swingx.text.TextUndoableEditGenerator;
import de.pellerio.md.swingx.undo.ExtendedUndoManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public abstract class AbstractDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -4738297408269087512L;

	private static final Logger logger = Logger.getLogger( AbstractDialog.class );

	protected JLabel statusLabel;
	protected JLabel iconLabel;

	protected JButton finishButton;
	protected JButton cancelButton;

	protected String statusText;

	protected Icon errorIcon;
	protected Icon warnIcon;

	protected ExtendedUndoManager undoManager;
	protected ActionCache actionMap;

	/**
	 * While false, the close box and both buttons are ignored and the dialog stays open.
	 */
	protected boolean canExit = true;

	/**
	 * Static, so every dialog instance reads and writes the same outcome, and a new dialog starts
	 * with whatever the last one left here.
	 */
	protected static int selectedOption = JOptionPane.CLOSED_OPTION;

	/**
	 * Called by createUI(). It fills the middle row, the only row that takes extra height.
	 */
	protected abstract Component createMainPanel();
	/**
	 * Called from the constructor, before subclass instance fields exist, and again from
	 * onCancel().
	 */
	public abstract void resetStaticValues();

	@SuppressWarnings("unused")
	private AbstractDialog()
	{
		super();
	}

	public AbstractDialog(Frame owner, String title, boolean modal) {
		super( owner, title, modal );

		// Without DO_NOTHING_ON_CLOSE the dialog would hide on the close box even when canExit()
		// returns false.
		setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
		addWindowListener( new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				if( canExit() )
				{
					onClose();
					AbstractDialog.this.setVisible( false );
				}
			}
		} );

		// These run inside super construction, so an override sees subclass fields still at their
		// Java defaults.
		resetStaticValues();

		initialize();
	}

	/**
	 * Each dialog gets its own undo manager, which setupUndoableEdit() later registers as a
	 * listener. An override has to keep this, or that registration has nothing to add.
	 */
	protected void initialize()
	{
		undoManager = new ExtendedUndoManager();
		initActionMap();
	}

	/**
	 * Because selectedOption is static, this reports the outcome of the most recently closed
	 * dialog of any subclass.
	 */
	public int getSelectedOption()
	{
		return selectedOption;
	}

	public String getStatusText()
	{
		return statusText;
	}

	protected void createUI()
	{
		// setLayout on a JDialog goes to the content pane, so the layout is built for that pane.
		GroupLayout layout = new GroupLayout( getContentPane() );
		setLayout( layout );
		layout.setAutoCreateContainerGaps( false );
		layout.setAutoCreateGaps( true );

		Component headerPanel  = createHeaderPanel();
		Component mainPanel    = createMainPanel();
		Component buttonsPanel = createButtonsPanel();

		// The trailing alignment places narrower rows, such as the buttons panel, against the
		// right edge.
		GroupLayout.ParallelGroup hg = layout.createParallelGroup( Alignment.TRAILING );
		layout.setHorizontalGroup( hg );

		hg.addComponent( headerPanel );
		hg.addComponent( mainPanel );
		hg.addComponent( buttonsPanel );

		GroupLayout.SequentialGroup vg = layout.createSequentialGroup();
		layout.setVerticalGroup( vg );

		vg.addComponent( headerPanel );
		// The minimum is the default size and the maximum is Short.MAX_VALUE, so the main panel
		// grows with the window while the header and buttons keep their preferred height.
		vg.addComponent( mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE );
		vg.addComponent( buttonsPanel );
	}

	private Component createHeaderPanel()
	{
		JPanel panel = new JPanel();
		panel.setOpaque( true );
		panel.setBackground( Color.white );
		// A one-pixel gray line along the bottom separates the header from the main panel.
		panel.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, Color.gray ) );

		GroupLayout layout = new GroupLayout( panel );
		layout.setAutoCreateContainerGaps( true );
		layout.setAutoCreateGaps( true );
		panel.setLayout( layout );

		GroupLayout.SequentialGroup hg = layout.createSequentialGroup();
		layout.setHorizontalGroup( hg );

		// A minimum width of 0 and an unbounded maximum let the status text take all spare width
		// and shrink first, which keeps the icon at the right edge.
		hg.addComponent( statusLabel, 0, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE );
		hg.addComponent( iconLabel );

		GroupLayout.ParallelGroup vg = layout.createParallelGroup( Alignment.CENTER );
		layout.setVerticalGroup( vg );

		vg.addComponent( statusLabel );
		vg.addComponent( iconLabel );

		return panel;
	}

	protected Component createButtonsPanel()
	{
		JPanel panel = new JPanel();
		panel.setOpaque( false );

		GroupLayout layout = new GroupLayout( panel );
		layout.setAutoCreateContainerGaps( true );
		layout.setAutoCreateGaps( true );
		panel.setLayout( layout );

		GroupLayout.SequentialGroup hg = layout.createSequentialGroup();
		layout.setHorizontalGroup( hg );

		hg.addComponent( finishButton );
		hg.addComponent( cancelButton );

		GroupLayout.ParallelGroup vg = layout.createParallelGroup( Alignment.LEADING );
		layout.setVerticalGroup( vg );

		vg.addComponent( finishButton );
		vg.addComponent( cancelButton );

		// Linking the sizes gives both buttons the width of the wider one.
		layout.linkSize( SwingConstants.HORIZONTAL, cancelButton, finishButton );

		return panel;
	}

	/**
	 * Creates common components for dialog header and button panel.
	 */
	protected void createComponents()
	{
		// The keys icon.error, icon.warn, button.cancel and button.finish must exist in the
		// bundle, otherwise getString throws MissingResourceException.
		ResourceBundle bundle = Application.getInstance().getResourceBundle();

		statusLabel = new JLabel( getStatusText() );
		statusLabel.setBackground( Color.white );
		// The header icon is loaded at 36 by 36 pixels from getIconLocation(), which throws unless
		// a subclass overrides it.
		iconLabel   = new JLabel( getImageIcon( getIconLocation(), 36 ) );

		errorIcon = getImageIcon( bundle.getString( "icon.error" ), 16 );
		warnIcon  = getImageIcon( bundle.getString( "icon.warn" ),  16 );

		cancelButton   = new JButton();
		cancelButton.setActionCommand( "cancel" );
		cancelButton.addActionListener( this );
		MnemonicHelper.configureTextAndMnemonic( cancelButton, bundle.getString( "button.cancel" ) );

		finishButton = new JButton();
		// Finish starts disabled and stays so until subclass code enables it, so Enter does
		// nothing at first even though it is the default button.
		finishButton.setEnabled( false );
		finishButton.setActionCommand( "finish" );
		finishButton.addActionListener( this );
		finishButton.setFocusable( false );
		MnemonicHelper.configureTextAndMnemonic( finishButton, bundle.getString( "button.finish" ) );

		// Makes JButton finishButton default dialog button.
		getRootPane().setDefaultButton( finishButton );
	}

	/**
	 * Loads image from given location with given size.
	 *
	 * @param  location loading location
	 * @param  size     size of the image
	 * @return          loaded image as icon, or null if it could not be loaded
	 */
	private Icon getImageIcon(String location, int size)
	{
		Image image = null;

		try
		{
			// A missing resource makes getResource return null, and the NullPointerException that
			// follows is caught below. It is logged, and the method returns null, so the label
			// shows no icon.
			image = ImageCache.getInstance().getImage( this, getClass().getResource( location ).toURI(), size, size );
		}
		catch( URISyntaxException e )
		{
			logger.warn( e );
		}
		catch( Exception e )
		{
			logger.error( "getClass().getResource(" + location + ") = " + getClass().getResource( location ) );
			logger.error( e );
		}

		if( image != null )
		{
			return new ImageIcon( image );
		}

		return null;
	}

	/**
	 * These status setters need statusLabel, so createComponents() must have run first.
	 */
	protected void setStatusError(String error)
	{
		statusLabel.setText( error );
		statusLabel.setIcon( errorIcon );
	}

	protected void setStatusWarn(String warn)
	{
		statusLabel.setText( warn );
		statusLabel.setIcon( warnIcon );
	}

	protected void setStatusInfo(String info)
	{
		statusLabel.setText( info );
		statusLabel.setIcon( null );
	}

	@Deprecated
	protected void setStatus(String text, Icon icon)
	{
		// A null text restores the dialog's default status text.
		statusLabel.setText( text == null ? getStatusText() : text );
		statusLabel.setIcon( icon );
	}

	@Deprecated
	protected void setStatus(String text)
	{
		statusLabel.setText( text == null ? getStatusText() : text );

		// Non-null text is shown as an error with the error icon, null clears the icon, and the
		// tooltip always repeats the label text.
		statusLabel.setIcon( text == null ? null : errorIcon );
		statusLabel.setToolTipText( statusLabel.getText() );
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Any action command, even an unknown one, hides the dialog once canExit() allows it. The
		// handler runs before setVisible(false), so a modal caller's setVisible(true) returns with
		// selectedOption already set.
		if( canExit() )
		{
			if( "finish".equals( e.getActionCommand() ) )
			{
				onFinish();
			}
			else if( "cancel".equals( e.getActionCommand() ) )
			{
				onCancel();
			}

			setVisible( false );
		}
	}

	/**
	 * The action must exist in the cache. Tooltip, text and icon come from the bundle keys
	 * tooltip.KEY, menu.KEY and icon.KEY, and any missing one is skipped.
	 */
	protected JButton makeToolbarButton(ActionCache actionMap, String key)
	{
		if( key == null )
		{
			throw new NullPointerException( "key == null!" );
		}

		Action action = actionMap.get( key );

		if( action == null )
		{
			throw new NullPointerException( "action == null!" );
		}

		ResourceBundle bundle = Application.getInstance().getResourceBundle();

		JButton button = new JButton( action );
		button.setFocusable( false );

		try
		{
			button.setToolTipText( bundle.getString( "tooltip." + key ) );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no tooltip for this action,
			 * supress exception and carry on.
			 */
		}

		try
		{
			// Ampersands are stripped from the menu label, so "&Save" becomes the button text
			// "Save".
			button.setText( bundle.getString( "menu." + key ).replace( "&", "" ) );

		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no menu option for this action,
			 * supress exception and carry on.
			 */
		}

		URL imageURL = null;

		try
		{
			imageURL = getClass().getResource(
					bundle.getString( "icon." + key ) );

			if( imageURL != null )
			{
				button.setIcon( getIcon( imageURL, button.getText() ) );
			}
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no icon for this action,
			 * supress exception and carry on.
			 */
		}

		/*
		 * If both text and icon are missing,
		 * this makes that action unavailable.
		 */
		if( button.getIcon() == null &&
				button.getText() == null  )
		{
			throw new MissingResourceException(
					"toolbar button '" + key + "' has neither icon nor text!",
					getClass().getName(),
					"icon." + key );
		}

		return button;
	}

	/**
	 * The image is fetched from ImageCache at its natural size (0, 0). A non-null text becomes the
	 * icon's description, and a URL that is not a valid URI yields null.
	 */
	protected Icon getIcon(URL url, String text)
	{
		if( url != null )
		{
			try
			{
				Image image = ImageCache.getInstance().getImage( this, url.toURI(), 0, 0 );

				if( image != null )
				{
					if( text != null )
					{
						return new ImageIcon( image, text );
					}

					return new ImageIcon( image );
				}
			}
			catch( URISyntaxException e )
			{
				return null;
			}
		}

		return null;
	}

	protected String getIconLocation()
	{
		// Any subclass that calls createComponents() must override this.
		throw new AssertionError( "default icon is undefined for dialog: " + getClass() );
	}

	protected void initActionMap()
	{
		actionMap = new ActionCache( this );
	}

	protected void onFinish()
	{
		selectedOption = JOptionPane.YES_OPTION;
	}

	protected void onCancel()
	{
		// Only cancel resets the static values; finish and close leave them as they are.
		selectedOption = JOptionPane.CANCEL_OPTION;
		resetStaticValues();
	}

	protected void onClose()
	{
		selectedOption = JOptionPane.CLOSED_OPTION;
	}

	/**
	 * Edits to the text component go to this dialog's undo manager, and the listener is attached
	 * to the document the component holds at this moment.
	 */
	protected void setupUndoableEdit(JTextComponent text, DocumentListener listener)
	{
		new TextUndoableEditGenerator( text )
				.addUndoableEditListener( undoManager );
		text.getDocument()
				.addDocumentListener( listener );
	}

	/**
	 * Overridable check that gates both window closing and the button actions.
	 */
	protected boolean canExit()
	{
		return canExit;
	}
}
