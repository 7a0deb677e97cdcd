/*
 * Builds and drives a Swing window for browsing devices and editing their properties. The
 * constructor builds the status bar, widgets, table, layout and menu, then starts a device search
 * on a background executor. Picking a group fills the device list, and picking a device starts a
 * loader that fills a fresh table model. When that loader finishes, a timer starts per-property
 * readers for readback and setpoint values. Selecting a row shows an editor that matches the
 * property type, and the apply button sends the edited value through a writer. The flag
 * changingValue is shared by the slider, the text fields and adjustSlider, so their updates do not
 * feed back into each other.
 */
package de.pellerio.usc.client.ui;

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;
import static javax.swing.GroupLayout.Alignment.LEADING;
import static javax.swing.GroupLayout.Alignment.TRAILING;

import de.pellerio.md.concurrent.CustomThreadFactory;
import de.pellerio.md.exception.ConfigurationException;
import de.pellerio.md.exception.InternalException;
import de.pellerio.md.swingx.DynamicAction;
import de.pellerio.md.swingx.JLookupComboBox;
import de.pellerio.md.swingx.JTextFieldFloat;
import de.pellerio.md.swingx.JTextFieldInt;
import de.pellerio.md.swingx.LookAndFeelMenu;
import de.pellerio.md.swingx.MnemonicHelper;
import de.pellerio.md.swingx.StatusBar;
import de.pellerio.md.swingx.StatusBarPanel;
import de.pellerio.md.swingx.app.Application;
import de.pellerio.tine.dataUtils.TDataType;
import de.pellerio.tine.types.NAME64;
import de.pellerio.tine.types.TCompoundDataObject;
import de.pellerio.usc.client.exception.DeviceException;
import de.pellerio.usc.client.exception.PropertyException;
import de.pellerio.usc.client.model.USCDevice;
import de.pellerio.usc.client.model.USCModel;
import de.pellerio.usc.client.model.USCProperty;
import de.pellerio.usc.client.ui.StatusLine.StatusIcon;
import de.pellerio.usc.client.worker.PropertiesLoader;
import de.pellerio.usc.client.worker.RdbkReader;
import de.pellerio.usc.client.worker.SetpointReader;
import de.pellerio.usc.client.worker.SetpointWriter;
import de.pellerio.usc.client.worker.TDeviceDiscoverer;
import de.pellerio.vs.usc.model.EUscDataType;
import de.pellerio.vs.usc.model.EUscSubProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.ExceptionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

public class Controller {

	private static final Logger logger = Logger.getLogger (Controller.class);

	/**
	 * These colours are shared by the table renderer, the edit fields and the update-rate label:
	 * red for errors and pause, blue for generic entries, light blue for non-settable rows and
	 * light yellow for stale rows.
	 */
	private static final Color COLOR_RED         = new Color (0xFF, 0x00, 0x00);
	private static final Color COLOR_BLUE        = new Color (0x00, 0x00, 0xFF);
	private static final Color COLOR_LIGHT_BLUE  = new Color (0xCC, 0xFF, 0xFF);
	private static final Color COLOR_LIGHT_YELLOW = new Color (0xFE, 0xFD, 0xE3);

	private JFrame frame;

	/**
	 * Single-threaded executor, created lazily by loadModel and shut down by exiting, so device
	 * searches run one after another and never on the event thread.
	 */
	protected ScheduledExecutorService scheduledExecutor;


	private PropertiesLoader    propertiesLoader;

	/**
	 * Maps a property name to the latest reader started for it. Both maps stay null until the
	 * first device selection, where resetReaders creates them, so updateEntries must not run
	 * before that.
	 */
	private Map<String, RdbkReader> rdbkReaders;
	private Map<String, SetpointReader> setpointReaders;

	private SetpointWriter setpointWriter;

	private USCModel       uscModel;
	private EntryTableModel entryModel;
	private JTable         entryTable;

	/**
	 * Only this entry has selectedEntryListener attached; selectionChanged moves the listener when
	 * the selection changes.
	 */
	private USCProperty    selectedEntry;
	private PropertyChangeListener selectedEntryListener;

	private JLookupComboBox         groupCombo;
	private JLookupComboBox         deviceCombo;
	private JCheckBox      expertCBx;
	private JLookupComboBox valueEnum;
	private JTextField      descTF;
	private JTextFieldInt valueInt;
	private JTextFieldFloat valueFloat;
	private JSlider         valueSlider;
	private JButton        applyButton;

/**menu**/
	private JMenuItem reloadMI;
	private JMenuItem refreshNowMI;
	private JCheckBoxMenuItem updatePausedMI;

	//The frequency in which we update values
	private UpdateSpeed    updateSpeed = UpdateSpeed.NORMAL;

	/**
	 * Each tick blinks the rate label, stamps the time and starts readers for every entry; the
	 * tick interval comes from updateSpeed.
	 */
	private Timer          updateTimer;

/** status line */
	private StatusBar      statusBar;
	private JLabel 			statusIcon;
	private JLabel         statusText;
	private JLabel         statusDefault;
	private JLabel         statusSetpoint;


	private JLabel         statusLastUpdated;
	/**
	 * Toggled between enabled and disabled on every timer tick, so it blinks while updates run.
	 */
	private JLabel         statusUpdateRate;
	private StatusLine     statusLine;
	private JProgressBar   statusProgress;

	private LegendPanel    legendPanel;
	private JPanel         editPanel;
	private ExceptionHandler exceptionHandler;



	/**
	 * Re-entrancy guard. While it is true, slider and document events are ignored, which stops a
	 * slider change from rewriting the text field and that edit from moving the slider again.
	 */
	private boolean changingValue;

	/**
	 * Kept as one instance so updateSelectedRdbk can remove it before adding it, which leaves at
	 * most one copy on the combo editor.
	 */
	private final KeyListener enumKeyListener = new KeyAdapter () {
		@Override
		public void keyReleased (KeyEvent ke) {
			if (ke.getKeyCode () == KeyEvent.VK_ENTER && applyButton.isEnabled ()) {
				applyButton.doClick ();
			}
		}
	};

	/**
	 * The build order matters: the status line's listener writes into labels made by
	 * createStatusBar, and loadModel uses statusLine and reloadMI, so it must run after
	 * createMenu.
	 */
	Controller (JFrame host) {
		frame = host;
		selectedEntryListener = new PropertyChangeListener () {

			@Override
			public void propertyChange (PropertyChangeEvent e) {
				selectedEntryChanged ((USCProperty) e.getSource (), e.getPropertyName ());
			}
		};
		createStatusBar ();
		createStatusLine ();
		createComponents ();
		createEntryTable ();
		createUI ();
		createMenu ();
		createUpdateTimer ();

		// Starts the device search at once; the window is packed and usable while the search runs
		// in the background.
		loadModel ();

		host.pack ();
	}

	/**
	 * Stops the discovery executor first, then cancels any unfinished readers and the properties
	 * loader, then closes the entry model. After this, a call to loadModel is rejected by the
	 * shut-down executor.
	 */
	public void exiting () {
		terminateScheduler ();

		clearRdbkReaders ();
		clearSetpointReaders ();
		if (propertiesLoader != null)
			propertiesLoader.cancel (true);
		if (entryModel != null)
			entryModel.close ();
	}

	public void showAbout () {
		AboutBox.getInstance ().show (SwingUtilities.getWindowAncestor (frame));
	}

