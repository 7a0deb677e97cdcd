/*
 * Builds an application's main frame. Closing the window or choosing Beenden both go to Main.exit,
 * and the menu offers printing, the log viewer and About. Three combo boxes mirror the machine,
 * server choice and operation mode managers in both directions: manager observers refill a box,
 * while a user selection is passed to its manager only when it differs from the current value and
 * no refill is running. A vertical progress bar shows the start until it reaches 100. Main builds
 * the frame by reflection, shows it, and then calls afterFrameCreated, where subclasses add their
 * content.
 */
package de.pellerio.mst.libs.framework.mstapp;

import de.pellerio.mst.libs.framework.mstapp.io.MstPrintForm;
import de.pellerio.mst.libs.framework.mstapp.logging.gui.ViewerDialog;
import de.pellerio.mst.libs.framework.mstapp.mode.IMaschineObserver;
import de.pellerio.mst.libs.framework.mstapp.mode.IOpModeObserver;
import de.pellerio.mst.libs.framework.mstapp.mode.IServerAnwahlObserver;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;
import de.pellerio.mst.libs.framework.mstapp.mode.OpMode;
import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahl;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main frame of an application. Its content pane holds the selection bar (machine, server
 * choice, operation mode) with the status line at the bottom and, while the application starts,
 * its progress at the right; the application adds its own panel in the centre, the content pane's
 * third component, whose top left corner is the content pane's.
 */
public class MstFrameMain extends JFrame {
  private static final long serialVersionUID = 1L;

  private final MstApp mstApp;
  protected JMenuBar jJMenuBar;
  /**
   * These fields are package-private, so other classes in this package can reach the selection
   * boxes, status line and progress bar directly.
   */
  final JComboBox<Maschine> maschineBox = new JComboBox<Maschine>();
  final JComboBox<ServerAnwahl> serverAnwahlBox = new JComboBox<ServerAnwahl>();
  final JComboBox<OpMode> opModeBox = new JComboBox<OpMode>();
  final JLabel statusLine = new JLabel(" ");
  /**
   * The bar runs vertically from 0 to 100 and stays hidden until fireInitializationZuProzentFertig
   * reports a value below 100.
   */
  final JProgressBar initialisierung = new JProgressBar(JProgressBar.VERTICAL, 0, 100);
  /** True while the selection bar is refilled, so that the refill selects nothing. */
  private boolean filling;

  public MstFrameMain() {
    // Builds its own MstApp titled "MstApp" for no machine; Main uses the constructor that takes
    // an MstApp instead.
    this(new MstApp("MstApp", Maschine.NA));
  }

