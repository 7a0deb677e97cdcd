package de.pellerio.md.swingx;

import de.pellerio.md.swingx.app.Application;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * This class manages the popup menu to perform cut, copy, paste,
 * and selectAll actions for a JTextComponent.
 */
public class TextComponentPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 31031976L;

	/** manages the assigned actions. */
	protected Map<Object, Action> actions;

	/** The text component handled by this popup menu */
	protected JTextComponent text;

	/** Cuts the selection to the clipboard */
	protected JMenuItem cutMI;

	/** Pastes from the clipboard */
	protected JMenuItem pasteMI;

	/** Copies the selection to the clipboard */
	protected JMenuItem copyMI;

	/** Selects all text within the text component */
	protected JMenuItem selectallMI;

	/**
	 * Loaded once from the application on first construction and shared by all menus.
	 */
	private static ResourceBundle bundle;

	/**
	 * Creates a new popup menu and assigns it the actions from the text
	 * component passed to it as it's parameter.
	 * 
	 * @param text
	 *          the text component this popup manages
	 */
	public TextComponentPopupMenu(JTextComponent text) {
		super();

		if (bundle == null)
			bundle = Application.getInstance().getResourceBundle();

		this.text = text;

		// Actions are keyed by Action.NAME, the names the DefaultEditorKit constants match. Where
		// names repeat, the later entry in getActions() wins.
		actions = new HashMap<Object, Action>();
		Action[] actions = text.getActions();
		int length = actions.length;
		for (int i = 0; i < length; i++) {
			Action act = actions[i];
			this.actions.put(act.getValue(Action.NAME), act);
		}

		// Create Items ...
		// ... and set their actions
		copyMI = new JMenuItem(this.actions.get(DefaultEditorKit.copyAction));
		// This label replaces the name taken from the action.
		copyMI.setText("Copy");
		// bundle.getString throws MissingResourceException if the key is absent. A resource path
		// that does not resolve gives an item without an icon.
		copyMI.setIcon(getIcon(this.getClass().getResource(
				bundle.getString("icon.copy")), 16));
		// On Mac the modifier is Alt (Option), elsewhere it is Ctrl. The items below follow the
		// same pattern.
		copyMI
				.setAccelerator(System.getProperty("os.name").startsWith("Mac") ? KeyStroke
						.getKeyStroke(KeyEvent.VK_C, java.awt.Event.ALT_MASK)
						: KeyStroke.getKeyStroke(KeyEvent.VK_C,
								java.awt.Event.CTRL_MASK));
		this.add(copyMI);

		cutMI = new JMenuItem(this.actions.get(DefaultEditorKit.cutAction));
		cutMI.setText("Cut");
		cutMI.setIcon(getIcon(this.getClass().getResource(
				bundle.getString("icon.cut")), 16));
		cutMI.setAccelerator(System.getProperty("os.name").startsWith("Mac") ? KeyStroke
				.getKeyStroke(KeyEvent.VK_X, java.awt.Event.ALT_MASK)
				: KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK));
		this.add(cutMI);

		pasteMI = new JMenuItem(this.actions.get(DefaultEditorKit.pasteAction));
		pasteMI.setText("Paste");
		pasteMI.setIcon(getIcon(this.getClass().getResource(
				bundle.getString("icon.paste")), 16));
		pasteMI
				.setAccelerator(System.getProperty("os.name").startsWith("Mac") ? KeyStroke
						.getKeyStroke(KeyEvent.VK_V, java.awt.Event.ALT_MASK)
						: KeyStroke.getKeyStroke(KeyEvent.VK_V,
								java.awt.Event.CTRL_MASK));
		this.add(pasteMI);

		selectallMI = new JMenuItem(this.actions.get(DefaultEditorKit.selectAllAction));
		selectallMI.setText("Select All");
		selectallMI.setIcon(getIcon(this.getClass().getResource(
				bundle.getString("icon.selectall")), 16));
		selectallMI
				.setAccelerator(System.getProperty("os.name").startsWith("Mac") ? KeyStroke
						.getKeyStroke(KeyEvent.VK_A, java.awt.Event.ALT_MASK)
						: KeyStroke.getKeyStroke(KeyEvent.VK_A,
								java.awt.Event.CTRL_MASK));
		this.add(selectallMI);
	}

	/**
	 * This method should be called in order to release all references and
	 * listeners this class has atached to the parent objects it was also added
	 * to.
	 */
	public void destroy() {

		// Clears the reference to the component that showed the menu.
		setInvoker(null);

		int n = getComponentCount();
		for (int i = 0; i < n; i++) {
			Component c = getComponent(i);
			if (c instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) c;
				// Clearing the action also removes it as a listener. Any other listeners are
				// removed one by one below.
				b.setAction(null);
				ActionListener[] al = b.getActionListeners();
				if (al != null) {
					for (int k = 0; k < al.length; k++) {
						b.removeActionListener(al[k]);
					}
				}
			}
		}

		this.removeAll();
		// pasteMI is still referenced after removeAll, so its listeners can be cleared here. After
		// destroy, text is null and show() must not be called.
		this.setPasteAction(null);
		this.actions.clear();
		this.text = null;

	}

	/**
	 * On showing the popup menu, this method enables/disables the actions of
	 * the menu items according to their context.
	 * 
	 * @param invoker
	 *          the Component in whose coordinate system the menu is to be
	 *          displayed; if {@code null} or not a valid Component, the menu
	 *          will be displayed relative to the origin of the screen
	 * @param x
	 *          the x position of the popup menu in the coordinate system of the
	 *          {@code invoker} component
	 * @param y
	 *          the y position of the popup menu in the coordinate system of the
	 *          {@code invoker} component
	 */
	@Override
	public void show(Component invoker, int x, int y) {
		// Enabled states are recomputed at each showing from the current selection and
		// editability.
		super.show(invoker, x, y);

		cutMI.setEnabled(text.getSelectedText() != null && text.isEditable());
		copyMI.setEnabled(text.getSelectedText() != null);
		pasteMI.setEnabled(text.isEditable());
		selectallMI.setEnabled(text.getText() != null);

	}

	/**
	 * Gives access to a text component managed by this popup menu
	 * 
	 * @return the text component managed by this menu
	 */
	public JTextComponent getTextComponent() {
		return text;
	}

	/**
	 * Sets up a new paste action, for example an action that pastes html text
	 * instead of plain text.
	 * 
	 * @param listener
	 *          the listener to attach to the paste item, or {@code null} to
	 *          only remove the current listeners
	 */
	public void setPasteAction(ActionListener listener) {

		// Label and icon are saved and restored so the item looks unchanged after its listeners
		// are swapped.
		String text = pasteMI.getText();
		Icon icon = pasteMI.getIcon();

		// The Action set in the constructor is itself a registered listener, so it is removed too.
		// With null, the item no longer pastes.
		ActionListener[] al = pasteMI.getActionListeners();
		if (al != null) {
			for (int i = 0; i < al.length; i++) {
				pasteMI.removeActionListener(al[i]);
			}
		}
		if (listener != null) {
			pasteMI.addActionListener(listener);
		}

		pasteMI.setText(text);
		pasteMI.setIcon(icon);
	}

	/**
	 * Returns null when the URL is null, cannot become a URI, or ImageCache returns no image. The
	 * image is requested at size by size.
	 */
	private Icon getIcon(URL url, int size) {

		if (url != null) {

			Image image = null;
			try {
				image = ImageCache.getInstance().getImage(this, url.toURI(), size,
						size);
			} catch (URISyntaxException e) {
			}
			if (image != null) {
				return new ImageIcon(image);
			}
		}

		return null;

	}

}