	/**
	 * Schedules a device search with zero delay. All UI changes from the worker thread go through
	 * invokeLater, so Swing state is touched only on the event thread.
	 */
	private void loadModel () throws RejectedExecutionException{
		if (scheduledExecutor == null) {
			scheduledExecutor = Executors.newSingleThreadScheduledExecutor( new CustomThreadFactory("TDeviceDiscoverer") );
		}

		scheduledExecutor.schedule (
				new Runnable () {
					public void run () {
						// Reload is disabled while the search runs and re-enabled at its end,
						// whether the search succeeded or failed.
						SwingUtilities.invokeLater (new Runnable () {
							public void run () {
								statusLine.setStatus ("Searching for devices...", StatusIcon.YELLOW);
								reloadMI.setEnabled (false);
							}
						});
						USCModel loaded = null;
						Exception failure = null;
						try {
							// The address filter comes from a JVM system property and defaults to
							// "*". A value of only spaces trims to empty and is reported as a
							// failed search.
							String filter = System.getProperty ("uscserver.address.filter", "*");
							filter = filter.trim ();
							if (filter.isEmpty ()) {
								throw new IllegalArgumentException ("invalid JVM argument " + "\"uscserver.address.filter\".");
							}
							// The table is cleared on the event thread before discovery starts, so
							// stale rows are gone while the search runs.
							SwingUtilities.invokeLater (new Runnable () {
								public void run () {
									clearModel ();
								}
							});

							// On failure, loaded stays null and the previous uscModel is kept.
							loaded = TDeviceDiscoverer.INSTANCE.load (filter);
						}
						catch (Exception e) {
							failure = e;
							logger.error (e);
						}
						final USCModel found = loaded;
						final Exception error = failure;
						// The result is published on the event thread. uscModel is replaced only
						// on success, and the error text goes to the status line.
						SwingUtilities.invokeLater (new Runnable () {
							public void run () {
								if (error == null) {
									uscModel = found;
									statusLine.setStatus ("Done", StatusIcon.GREEN);
								}
								else {
									statusLine.setStatus ("Search failed: " + error.getMessage (), StatusIcon.RED);
								}
								// The group list is rebuilt even after a failed search, as long as
								// a model exists.
								if (uscModel != null)
									fillGroupCombo ();
								reloadMI.setEnabled (true);
							}
						});
					}},
			0l, TimeUnit.MILLISECONDS);

	}

	/**
	 * Hides the editor, disables apply and blanks the default and setpoint status cells. It is
	 * called on empty selection, stale entries and detail errors.
	 */
	private void disableDetails () {
		editPanel.setEnabled (false);
		editPanel.setVisible (false);
		applyButton.setEnabled (false);
		statusDefault.setText (null);
		statusSetpoint.setText (null);
	}

	/**
	 * Lazily creates one shared handler, which every reader, writer and loader reports to.
	 */
	public ExceptionHandler getExceptionHandler () {
		if (exceptionHandler == null) {
			exceptionHandler = new ExceptionHandler ();
		}

		return exceptionHandler;
	}

	/**
	 * Detaches the listener from the old entry before reading the new selection. Otherwise events
	 * from an unselected property would keep redrawing the editor. Any selection that is not
	 * exactly one row hides the details.
	 */
	private void selectionChanged () {
		if (selectedEntry != null) {
			selectedEntry.removePropertyChangeListener (selectedEntryListener);
		}

		int[] selected = entryTable.getSelectedRows ();

		if (selected.length == 1) {
			selectedEntry = entryModel.getEntry (selected[0]);
			selectedEntry.addPropertyChangeListener (selectedEntryListener);
			try {
				updateEntry (selectedEntry);
			}
			catch (Exception e) {
				logger.error (e);
				disableDetails ();
			}

		}
		else {
			selectedEntry = null;
			disableDetails ();
		}
	}

	/**
	 * Read-only entries and entries with no setpoint show an empty setpoint cell.
	 */
	private void updateSelectedSetpoint (USCProperty entry) {
		if (entry == null)
			throw new AssertionError ("entry == null!");

		statusSetpoint.setText ((entry.getSetpoint () == null || entry.isReadableOnly ()) ? ("") : ("Setpoint:" + entry.getSetpoint ().toString ()
				+ " "));
	}

	/**
	 * Configures the editor from the entry's type and current readback value.
	 */
	private void updateSelectedRdbk (USCProperty entry) {
		if (entry == null)
			throw new AssertionError ("entry == null!");
		final EUscDataType type = entry.getType ();
		if (type == null)
			throw new AssertionError ("[" + entry.getName () + " ] type == null");

		Object valueObj = entry.getRdbkValue ();
		// Editing needs a readback value, a fresh entry, a writable property and either expert
		// mode or user-settable. For example, a non-stale writable property that is not
		// user-settable is editable only while the expert checkbox is ticked.
		final boolean isEditable = valueObj != null && (!entry.isStale ()) && !entry.isReadableOnly () && (expertCBx.isSelected () || entry.isSetableByUser ());

		// Each branch shows only the field for its type next to the slider. When the entry is not
		// editable the fields are left as they are, and only the panel is hidden below.
		switch (type) {
		case Integer:
			if (isEditable) {
				valueFloat.setVisible (false);
				valueEnum.setVisible (false);
				valueInt.setVisible (true);
				valueSlider.setVisible (true);
				adjustSlider (entry);
				valueInt.setValue ((Integer) entry.getRdbkValue ());
				valueSlider.setEnabled (true);
				valueInt.setEnabled (true);
			}
			break;
		case Float:
			if (isEditable) {
				valueInt.setVisible (false);
				valueEnum.setVisible (false);
				valueFloat.setVisible (true);
				valueSlider.setVisible (true);
				adjustSlider (entry);
				valueFloat.setValue ((Float) entry.getRdbkValue ());
				valueSlider.setEnabled (true);
				valueFloat.setEnabled (true);
			}
			break;
		// Enumerations use the combo alone; the slider is disabled and hidden because it only
		// handles numeric ranges.
		case Enumeration:
			if (isEditable) {
				valueInt.setVisible (false);
				valueFloat.setVisible (false);
				valueSlider.setEnabled (false);
				valueSlider.setVisible (false);
				valueEnum.setVisible (true);
				valueEnum.removeAllItems ();

				String[] values = entry.getValues ();
				if (values == null) {
					throw new AssertionError ("[" + entry.getName () + "] values == null!");
				}

				// The list of choices is rebuilt from the entry's allowed values on each readback
				// update.
				valueEnum.setModel (new DefaultComboBoxModel<String> (values));
				// Remove-then-add keeps exactly one Enter handler on the editor across repeated
				// updates.
				Component editor = valueEnum.getEditor ().getEditorComponent ();
				editor.removeKeyListener (enumKeyListener);
				editor.addKeyListener (enumKeyListener);

				// Selecting the readback value fires the combo's action, which recomputes the
				// apply button against the same readback.
				valueEnum.setSelectedItem (valueObj.toString ());
				valueEnum.setEnabled (true);
			}
			break;
		default: {
			throw new AssertionError ("[" + entry.getName () + "] usupported type = \"" + type + "\"");
		}
		}

		// The units suffix appears only when units are non-null and non-empty, giving a title such
		// as Edit "x" value [unit].
		if (isEditable) {
			Object units = entry.getUnits ();
			String title = "Edit " + "\"" + entry.getName () + "\" value"
					+ (units != null && (!units.toString ().isEmpty ()) ? (" [" + units + "]") : "");

			// The border is replaced only when the title text differs, so a readback event with an
			// unchanged title leaves the existing border in place.
			if (!(editPanel.getBorder () != null && title.equals (((TitledBorder) editPanel.getBorder ()).getTitle ()))) {
				editPanel.setBorder (BorderFactory.createTitledBorder (title));
			}

			editPanel.setVisible (true);
		}
		else {
			editPanel.setVisible (false);
		}

		// Read-only entries and entries with no default show an empty default cell, the same rule
		// as the setpoint cell.
		statusDefault.setText ((entry.getDefault () == null || entry.isReadableOnly ()) ? ("") : ("Default:" + entry.getDefault ().toString()
				+ " "));
		statusSetpoint.setText ((entry.getSetpoint () == null || entry.isReadableOnly ()) ? ("") : ("Setpoint:" + entry.getSetpoint ().toString ()
				+ " "));
	}