  public MstFrameMain(final MstApp mstApp) {
    super(mstApp.getTitle());
    this.mstApp = mstApp;
    // DO_NOTHING_ON_CLOSE leaves closing to the listener below, so a close always goes through
    // Main.exit(0), which tells every IOnExit before the JVM stops.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(final WindowEvent e) {
        Main.exit(0);
      }
    });
    final JPanel auswahl = new JPanel(new FlowLayout(FlowLayout.LEFT));
    auswahl.add(new JLabel("Maschine"));
    auswahl.add(maschineBox);
    auswahl.add(new JLabel("Server"));
    auswahl.add(serverAnwahlBox);
    auswahl.add(new JLabel("Betriebsart"));
    auswahl.add(opModeBox);
    final JPanel unten = new JPanel(new BorderLayout());
    unten.add(auswahl, BorderLayout.WEST);
    unten.add(statusLine, BorderLayout.CENTER);
    initialisierung.setVisible(false);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(unten, BorderLayout.SOUTH);
    getContentPane().add(initialisierung, BorderLayout.EAST);
    jJMenuBar = createMenuBar();
    setJMenuBar(jJMenuBar);
    getRootPane().addMouseListener(mstApp.getPopUpMenuMgr().getStandardPopUpMouseListener());
    // The observers are registered here, but the boxes stay empty until Main fires the server
    // choice, machine and operation mode after the frame is created.
    connectSelections();
  }

  private JMenuBar createMenuBar() {
    final JMenuBar bar = new JMenuBar();
    final JMenu datei = new JMenu("Datei");
    datei.add(MstPrintForm.getMenuPrintDefaultPrinter(this));
    datei.add(MstPrintForm.getMenuPrintDefaultLogbookPrinter(this, mstApp.getMaschineMgr()));
    final JMenuItem beenden = new JMenuItem("Beenden");
    beenden.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        Main.exit(0);
      }
    });
    datei.add(beenden);
    bar.add(datei);
    final JMenu hilfe = new JMenu("Hilfe");
    final JMenuItem protokoll = new JMenuItem("Protokoll anzeigen");
    protokoll.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        ViewerDialog.createGeneralLoggingDialog(MstFrameMain.this, mstApp, false).setVisible(true);
      }
    });
    hilfe.add(protokoll);
    // With showInBrowser false, About always opens the dialog, even when a help page is set.
    hilfe.add(mstApp.getHelpMgr().createHilfePfadMenuesAbout(false, true));
    bar.add(hilfe);
    return bar;
  }

  /** The selection bar follows the managers, and a selection goes to them. */
  private void connectSelections() {
    mstApp.getMaschineMgr().registerIMaschineObserver(new IMaschineObserver() {
      @Override
      public void onMaschineChange(final Maschine neueMaschine) {
        // The manager may notify from any thread, and Swing components must only be touched on the
        // event thread.
        onSwingThread(new Runnable() {
          @Override
          public void run() {
            fill(maschineBox, mstApp.getMaschineMgr().getErlaubteMaschinen().toArray(new Maschine[0]), neueMaschine);
          }
        });
      }
    });
    mstApp.getServerAnwahlMgr().registerAnwahlObserver(new IServerAnwahlObserver() {
      @Override
      public void onServerAnwahlChange(final ServerAnwahl anwahl) {
        fill(serverAnwahlBox, mstApp.getServerAnwahlMgr().getImplServerAnwahlen().toArray(new ServerAnwahl[0]), anwahl);
      }
    });
    mstApp.getOpModeMgr().registerOpModeObserver(new IOpModeObserver() {
      @Override
      public void onOpModeChange(final OpMode newOpMode) {
        onSwingThread(new Runnable() {
          @Override
          public void run() {
            fill(opModeBox, mstApp.getOpModeMgr().getImplOpModes().getOpModes().toArray(new OpMode[0]), newOpMode);
          }
        });
      }
    });
    maschineBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final Maschine m = (Maschine) maschineBox.getSelectedItem();
        // Worked example: when the manager fires M2, fill sets filling, and both the first addItem
        // (which auto-selects the first item) and setSelectedItem(M2) raise action events here,
        // which are ignored. Only a later user choice that differs from the manager's machine
        // calls setMaschine.
        if (!filling && m != null && m != mstApp.getMaschineMgr().getMaschine()) {
          mstApp.getMaschineMgr().setMaschine(m);
        }
      }
    });
    serverAnwahlBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final ServerAnwahl a = (ServerAnwahl) serverAnwahlBox.getSelectedItem();
        if (!filling && a != null && a != mstApp.getServerAnwahlMgr().getServerAnwahl()) {
          mstApp.getServerAnwahlMgr().setServerAnwahl(a);
        }
      }
    });
    opModeBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final OpMode o = (OpMode) opModeBox.getSelectedItem();
        if (!filling && o != null && o != mstApp.getOpModeMgr().getOpMode()) {
          mstApp.getOpModeMgr().setOpMode(o);
        }
      }
    });
  }

  private static void onSwingThread(final Runnable r) {
    if (SwingUtilities.isEventDispatchThread()) {
      // Already on the event thread, the refill runs at once so the box matches the manager before
      // the observer returns; from any other thread it is queued.
      r.run();
    } else {
      SwingUtilities.invokeLater(r);
    }
  }

  /**
   * Fills the box with the items in array order and then selects selected. For a non-editable
   * JComboBox, a selected value that is not among the items leaves the selection that the first
   * addItem made automatically.
   */
  private <T> void fill(final JComboBox<T> box, final T[] items, final T selected) {
    filling = true;
    box.removeAllItems();
    for (final T item : items) {
      box.addItem(item);
    }
    box.setSelectedItem(selected);
    filling = false;
  }

  public MstApp getMstApp() {
    return mstApp;
  }

  public PopUpMenuMgr getPopUpMenuMgr() {
    return mstApp.getPopUpMenuMgr();
  }

  /** Shows a text in the status line. */
  public void setStatus(final String text) {
    statusLine.setText(text);
  }

  /** Called once the frame is shown; applications add their content here. */
  protected void afterFrameCreated() {
  }

  /** Tells the flash screen how far the application's start is. */
  protected void fireInitializationZuProzentFertig(final int prozentFertig) {
    initialisierung.setValue(prozentFertig);
    // The bar disappears as soon as 100 is reached.
    initialisierung.setVisible(prozentFertig < 100);
    // This reaches the flash screen only while Main has a progress target set on the MstApp.
    mstApp.fireProgress("Initialisierung", prozentFertig);
  }
}
