package de.pellerio.md.swingx;

import de.pellerio.md.swingx.app.Application;

import java.awt.Component;
import java.awt.Image;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Builds buttons and menu items from an ActionCache entry and bundle keys "tooltip.", "button.",
 * "menu." and "icon." followed by the action key.
 */
public final class ActionHelper
{
	/**
	 * Unlike the other helpers, an unknown action raises IllegalArgumentException here. The button
	 * ends disabled and unfocusable whatever the action's state, so the caller must enable it.
	 */
	public static AbstractButton adjustButton(AbstractButton button, ActionCache actionMap, String key, Class<?> clazz)
	{
		if( key == null )
		{
			throw new NullPointerException( "key == null!" );
		}

		Action action = actionMap.get( key );

		if( action == null )
		{
			throw new IllegalArgumentException( "action is undefined, key: " + key );
		}

		ResourceBundle bundle = Application.getInstance().getResourceBundle();

		button.setAction( action );
		button.setName( key );

		button.setFocusable( false );
		button.setEnabled( false );

		try
		{
			button.setToolTipText( bundle.getString( "tooltip." + key ) );
		}
		catch( Exception e )
		{
			/*
			 * In case of no tooltip for this action,
			 * supress exception and carry on.
			 */
		}

		String text = null;

		try
		{
			text = bundle.getString( "button." + key );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no button text for this action,
			 * supress exception and carry on.
			 */
		}

		// The icon path is resolved against clazz, so it is relative to that class's package
		// unless it starts with '/'.
		URL imageURL = null;

		try
		{
			imageURL = clazz.getResource(
					bundle.getString( "icon." + key ) );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no icon for this action,
			 * supress exception and carry on.
			 */
		}

		// An icon takes precedence: the text then serves only as the icon's description and is not
		// shown on the button.
		if( imageURL != null )
		{
			button.setIcon( getIcon( null, imageURL, text ) );
		}
		/*
		 * If both text and icon are missing,
		 * this makes that action unavailable.
		 */
		else if( text == null )
		{
			// Reported against the icon key, since the text key is optional here too.
			throw new MissingResourceException(
					"toolbar button '" + key + "' has neither icon nor text!",
					clazz.getName(),
					"icon." + key );
		}
		else
		{
			button.setText( text );
		}

		return button;
	}

	/**
	 * Creates button for given action.
	 *
	 * @param  clazz     class that creates the button
	 * @param  parent    parent component
	 * @param  actionMap action cache holding the action
	 * @param  key       key of the action for created button
	 * @return           created button
	 */
	@Deprecated
	public static JButton createButton(Class<?> clazz, Component parent, ActionCache actionMap, String key)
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

		String text = null;

		try
		{
			text = bundle.getString( "button." + key );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no button text for this action,
			 * supress exception and carry on.
			 */
		}

		URL imageURL = null;

		try
		{
			imageURL = clazz.getResource(
					bundle.getString( "icon." + key ) );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no icon for this action,
			 * supress exception and carry on.
			 */
		}

		if( imageURL != null )
		{
			button.setIcon( getIcon( parent, imageURL, text ) );
		}
		/*
		 * If both text and icon are missing,
		 * this makes that action unavailable.
		 */
		else if( text == null )
		{
			throw new MissingResourceException(
					"toolbar button '" + key + "' has neither icon nor text!",
					clazz.getName(),
					"icon." + key );
		}
		else
		{
			button.setText( text );
		}

		return button;
	}

	/**
	 * Creates toolbar button for given action.
	 *
	 * @param  clazz     class that creates the button
	 * @param  parent    parent component
	 * @param  actionMap action cache holding the action
	 * @param  key       key of the action for created button
	 * @return           created button
	 */
	@Deprecated
	public static JButton createToolbarButton(Class<?> clazz, Component parent, ActionCache actionMap, String key)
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

		String text = null;

		try
		{
			text = bundle.getString( "button." + key );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no button text for this action,
			 * supress exception and carry on.
			 */
		}

		URL imageURL = null;

		try
		{
			imageURL = clazz.getResource(
					bundle.getString( "icon." + key ) );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no icon for this action,
			 * supress exception and carry on.
			 */
		}

		if( imageURL != null )
		{
			button.setIcon( getIcon( parent, imageURL, text ) );
		}
		/*
		 * If both text and icon are missing,
		 * this makes that action unavailable.
		 */
		else if( text == null )
		{
			throw new MissingResourceException(
					"button '" + key + "' has neither icon nor text!",
					clazz.getName(),
					"icon." + key );
		}
		else
		{
			button.setText( text );
		}

		return button;
	}

	/**
	 * Creates menu item for given action.
	 *
	 * @param menu        menu to which the action belongs
	 * @param clazz       class that creates the menu item
	 * @param parent      parent component
	 * @param actionMap   action cache holding the action
	 * @param key         key of the action for created menu item
	 * @param keyStroke   keyStroke for created menu item
	 * @return            created menu item
	 */
	public static JMenuItem createMenuItem(JMenu menu, Class<?> clazz, Component parent, ActionCache actionMap, String key, String keyStroke)
	{
		if( menu == null )
		{
			throw new NullPointerException( "menu == null!" );
		}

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

		String text = bundle.getString( "menu." + key );

		if( text == null )
		{
			throw new NullPointerException( "missing resource: " + key );
		}

		// The text is passed unchanged to MnemonicHelper, which receives any mnemonic marker it
		// contains.
		JMenuItem mi = MnemonicHelper.createMenuItem(
				menu,
				text,
				action );

		try
		{
			mi.setToolTipText( bundle.getString( "tooltip." + key ) );

		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no tooltip for this action,
			 * supress exception and carry on.
			 */
		}

		URL imageURL = null;

		try
		{
			imageURL = clazz.getResource(
					bundle.getString( "icon." + key ) );
		}
		catch( MissingResourceException e )
		{
			/*
			 * In case of no icon for this action,
			 * supress exception and carry on.
			 */
		}

		if( imageURL != null )
		{
			mi.setIcon( getIcon( parent, imageURL, text ) );
		}

		if( keyStroke != null )
		{
			// Uses the KeyStroke string syntax, e.g. "control S"; a malformed string yields null,
			// which leaves the item without an accelerator.
			mi.setAccelerator( KeyStroke.getKeyStroke( keyStroke ) );
		}

		return mi;
	}

	/**
	 * Returns null for a null url, an image the cache cannot supply or an invalid URI. The image
	 * is requested with size 0 by 0.
	 */
	public static Icon getIcon(Component parent, URL url, String text)
	{
		if( url != null )
		{
			try
			{
				Image image = ImageCache.getInstance().getImage( parent, url.toURI(), 0, 0 );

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
}