	/**
	 * Called by selectedEntryListener for the selected property. "stale" redraws everything, while
	 * the readback and setpoint names redraw only their part. Other property names are ignored,
	 * and any exception hides the editor.
	 */
	private void selectedEntryChanged (USCProperty entry, final String propertyChanged) {
		try {
			if (propertyChanged.equals ("stale")) {
				updateEntry (entry);
			}
			else if (propertyChanged.equals (EUscSubProperty.RDBK.toString ())) {
				updateSelectedRdbk (entry);
			}
			else if (propertyChanged.equals (EUscSubProperty.SETPOINT.toString ())) {
				updateSelectedSetpoint (entry);
			}
		}
		catch (Exception e) {
			disableDetails ();
		}
	}

	/**
	 * A stale entry hides the editor instead of showing values that may be out of date.
	 */
	private void updateEntry (USCProperty entry) {
		if (entry == null)
			throw new AssertionError ("entry == null!");
		if (!entry.isStale ()) {
			updateSelectedRdbk (entry);
			updateSelectedSetpoint (entry);
		}
		else {
			disableDetails ();
		}
	}

	/**
	 * Builds the menu bar from resource-bundle keys.
	 */
	private void createMenu () {
		JMenuBar menuBar = new JMenuBar ();

		frame.setJMenuBar (menuBar);
		ResourceBundle resources = Application.getInstance ().getResourceBundle ();

		// Only non-OSX platforms get a File menu with an Exit item.
		if (!Application.isOSX ()) {
			JMenu fileMenu = MnemonicHelper.createMenu (resources.getString ("menu.file"));
			menuBar.add (fileMenu);
			JMenuItem exitMI = MnemonicHelper.createMenuItem (fileMenu, resources.getString ("menu.exit"));
			exitMI.addActionListener (new DynamicAction (Application.getInstance (), "exit"));
		}

		JMenu viewMenu = MnemonicHelper.createMenu (resources.getString ("menu.view"));

		ButtonGroup updateSpeedGroup = new ButtonGroup ();

		menuBar.add (viewMenu);
		viewMenu.add (new LookAndFeelMenu ());

		viewMenu.addSeparator ();

		// Reload is disabled by loadModel while a search runs and enabled again when it ends.
		reloadMI = MnemonicHelper.createMenuItem (viewMenu, resources.getString ("menu.reload"));
		reloadMI.addActionListener (new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent e) {
				loadModel ();
			}
		});

		// Refresh starts readers for all entries at once. It stays disabled until a device load
		// ends with a non-empty table.
		refreshNowMI = MnemonicHelper.createMenuItem (viewMenu, resources.getString ("menu.refreshNow"));
		refreshNowMI.setAccelerator (KeyStroke.getKeyStroke ("F5"));
		refreshNowMI.setEnabled (false);
		refreshNowMI.addActionListener (new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent e) {
				updateEntries ();
			}
		});

		// The speed items share a ButtonGroup so only one is checked. Paused is part of the group,
		// so choosing a speed clears it.
		JMenu updateSpeedMenu = MnemonicHelper.createMenu (resources.getString ("menu.updateSpeed"));
		viewMenu.add (updateSpeedMenu);

		JCheckBoxMenuItem updateHighMI = new JCheckBoxMenuItem ();
		MnemonicHelper.configureTextAndMnemonic (updateHighMI, resources.getString ("menu.updateHigh"));
		updateHighMI.setToolTipText (UpdateSpeed.HIGH.getDescription ());
		updateSpeedGroup.add (updateHighMI);
		updateHighMI.addActionListener (new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent e) {
				restartUpdate (UpdateSpeed.HIGH);
			}
		});

		updateSpeedMenu.add (updateHighMI);

		JCheckBoxMenuItem updateNormalMI = new JCheckBoxMenuItem ();
		MnemonicHelper.configureTextAndMnemonic (updateNormalMI, resources.getString ("menu.updateNormal"));
		updateNormalMI.setToolTipText (UpdateSpeed.NORMAL.getDescription ());
		// Preselected to match the initial value of the updateSpeed field.
		updateNormalMI.setSelected (true);
		updateSpeedGroup.add (updateNormalMI);
		updateNormalMI.addActionListener (new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent e) {
				restartUpdate (UpdateSpeed.NORMAL);
			}
		});

		updateSpeedMenu.add (updateNormalMI);

		JCheckBoxMenuItem updateLowMI = new JCheckBoxMenuItem ();
		MnemonicHelper.configureTextAndMnemonic (updateLowMI, resources.getString ("menu.updateLow"));
		updateLowMI.setToolTipText (UpdateSpeed.LOW.getDescription ());
		updateSpeedGroup.add (updateLowMI);
		updateLowMI.addActionListener (new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent e) {
				restartUpdate (UpdateSpeed.LOW);
			}
		});

		updateSpeedMenu.add (updateLowMI);

		// Pausing stops the timer; choosing any other speed starts it again through restartUpdate.
		updatePausedMI = new JCheckBoxMenuItem ();
		MnemonicHelper.configureTextAndMnemonic (updatePausedMI, resources.getString ("menu.updatePaused"));
		updatePausedMI.setToolTipText (UpdateSpeed.PAUSED.getDescription ());
		updateSpeedGroup.add (updatePausedMI);
		updatePausedMI.addActionListener (new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent e) {
				stopUpdate ();
			}
		});

		updateSpeedMenu.add (updatePausedMI);

		JMenu helpMenu = MnemonicHelper.createMenu (resources.getString ("menu.help"));
		menuBar.add (helpMenu);
		JMenuItem aboutMenuItem = createMenuItem (helpMenu, "menu.about", new DynamicAction (this, "showAbout"));
		aboutMenuItem.setAccelerator (KeyStroke.getKeyStroke ("ctrl H"));
	}

	/**
	 * The chosen speed is always stored and shown. The timer's delay is changed and the timer
	 * restarted only when the table has entries; otherwise the stored speed decides whether the
	 * timer restarts after the next load.
	 */
	private void restartUpdate (UpdateSpeed speed) {
		updateSpeed = speed;
		if (!entryModel.isEmpty ()) {
			updateTimer.setDelay (speed.getDelay ());
			updateTimer.restart ();
		}
		setStatusUpdateSpeed (updateSpeed);
	}

	/**
	 * Only the timer stops; readers that are already running are not cancelled.
	 */
	private void stopUpdate () {
		updateSpeed = UpdateSpeed.PAUSED;
		updateTimer.stop ();
		setStatusUpdateSpeed (updateSpeed);
	}

	/**
	 * A null action gives a plain item; either way the label and mnemonic come from the resource
	 * key.
	 */
	private JMenuItem createMenuItem (JMenu menu, String key, Action action) {
		final JMenuItem mi;
		if (action != null) {
			mi = new JMenuItem (action);
		}
		else {
			mi = new JMenuItem ();
		}

		MnemonicHelper.configureTextAndMnemonic (mi, Application.getResourceAsString (key));
		menu.add (mi);

		return mi;
	}

	/**
	 * Creates the connection combos, the expert checkbox and the editor widgets. The editor
	 * widgets start disabled and hidden until a row is selected.
	 */
	private void createComponents () {
		createGroupCombo ();
		createDeviceCombo ();

		expertCBx = new JCheckBox ();
		MnemonicHelper.configureTextAndMnemonic (expertCBx, Application.getResourceAsString ("checkbox.expert"));
		// Toggling expert mode reloads the selected device's properties with the new mode. It does
		// nothing while no device is selected.
		expertCBx.addActionListener (new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent e) {
				if (deviceCombo.getSelectedIndex () < 0)
					return;
				loadDeviceProperties (uscModel.getDevice (deviceCombo.getSelectedItem ()), expertCBx.isSelected ());
			}
		});

		expertCBx.setSelected (false);

		descTF = new JTextField (15);
		descTF.setEnabled (false);
		DocumentListener documentListener = new DocumentHandler ();

		KeyListener keyListener = new KeyHandler ();

		// Enum editor. Any difference from the readback value enables apply, so the user decides
		// whether to send it.
		valueEnum = new JLookupComboBox ();
		valueEnum.setEnabled (false);
		valueEnum.setVisible (false);
		valueEnum.addActionListener (new ActionListener () {

			@Override
			public void actionPerformed (ActionEvent e) {
				if (valueEnum.getSelectedIndex () < 0)
					return;
				if (selectedEntry == null)
					return;
				Object value = selectedEntry.getRdbkValue ();
				// regard ANY selection change
				// as a change of the RDBK value
				// just let user decide either to setpoint or not.
				applyButton
						.setEnabled (value != null && (!value.toString ().equals (valueEnum.getSelectedItem ())) && !selectedEntry.isStale ());
			}
		});

		// The integer field accepts the full int range; out-of-slider-range values are caught
		// later in DocumentHandler.
		valueInt = new JTextFieldInt (Integer.MIN_VALUE, Integer.MAX_VALUE);
		valueInt.setEnabled (false);
		valueInt.setVisible (false);
		valueInt.setText (null);
		valueInt.addKeyListener (keyListener);
		valueInt.getDocument ().addDocumentListener (documentListener);

		valueFloat = new JTextFieldFloat (Float.NEGATIVE_INFINITY, Float.MAX_VALUE);
		valueFloat.setEnabled (false);
		valueFloat.setVisible (false);
		valueFloat.setText (null);
		valueFloat.addKeyListener (keyListener);
		valueFloat.getDocument ().addDocumentListener (documentListener);

		// The slider mirrors the int or float field; its range, labels and ticks are set per entry
		// in adjustSlider.
		valueSlider = new JSlider ();
		valueSlider.setVisible (false);
		valueSlider.setPaintTrack (true);
		valueSlider.setPaintTicks (true);
		valueSlider.setPaintLabels (true);
		ChangeListener changeListener = new SliderListener ();
		valueSlider.addChangeListener (changeListener);

		applyButton = new JButton ();
		applyButton.setEnabled (false);
		MnemonicHelper.configureTextAndMnemonic (applyButton, Application.getResourceAsString ("button.apply"));
		applyButton.addActionListener (new ActionListener () {
			public void actionPerformed (ActionEvent event) {
				// Apply disables itself before writing, so a second click cannot send the same
				// value twice. The next edit that differs from the readback enables it again. Any
				// exception is shown in red on the status line.
				applyButton.setEnabled (false);
				try {
					applyChanges (selectedEntry);
				}
				catch (Exception e) {
					logger.error ("uncatched exception",e);
					statusLine.setStatus(e.getMessage(), StatusIcon.RED);
				}
			}
		});
	}

	/**
	 * Selecting a group rebuilds the device list for that group; a negative index means nothing is
	 * selected and is ignored.
	 */
	private void createGroupCombo () {
		groupCombo = new JLookupComboBox ();
		groupCombo.setEnabled (false);
		groupCombo.addActionListener (new ActionListener () {

			@Override
			public void actionPerformed (ActionEvent e) {
				if (groupCombo.getSelectedIndex () < 0)
					return;

				fillDeviceCombo ((String) groupCombo.getSelectedItem ());
			}});
	}

	/**
	 * Selecting a device shows its description, loads its properties and replaces both reader
	 * maps.
	 */
	private void createDeviceCombo () {
		deviceCombo = new JLookupComboBox ();
		deviceCombo.setEnabled (false);
		deviceCombo.addActionListener (new ActionListener () {

			@Override
			public void actionPerformed (ActionEvent e) {
				if (deviceCombo.getSelectedIndex () < 0)
					return;
				/**
				 * Release housekeeping threads
				 * and start a new one with new device selection
				 * */
				USCDevice device = uscModel.getDevice ((String) deviceCombo.getSelectedItem ());
				setDescription (device.getDescription ());

				// The loader is started before the reader maps are reset. Both steps run on the
				// event thread, and the timer restarts only when the loader's done event arrives,
				// so the new maps exist before any reader is created.
				loadDeviceProperties (device, expertCBx.isSelected ());
				resetReaders ();
			}

			// Cancels unfinished readers from the previous device and starts with empty maps.
			private void resetReaders () {
				clearRdbkReaders ();
				rdbkReaders = new HashMap<String, RdbkReader> ();
				clearSetpointReaders ();
				setpointReaders = new HashMap<String, SetpointReader> ();
			}
		});
	}

	/**
	 * Cancels only readers that are not done, then empties the map; a null map is left alone. The
	 * setpoint version below follows the same rule.
	 */
	private void clearRdbkReaders () {
		if (rdbkReaders != null) {
			RdbkReader reader = null;
			for (Map.Entry<String, RdbkReader> entry : rdbkReaders.entrySet ()) {
				reader = entry.getValue ();
				if ((reader != null) && (!reader.isDone ())) {
					reader.cancel (true);
				}
				reader = null;
			}
			rdbkReaders.clear ();
		}
	}

	private void clearSetpointReaders () {
		if (setpointReaders != null) {
			SetpointReader reader = null;
			for (Map.Entry<String, SetpointReader> entry : setpointReaders.entrySet ()) {
				reader = entry.getValue ();
				if ((reader != null) && (!reader.isDone ())) {
					reader.cancel (true);
				}
				reader = null;
			}
			setpointReaders.clear ();
		}
	}

	/**
	 * A new empty model is installed first, then filled. The TreeSet sorts the group names and
	 * drops duplicates. The combo is enabled only when at least one group exists.
	 */
	private void fillGroupCombo () {
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String> ();
		groupCombo.setModel (model);
		Set<String> groupNames = new TreeSet<String> (uscModel.getGroupNames ());

		for (String groupName : groupNames) {
			model.addElement (groupName);
		}

		groupCombo.setEnabled (groupCombo.getItemCount () > 0);
	}

	/**
	 * Device names are sorted and de-duplicated the same way as the group names.
	 */
	private void fillDeviceCombo (String groupName) {
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String> ();
		deviceCombo.setModel (model);

		Set<String> deviceNames = new TreeSet<String> (uscModel.getDeviceNames (groupName));

		for (String deviceName : deviceNames) {
			// Appending with insertElementAt leaves no item selected, so the first device is
			// selected explicitly below. That selection fires the device combo's action and loads
			// the first device of the group.
			model.insertElementAt (deviceName, model.getSize ());
		}

		boolean b = deviceCombo.getItemCount () > 0;
		deviceCombo.setEnabled (b);
		if (b)
			deviceCombo.setSelectedIndex (0);
	}

	private void setDescription (String description) {
		descTF.setText (description);
	}

	/**
	 * Paused shows its text in red; the other speeds use the label's default colour.
	 */
	private void setStatusUpdateSpeed (UpdateSpeed updateSpeed) {
		statusUpdateRate.setText (updateSpeed.getStatusText ());
		statusUpdateRate.setToolTipText (updateSpeed.getDescription ());
		statusUpdateRate.setForeground ((updateSpeed == UpdateSpeed.PAUSED) ? (COLOR_RED) : (null));
	}

	/**
	 * The timer callback runs on the event thread, so it can update labels directly and start
	 * readers.
	 */
	private void createUpdateTimer () {
		updateTimer = new Timer (updateSpeed.getDelay (),
				new ActionListener () {
			@Override
			public void actionPerformed (ActionEvent evt) {
				statusUpdateRate.setEnabled (!statusUpdateRate.isEnabled ());
				statusLastUpdated.setText (" " + formatDate (new Date (System.currentTimeMillis ())) + " ");
				updateEntries ();
			}
		});

		// With no initial delay, every restart updates at once instead of waiting one full period.
		updateTimer.setInitialDelay (0);
	}

	/**
	 * Starts one readback reader and one setpoint reader for each row. Each call replaces any
	 * unfinished reader for the same property.
	 */
	private void updateEntries () {
		List<USCProperty> entries = entryModel.getEntries ();
		for (USCProperty entry : entries) {
			updateRdbk (entry);
			updateSetpoint (entry);
		}
	}

	/**
	 * Builds seven status panels in this order: icon, message, progress, setpoint, default, last
	 * update and update rate. Every panel except the message panel has a fixed width.
	 */
	private void createStatusBar () {

		StatusBarPanel statIcon = new StatusBarPanel ();
		statIcon.setBorder (BorderFactory.createLoweredBevelBorder ());
		statIcon.setWidthFixed(true);
		statIcon.setLayout (new BorderLayout ());
		statIcon.add (statusIcon = new JLabel ());
		/*
		 * Status message panel
		 */
		StatusBarPanel statPanelText = new StatusBarPanel ();
		statPanelText.setLayout (new BorderLayout ());
		statPanelText.add (statusText = new JLabel ());

		StatusBarPanel statDeflt = new StatusBarPanel ();
		statDeflt.setWidthFixed(true);
		statDeflt.setLayout (new BorderLayout ());
		statusDefault = new JLabel ();
		statusDefault.setToolTipText ("Default value");
		statDeflt.add (statusDefault);


		StatusBarPanel statSetpoint = new StatusBarPanel ();
		statSetpoint.setWidthFixed(true);
		statSetpoint.setLayout (new BorderLayout ());
		statusSetpoint = new JLabel ();
		statusSetpoint.setToolTipText ("Setpoint value");
		statSetpoint.add (statusSetpoint);

		StatusBarPanel statLastUpdate = new StatusBarPanel ();
		statLastUpdate.setWidthFixed(true);
		statLastUpdate.setLayout (new BorderLayout ());
		statusLastUpdated = new JLabel (" unknown ");
		statusLastUpdated.setBorder (BorderFactory.createLoweredBevelBorder ());
		statusLastUpdated.setToolTipText ("Last updated timestamp");
		statLastUpdate.add (statusLastUpdated);

		StatusBarPanel statUpdateRate = new StatusBarPanel ();
		statUpdateRate.setBorder (BorderFactory.createLoweredBevelBorder ());
		statUpdateRate.setWidthFixed(true);
		statUpdateRate.setLayout (new BorderLayout ());
		statusUpdateRate = new JLabel ();
		statusUpdateRate.setEnabled (false);
		statUpdateRate.add (statusUpdateRate);

		StatusBarPanel statProgress = new StatusBarPanel ();
		statProgress.setLayout (new BorderLayout ());
		statProgress.setWidthFixed (true);
		statProgress.setPreferredSize (new Dimension (64, 16));
		statusProgress = new JProgressBar ();
		statusProgress.setVisible (false);
		statProgress.add (statusProgress);
		// The array order sets the left-to-right order of the panels in the status bar.
		statusBar = new StatusBar (new StatusBarPanel [] { statIcon, statPanelText, statProgress, statSetpoint, statDeflt, statLastUpdate, statUpdateRate });
		statusBar.setBorder (BorderFactory.createEtchedBorder (EtchedBorder.RAISED));
		setStatusUpdateSpeed (updateSpeed);
	}

	/**
	 * The status line holds the message and icon; this listener copies each change into the two
	 * status-bar labels, so statusText and statusIcon must already exist.
	 */
	private void createStatusLine () {
		statusLine = new StatusLine ();
		statusLine.addPropertyChangeListener (new PropertyChangeListener () {

			@Override
			public void propertyChange (PropertyChangeEvent evt) {
				if ("message".equals (evt.getPropertyName ())) {
					statusText.setText ((String) evt.getNewValue ());
				}
				else if ("icon".equals (evt.getPropertyName ())) {
					statusIcon.setIcon (((StatusIcon) evt.getNewValue ()).getIcon ());
				}
			}
		});

		statusLine.setStatus ("Ready", StatusIcon.GREEN);
	}

	/**
	 * The top row holds the connection and mode panels, followed by the table, legend, editor and
	 * status bar.
	 */
	private void createUI () {
		GroupLayout layout = new GroupLayout (frame.getContentPane ());
		frame.setLayout (layout);
		layout.setAutoCreateContainerGaps (true);
		layout.setAutoCreateGaps (true);

		JScrollPane entrySP = new JScrollPane (entryTable);
		// A scrollbar that is always shown keeps the table width stable as rows are added.
		entrySP.setVerticalScrollBarPolicy (ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		legendPanel = new LegendPanel (false);

		JPanel connectionPanel = createDevicesPanel ();
		JPanel modelPanel = getModePanel ();
		editPanel = createEditPanel ();

		GroupLayout.ParallelGroup hg = layout.createParallelGroup (LEADING);
		hg.addGroup (layout.createSequentialGroup ().addComponent (connectionPanel, PREFERRED_SIZE, DEFAULT_SIZE, Short.MAX_VALUE).addComponent (modelPanel));
		hg.addGroup (layout.createParallelGroup (TRAILING).addComponent (entrySP).addComponent (legendPanel));
		hg.addComponent (editPanel);
		hg.addComponent (statusBar);
		layout.setHorizontalGroup (hg);

		GroupLayout.SequentialGroup vg = layout.createSequentialGroup ();
		layout.setVerticalGroup (vg);
		vg.addGroup (layout.createParallelGroup (LEADING).addComponent (connectionPanel, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE).addComponent (modelPanel));
		// Gives the connection and mode panels the same height.
		layout.linkSize (SwingConstants.VERTICAL, connectionPanel, modelPanel);
		vg.addComponent (entrySP, 0, DEFAULT_SIZE, Short.MAX_VALUE);
		vg.addComponent (legendPanel);
		vg.addComponent (editPanel);
		vg.addComponent (statusBar, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE);

	}

	/**
	 * Lays out three label-above-field columns for group, device and description, with an
	 * unrelated gap between the columns.
	 */
	private JPanel createDevicesPanel () {
		JPanel panel = new JPanel (new BorderLayout ());
		panel.setBorder (BorderFactory.createTitledBorder ("Connection"));
		panel.setOpaque (false);

		GroupLayout layout = new GroupLayout (panel);
		panel.setLayout (layout);
		layout.setAutoCreateGaps (true);
		layout.setAutoCreateContainerGaps (false);

		JLabel groupLabel = new JLabel (Application.getResourceAsString ("label.group"));
		JLabel deviceLabel = new JLabel (Application.getResourceAsString ("label.device"));
		JLabel descLabel = new JLabel (Application.getResourceAsString ("label.description"));

		GroupLayout.SequentialGroup hg = layout.createSequentialGroup ();
		layout.setHorizontalGroup (hg);
		hg.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (groupLabel).addComponent (groupCombo, 0, 0, DEFAULT_SIZE));
		hg.addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED);
		hg.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (deviceLabel).addComponent (deviceCombo, 0, 0, DEFAULT_SIZE));
		hg.addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED);
		hg.addGroup (layout.createParallelGroup (GroupLayout.Alignment.LEADING).addComponent (descLabel).addComponent (descTF, 0, DEFAULT_SIZE, DEFAULT_SIZE));

		GroupLayout.ParallelGroup vg = layout.createParallelGroup (GroupLayout.Alignment.BASELINE);
		layout.setVerticalGroup (vg);
		vg.addGroup (layout.createSequentialGroup ().addComponent (groupLabel).addComponent (groupCombo));
		vg.addGroup (layout.createSequentialGroup ().addComponent (deviceLabel).addComponent (deviceCombo));
		vg.addGroup (layout.createSequentialGroup ().addComponent (descLabel).addComponent (descTF));

		return panel;
	}

	/**
	 * Holds only the expert checkbox.
	 */
	private JPanel getModePanel () {
		JPanel panel = new JPanel (new BorderLayout ());
		panel.setBorder (BorderFactory.createTitledBorder ("Mode"));
		panel.setOpaque (false);
		GroupLayout layout = new GroupLayout (panel);
		panel.setLayout (layout);
		layout.setAutoCreateContainerGaps (true);
		layout.setAutoCreateGaps (true);
		layout.setHorizontalGroup (layout.createSequentialGroup ().addComponent (expertCBx));
		layout.setVerticalGroup (layout.createParallelGroup (GroupLayout.Alignment.BASELINE).addComponent (expertCBx));

		return panel;
	}

	/**
	 * The int, float and enum editors share one column; updateSelectedRdbk keeps only one of them
	 * visible.
	 */
	private JPanel createEditPanel () {
		JPanel panel = new JPanel (new BorderLayout ());
		panel.setOpaque (false);

		GroupLayout layout = new GroupLayout (panel);
		panel.setLayout (layout);
		layout.setAutoCreateContainerGaps (true);
		layout.setAutoCreateGaps (true);

		GroupLayout.SequentialGroup hg = layout.createSequentialGroup ();
		layout.setHorizontalGroup (hg);
		// The slider takes the spare width, and the enum combo may also stretch.
		hg.addComponent (valueSlider, 0, PREFERRED_SIZE, Short.MAX_VALUE).addGroup (
				layout.createParallelGroup (GroupLayout.Alignment.LEADING)
				.addComponent (valueInt, 64, DEFAULT_SIZE, PREFERRED_SIZE)
				.addComponent (valueFloat, 64, DEFAULT_SIZE, PREFERRED_SIZE)
				.addComponent (valueEnum, 0, PREFERRED_SIZE, Short.MAX_VALUE)).addComponent (applyButton);

		GroupLayout.ParallelGroup vg = layout.createParallelGroup (GroupLayout.Alignment.CENTER);
		layout.setVerticalGroup (vg);
		vg.addComponent (valueSlider, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
		.addComponent (valueInt, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
		.addComponent (valueFloat, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
		.addComponent (valueEnum, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
		.addComponent (applyButton, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE);

		return panel;
	}

	/**
	 * The renderer colours rows by state on every paint. It sets colours each time because JTable
	 * reuses its renderer components.
	 */
	private void createEntryTable () {
		entryTable = new JTable (entryModel = new EntryTableModel ()) {

			/** A serial ID for the class **/
			private static final long serialVersionUID = 310376L;
			@Override
			public Component prepareRenderer (TableCellRenderer renderer, int row, int column) {

				Component comp = super.prepareRenderer (renderer, row, column);

				if (entryModel == null)
					return comp;
				// Rows are mapped to the model before lookup, so the right entry is found even if
				// sorting is added.
				USCProperty entry = entryModel.getEntry (convertRowIndexToModel (row));

				boolean isSelected = isCellSelected (row, column);

				// Stale rows and rows without a readback are drawn disabled, with red text on
				// light yellow.
				if ((entry.isStale ()) || (entry.getRdbkValue () == null)) {
					disableCell (comp, isSelected);
				}
				else {
					try {
						// Uses the same settable rule as the editor, so expert mode also changes
						// how rows look.
						boolean setable = !entry.isReadableOnly () && (expertCBx.isSelected () || entry.isSetableByUser ());

						comp.setEnabled (setable);
						if (!isSelected) {
							comp.setForeground ((entry.isGeneric ()) ? (COLOR_BLUE) : (getForeground ()));
							// Selected rows keep the table's selection colours. Otherwise generic
							// entries get blue text and rows that cannot be set get a light blue
							// background.
							comp.setBackground ((setable) ? (getBackground ()) : (COLOR_LIGHT_BLUE));
						}
					}
					catch (Exception e) {
						disableCell (comp, isSelected);
						logger.error ("uncatched exception ", e);
					}
				}

				return comp;
			}

			// Selected cells keep their selection colours and are only disabled.
			private void disableCell (Component comp, boolean isSelected) {
				comp.setEnabled (false);
				if (!isSelected) {
					comp.setBackground (COLOR_LIGHT_YELLOW);
					comp.setForeground (COLOR_RED);
				}
			}
		};

		entryTable.getSelectionModel ().addListSelectionListener (new ListSelectionListener () {
			public void valueChanged (ListSelectionEvent e) {
				// Waits until the selection is final, so a drag fires one update instead of many.
				if (e.getValueIsAdjusting ())
					return;

				selectionChanged ();
			}
		});

		entryTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
		entryTable.setFillsViewportHeight (true);
		// No sorter is installed, so view and model row indices stay equal.
		entryTable.setAutoCreateRowSorter (false);
	}

	/**
	 * Timer periods in milliseconds with a tooltip and a short label. The labels x4, x2 and x1 are
	 * rates relative to LOW. PAUSED's -1 is never given to the timer here, because stopUpdate
	 * handles pausing.
	 */
	public enum UpdateSpeed {
		HIGH (1000, "Updates the properties once per second", " x4 "),
		NORMAL (2000, "Updates the properties every two seconds", " x2 "),
		LOW (4000, "Updates the properties every four seconds", " x1 "),
		PAUSED (-1, "Properties does not automatically update", " Paused ");

		private final int _delay;
		private final String _description;
		private final String _statusText;

		private UpdateSpeed (int msec, String description, String statusText) {
			_delay = msec;
			_description = description;
			_statusText = statusText;
		}

		public int getDelay () {
			return _delay;
		}

		public String getDescription () {
			return _description;
		}

		public String getStatusText () {
			return _statusText;
		}

	}

	/**
	 * Stops periodic updates and hides the details. A non-empty model is closed and replaced by an
	 * empty table model, and the selection is cleared.
	 */
	private void clearModel () {

		if (updateTimer.isRunning ())
			updateTimer.stop ();

		//hides the details
		disableDetails ();

		if ((entryModel != null) &&  (!entryModel.isEmpty ())) {

			entryModel.close();

			entryTable.setModel (new DefaultTableModel ());
			entryTable.getSelectionModel ().clearSelection ();
		}

	}
	/**
	 * Asks for an orderly shutdown and waits 100 ms. If that fails it forces a shutdown and waits
	 * another 100 ms, and only logs a warning if the executor is still running.
	 */
	private void terminateScheduler () {
		logger.debug ("Terminating scheduled executor...");

		if (scheduledExecutor == null)
			return;

		scheduledExecutor.shutdown ();

		try {
			if (!scheduledExecutor.awaitTermination (100l, TimeUnit.MILLISECONDS)) {
				scheduledExecutor.shutdownNow ();

				if (!scheduledExecutor.awaitTermination (100l, TimeUnit.MILLISECONDS))
					logger.warn ("Scheduled executor did not terminate");
			}
		}
		catch (InterruptedException ie) {
			// The thread's interrupt flag is set again so callers further up can still see the
			// interruption.
			scheduledExecutor.shutdownNow ();
			Thread.currentThread ().interrupt ();
		}
	}

	/**
	 * Cancels an unfinished setpoint read for the same property name, then registers and starts a
	 * new one. At most one reader per name stays tracked.
	 */
	private void updateSetpoint (USCProperty entry) {

		String propertyName = entry.getName ();

		SetpointReader updater = setpointReaders.get (propertyName);
		if ((updater != null) && (!updater.isDone ())) {
			updater.cancel (true);
			updater = null;
		}
		setpointReaders.put (propertyName,  updater = new SetpointReader (entry));
		updater.setExceptionListener (getExceptionHandler ());
		updater.execute ();
	}

	/**
	 * Same replace-and-start rule as updateSetpoint, applied to readback readers.
	 */
	private void updateRdbk (USCProperty entry) {

		String propertyName = entry.getName ();
		RdbkReader updater = rdbkReaders.get (propertyName);
		if ((updater != null) && (!updater.isDone ())) {
			updater.cancel (true);
			updater = null;
		}

		rdbkReaders.put (propertyName,  updater = new RdbkReader (entry));
		updater.setExceptionListener (getExceptionHandler ());
		updater.execute ();
	}

	/**
	 * Only one write is tracked at a time. Applying a new value cancels a write that has not
	 * finished.
	 */
	private void writeValue (USCProperty entry, TDataType data) {
		if ((setpointWriter != null) && (!setpointWriter.isDone ())) {
			setpointWriter.cancel (true);
			setpointWriter = null;
		}

		setpointWriter = new SetpointWriter (entry, data);
		setpointWriter.setExceptionListener (getExceptionHandler ());
		setpointWriter.execute ();
	}

	/**
	 * Clears the old table, cancels an unfinished loader and installs a fresh empty model for the
	 * new loader to fill. The table then shows the new rows as they arrive.
	 */
	private void loadDeviceProperties (USCDevice device, boolean expertMode) {
		clearModel ();

		if (propertiesLoader != null && !propertiesLoader.isDone ()) {
			propertiesLoader.cancel (true);
			propertiesLoader = null;
		}

		entryTable.setModel (entryModel = new EntryTableModel ());
		propertiesLoader = new PropertiesLoader (entryModel, device, expertMode);

		// The listener puts the progress bar into its busy state as soon as it is created, before
		// the loader reports any progress.
		propertiesLoader.addPropertyChangeListener (new ModelLoaderStateListener (statusProgress));
		propertiesLoader.setExceptionListener (getExceptionHandler ());
		propertiesLoader.execute ();
	}

	/**
	 * Reacts to progress and state events from the properties loader.
	 */
	class ModelLoaderStateListener implements PropertyChangeListener {

		private JProgressBar progressBar;

		@SuppressWarnings ("unused")
		private ModelLoaderStateListener () {}

		/**
		 * The progress bar shows an indeterminate busy state until the first progress event.
		 */
		ModelLoaderStateListener (JProgressBar progressbar) {
			progressBar = progressbar;
			progressBar.setIndeterminate (true);
			progressBar.setValue (0);
		}

		@Override
		public void propertyChange (PropertyChangeEvent evt) {
			// Progress events always move the bar. State events are handled only while the current
			// loader's device is still the selected one.
			String strPropertyName = evt.getPropertyName ();

			if ("progress".equals (strPropertyName)) {
				progressBar.setIndeterminate (false);
				progressBar.setValue ((Integer) evt.getNewValue ());
			}
			else if ("state".equals (strPropertyName) && (propertiesLoader.getDeviceName ().equals (deviceCombo.getSelectedItem ()))) {
				// While loading, the table, refresh item and rate blinker are disabled and the
				// last-update time is reset.
				if (SwingWorker.StateValue.STARTED == evt.getNewValue ()) {
					statusLine.setStatus ("Getting" + " \"" + propertiesLoader.getDeviceName () + "\" " + "device properties...", StatusIcon.YELLOW);
					progressBar.setVisible (true);
					statusLastUpdated.setText (" unknown ");
					entryTable.setEnabled (false);
					refreshNowMI.setEnabled (false);
					statusUpdateRate.setEnabled (false);
				}
				else if (SwingWorker.StateValue.DONE == evt.getNewValue ()) {

					// A cancelled load leaves the bar in its busy state; a finished load hides it
					// and shows either Done or the loader's error.
					if (propertiesLoader.isCancelled ()) {
						statusLine.setStatus ("Cancelled", StatusIcon.GRAY);
						progressBar.setIndeterminate (true);
					}
					else {
						if (propertiesLoader.getException () == null) {
							statusLine.setStatus ("Done", StatusIcon.GREEN);
							progressBar.setVisible (false);
						}
						else {
							statusLine.setStatus (propertiesLoader.getException ().getMessage (), StatusIcon.RED);
							progressBar.setVisible (false);
						}

					}
					// Even a load that failed or was cancelled enables updates if it produced some
					// rows. The timer restarts unless paused, and selecting row 0 fills the editor
					// through selectionChanged.
					if (!entryModel.isEmpty ()) {
						refreshNowMI.setEnabled (true);
						if (updateSpeed != UpdateSpeed.PAUSED)
							updateTimer.restart ();
						entryTable.getSelectionModel ().setSelectionInterval (0, 0);
						entryTable.setEnabled (true);
					}
				}
			}
		}
	}

	/**
	 * Copies the slider value into whichever numeric field is visible.
	 */
	class SliderListener implements ChangeListener {

		@Override
		public void stateChanged (ChangeEvent e) {
			// Returns when adjustSlider or a document edit is already changing values.
			if (changingValue)
				return;
			changingValue = true;
			JSlider source = (JSlider) e.getSource ();
			// While the thumb is being dragged the flag stays set, so the text field follows the
			// slider without feeding back. On release the flag is cleared first, so
			// DocumentHandler checks the final value and updates apply.
			if (!valueSlider.getValueIsAdjusting ()) {
				changingValue = false;
			}

			// For a float field the slider gives a whole number, so dragging always produces
			// integral float values.
			if (valueInt.isVisible ())
				valueInt.setValue (source.getValue ());
			else if (valueFloat.isVisible ())
				valueFloat.setValue (source.getValue ());
			else
				throw new AssertionError ("nor int neither float field value is accesible");

			changingValue = false;
		}
	}

	/**
	 * Checks each edit of the int or float field. It then moves the slider and enables apply only
	 * when the value differs from the readback.
	 */
	private class DocumentHandler implements DocumentListener {

		@Override
		public void insertUpdate (DocumentEvent evt) {
			edited (evt);
		}

		@Override
		public void removeUpdate (DocumentEvent evt) {
			edited (evt);
		}

		@Override
		public void changedUpdate (DocumentEvent evt) {
		}

		/**
		 * Skipped when the change came from the slider. Otherwise the flag blocks the slider's
		 * echo while the slider is moved below.
		 */
		private void edited (DocumentEvent evt) {
			if (changingValue)
				return;

			changingValue = true;

			Document source = evt.getDocument ();
			Component component = null;

			Object rdbkValue = null;
			rdbkValue = selectedEntry.getRdbkValue ();
			try {
				if (rdbkValue == null) {
					throw new AssertionError ("rdbkValue == null");
				}

				// RDBK may be concurrently change while user change the value.
				// It's user responsibility to track present RDBK value.
				// So just catch the user changes with a knowledge that the RDBK is constant.
				String text = source.getText (0, source.getLength ());
				// ival is the slider position. For floats it is the value truncated toward zero,
				// so 3.7 moves the slider to 3.
				Integer ival = null;
				boolean changed = false;
				// The field is found by comparing document identity. changed uses equals, so an
				// Integer text is unequal to a readback of any other type.
				if (source == valueInt.getDocument ()) {
					component = valueInt;
					ival = Integer.parseInt (text);
					changed = !ival.equals (rdbkValue);
				}
				else if (source == valueFloat.getDocument ()) {
					component = valueFloat;
					Float fvalue = Float.valueOf (text);
					changed = !fvalue.equals (rdbkValue);
					ival = Integer.valueOf (fvalue.intValue ());
				}
				else {
					throw new AssertionError ("Unsupported source: " + source);
				}

				// The range check uses the slider's limits. For example, with a range of 0 to 100,
				// typing 150 turns the field red and disables apply, and an empty or non-numeric
				// text fails to parse and takes the same path.
				if (ival < valueSlider.getMinimum () || ival > valueSlider.getMaximum ()) {
					throw new NumberFormatException ("value " + ival + " is out of range [" + valueSlider.getMinimum () + ", "
							+ valueSlider.getMaximum () + "]");
				}
				((JComponent) component).setForeground (UIManager.getColor ("Label.foreground"));
				valueSlider.setValue (ival);
				// Apply is enabled only when the parsed value differs from the readback.
				applyButton.setEnabled (changed);

			}
			catch (NumberFormatException ignored) {
				// A parse or range error shows the field in red and blocks apply without logging.
				// Other exceptions below also log a warning.
				applyButton.setEnabled (false);
				((JComponent) component).setForeground (COLOR_RED);
			}
			catch (Exception e) {
				logger.warn (e.getMessage ());
				applyButton.setEnabled (false);
				((JComponent) component).setForeground (COLOR_RED);
			}

			changingValue = false;
		}

	}

	/**
	 * Pressing Enter in a numeric field clicks apply, but only while apply is enabled.
	 */
	private class KeyHandler implements KeyListener {
		@Override
		public void keyTyped (KeyEvent e) {
			/* This method has no ufefull code, so far */
		}

		@Override
		public void keyPressed (KeyEvent e) {
			if (e.getKeyCode () == KeyEvent.VK_ENTER && applyButton.isEnabled ()) {
				applyButton.doClick ();
			}
		}

		@Override
		public void keyReleased (KeyEvent e) {
			/* This method has no ufefull code, so far */
		}
	}

	/**
	 * Sends the editor's current value as a one-element payload whose element type matches the
	 * property type.
	 */
	private void applyChanges (USCProperty entry) throws ParseException {
		if (entry == null)
			throw new AssertionError ("entry == null");

		final EUscDataType type = entry.getType ();

		switch (type) {
		case Integer: {
			writeValue (entry, new TDataType (new int[] { valueInt.getValue () }));
			break;
		}
		case Float: {
			// The float field's value is narrowed to float before it is wrapped.
			writeValue (entry, new TDataType (new float[] { Double.valueOf (valueFloat.getValue ()).floatValue () }));
			break;
		}
		case Enumeration: {
			// The selected enum text is wrapped as a single NAME64, and that array is handed over
			// as a compound-object array.
			writeValue (entry, new TDataType ((TCompoundDataObject[]) (Object) new NAME64[] { new NAME64 (valueEnum.getSelectedItem ()) }));
			break;
		}

		default:
			throw new AssertionError ("unsupported data type: " + type);
		}

	}

	/**
	 * Fits the slider to the entry's bounds. A missing bound becomes the int extreme and is
	 * labelled "...". Float bounds are truncated toward zero, so -2.5 gives a minimum of -2.
	 */
	private void adjustSlider (USCProperty entry) {
		int min, max;

		switch (entry.getType ()) {
		case Integer: {
			min = (entry.getMin () == null) ? (Integer.MIN_VALUE) : ((Integer) entry.getMin ()).intValue ();
			max = (entry.getMax () == null) ? (Integer.MAX_VALUE) : ((Integer) entry.getMax ()).intValue ();
			break;
		}
		case Float: {
			min = (entry.getMin () == null) ? (Integer.MIN_VALUE) : ((Float) entry.getMin ()).intValue ();
			max = (entry.getMax () == null) ? (Integer.MAX_VALUE) : ((Float) entry.getMax ()).intValue ();
			break;
		}
		default: {
			throw new AssertionError ("[" + entry.getName () + "] invalid type = \"" + entry.getType () + "\"");
		}
		}

		// Equal bounds are allowed; only an inverted range is rejected.
		if (max < min)
			throw new AssertionError ("[" + entry.getName () + "] max (" + max + ") is less than min (" + min + ")");

		// Only the two end points get labels.
		Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel> ();
		labelTable.put (Integer.valueOf (min), new JLabel ((entry.getMin () == null) ? ("...") : (String.valueOf (min))));
		labelTable.put (Integer.valueOf (max), new JLabel ((entry.getMax () == null) ? ("...") : (String.valueOf (max))));

		valueSlider.setLabelTable (labelTable);

		// Ticks are set so there are about 20 minor and 10 major steps. For example, 0 to 100
		// gives n = 5, so major ticks every 10 and minor every 5. A span under 40 gives n below 2,
		// which leaves the spacing unchanged. With both bounds missing, max - min overflows to -1,
		// so n is 0.
		int n = (max - min) / 20;
		if (n > 1) {
			valueSlider.setMajorTickSpacing (2 * n);
			valueSlider.setMinorTickSpacing (n);
		}

		// Changing the limits can clamp the slider's value and fire a change event. The flag stops
		// that event from overwriting the text field.
		changingValue = true;
		valueSlider.setMinimum (min);
		valueSlider.setMaximum (max);
		changingValue = false;
	}

	/**
	 * Shows only the time when the date is today in the default calendar, otherwise day, month,
	 * two-digit year and time.
	 */
	private String formatDate (Date date) {
		Calendar tmp = Calendar.getInstance ();
		int nowDay = tmp.get (Calendar.DAY_OF_YEAR);
		int nowYear = tmp.get (Calendar.YEAR);
		tmp.setTime (date);

		// Both the day of year and the year must match, because the same day of year recurs every
		// year.
		boolean isSameDate = (nowDay == tmp.get (Calendar.DAY_OF_YEAR)) && (nowYear == tmp.get (Calendar.YEAR));

		return new SimpleDateFormat ((isSameDate) ? ("HH:mm:ss") : ("dd.MM.yy HH:mm:ss")).format (date);
	}

	/**
	 * Routes worker errors by type, and the first matching check wins. Property errors are only
	 * logged. Internal and configuration errors go to the status line in red. Anything else is
	 * shown as an internal error with its stack trace logged.
	 */
	private class ExceptionHandler implements ExceptionListener {

		@Override
		public void exceptionThrown (Exception e) {
			if (e instanceof PropertyException ) {
				logger.warn (e.getMessage ());
			}
			else if (e instanceof InternalException) {
				statusLine.setStatus (e.getMessage (), StatusIcon.RED);
				logger.error (e.getMessage (), e);
			}
			else if (e instanceof ConfigurationException) {
				statusLine.setStatus (e.getMessage (), StatusIcon.RED);
				logger.error (e.getMessage ());
			}
			else if (e instanceof DeviceException) {
				// Device errors are logged in every case but shown only when they concern the
				// currently selected device, so a failure from a device that is no longer selected
				// does not overwrite the status line.
				if (((DeviceException)e).getDevice ().equals (deviceCombo.getSelectedItem ())) {
					statusLine.setStatus (e.getMessage (), StatusIcon.RED);
				}
				logger.warn (e.getMessage ());
			}
			else {
				statusLine.setStatus ("Internal Error: \"" + e.getMessage () + "\"", StatusIcon.RED);
				logger.error (e.getMessage (), e);
			}
		}
	}
}
