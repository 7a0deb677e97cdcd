package de.pellerio.mst.libs.framework.mstapp;

import de.pellerio.mst.libs.framework.mstapp.io.Mail;
import de.pellerio.mst.libs.framework.mstapp.io.MstPrintForm;
import de.pellerio.mst.libs.framework.mstapp.io.PrintDialogForm;
import de.pellerio.mst.libs.framework.mstapp.logging.gui.ViewerDialog;
import de.pellerio.mst.libs.framework.mstapp.util.gui.JDialogWithCloseOnEscape;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * This is a dialog to show the uncaught exceptions to user.
 *
 */
class UncaughtExceptionDialog extends JDialogWithCloseOnEscape {

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = 1L;

  /** The text area will hold the exception messages. */
  private final JTextArea textArea = new JTextArea();

  /**
   * Instantiates a new uncaught exception dialog.
   * 
   * @param mstAppK
   *          the mst application kernel
   * @param owner
   *          the parent frame
   * @param title
   *          the title text for the dialog
   * @param msg
   *          the message text shown in the textarea
   */
  public UncaughtExceptionDialog(final IMstAppKernel mstAppK, final JFrame owner, final String title, final String msg) {
    // The dialog is modal, so the code that shows it blocks until the dialog is disposed.
    super(owner, title, true);

    initialize(mstAppK, msg);
  }

  /**
   * Initialize the dialog instance. The dialog consists of the messages textarea in the upper section and the buttons in the lower
   * section.
   * 
   * @param mstAppK
   *          the mst application kernel
   * @param msg
   *          the message text shown in the textarea
   */
  private void initialize(final IMstAppKernel mstAppK, final String msg) {
    // The same listener is added to the dialog and to the text area because mouse events on the
    // text area do not reach the dialog. Without both, the popup works only on one of them.
    final MouseListener standardPopUpMouseListener = mstAppK.getPopUpMenuMgr().getStandardPopUpMouseListener();
    addMouseListener(standardPopUpMouseListener);

    final Container pane = getContentPane();
    pane.setLayout(new BorderLayout());
    pane.add(createContent(msg, standardPopUpMouseListener), BorderLayout.CENTER);

    pane.add(createButtonPanel(mstAppK), BorderLayout.SOUTH);

    // Pack first so the dialog has its final size before it is centered.
    pack();

    // Center the dialog
    Main.centerToMstFrameMain(this);
  }

  /**
   * Creates the content panel. Here is the text area with a scroll pane contained.
   * 
   * @param msg
   *          the msg to be displayed in the text area
   * @param standardPopUpMouseListener
   *          the mouse listener for popup menu
   * @return the component
   */
  private Component createContent(final String msg, final MouseListener standardPopUpMouseListener) {
    // This is the field's text area, not a new one. The print and mail actions later read the
    // message back from it through getMsgBody().
    final JTextArea textArea = getTextArea();
    textArea.setText(msg);
    // Read-only, so the mail and print actions send exactly the text that was passed in as msg.
    textArea.setEditable(false);
    textArea.addMouseListener(standardPopUpMouseListener);
    final JScrollPane scrollPane = new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    final JPanel panel = new JPanel(new BorderLayout());
    panel.add(scrollPane, BorderLayout.CENTER);

    return panel;
  }

  /**
   * Creates the button panel that is shown on the south region. It contains two sections. On the left side are the contact buttons and on the
   * right side the general buttons.
   * 
   * @return the component
   */
  private Component createButtonPanel(final IMstAppKernel mstAppK) {
    final JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.setAlignmentX(Component.RIGHT_ALIGNMENT);

    // Contact area
    final boolean showInBrowser = false;
    panel.add(createButtonDefaultPrinter());
    panel.add(createButtonSendMail());
    panel.add(createButtonLogbookPrinter(mstAppK));

    // The strut keeps at least 50 pixels between the groups. The glue takes any extra width, which
    // pushes the general buttons to the right.
    panel.add(Box.createHorizontalStrut(50));
    panel.add(Box.createHorizontalGlue());

    panel.add(createButtonShowProtokoll(mstAppK));
    panel.add(createButtonShowAbout(mstAppK, showInBrowser));
    // General area

    panel.add(Box.createHorizontalStrut(50));
    panel.add(createButtonOK());

    return panel;
  }

  /**
   * Gets the button showAbout.
   * 
   * @return the button object
   */
  private JButton createButtonShowAbout(final IMstAppKernel mstAppK, final boolean showInBrowser) {
    final boolean modal = true;
    return createButton_FromMenu(mstAppK.getHelpMgr().createHilfePfadMenuesAbout(showInBrowser, modal));
  }

  /**
   * Gets the button for printing on the default printer.
   * 
   * @return the button object
   */
  private JButton createButtonDefaultPrinter() {
    return createButton_FromMenu(MstPrintForm.getMenuPrintDefaultPrinter(this));
  }

  /**
   * Gets the button showing the print/notify dialog.
   * 
   * @return the button object
   */
  private JButton createButtonLogbookPrinter(final IMstAppKernel mstAppK) {
    final JButton button = new JButton("Drucken/Benachrichtigen ...");
    button.setToolTipText("Der Drucken/Benachrichtigen Dialog wird angezeigt.");
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent evt) {
        final boolean modal = true;
        final boolean errorInfo = true;
        final PrintDialogForm dialog_Print = new PrintDialogForm(UncaughtExceptionDialog.this, true);
        // The title and the current text area content are passed on. The dialog is built when the
        // button is pressed, not when this dialog is created.
        dialog_Print.showdialog(getTitle(), getMsgBody(), true);
      }
    });

    return button;
  }

  /**
   * Creates a button based on the JMenuItem. The button takes all actions and data from the menu.
   * 
   * @param menu
   *          the menu for source of the button.
   * 
   * @return the button
   */
  private JButton createButton_FromMenu(final JMenuItem menu) {
    // Only the menu's text, tooltip, first action listener and enabled state are copied, once,
    // when the button is made. Later changes to the menu do not reach the button.
    final JButton button = new JButton(menu.getText());
    button.setToolTipText(menu.getToolTipText());

    final ActionListener[] listeners = menu.getActionListeners();
    if (listeners.length > 0) {
      button.addActionListener(listeners[0]);
    }

    // Without a listener the button would do nothing, so it is disabled. It is also disabled when
    // the menu item is disabled.
    button.setEnabled(menu.isEnabled() && (listeners.length > 0));

    return button;
  }

  /**
   * Gets the button mail.
   * 
   * @return the button mail
   */
  private JButton createButtonSendMail() {
    // The spaces around the label make the button wider than its text alone would.
    final JButton button = new JButton("     eMail     ");
    button.setToolTipText("eMail an den Entwickler schicken");
    button.setMnemonic('e');
    button.setAlignmentX(Component.RIGHT_ALIGNMENT);
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        sendMail(getTitle(), getMsgBody());
      }
    });
    button.requestFocusInWindow();

    return button;
  }

  /**
   * Gets the button for OK
   * 
   * @return the button OK
   */
  private JButton createButtonOK() {
    final JButton button = new JButton("Schliessen");
    button.setToolTipText("Schliessen und damit die Applikation beenden. (Ctrl + Escape)");
    button.setMnemonic('S');
    button.setAlignmentX(Component.RIGHT_ALIGNMENT);
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // Disposing releases the modal dialog, so the code that showed it continues.
        dispose();
      }
    });
    button.requestFocusInWindow();

    return button;
  }

  /**
   * Creates and return the button for <code>Protocoll anzeigen</code>.
   * 
   * @return the button protocoll anzeigen
   */
  private JButton createButtonShowProtokoll(final IMstAppKernel mstAppK) {
    final JButton button = new JButton("Protokoll anzeigen");
    button.setMnemonic('o');
    button.setAlignmentX(Component.RIGHT_ALIGNMENT);

    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        final boolean modal = true;
        ViewerDialog.createGeneralLoggingDialog(UncaughtExceptionDialog.this, mstAppK, modal).setVisible(true);
      }
    });

    return button;
  }

  /**
   * Sends a mail.
   * 
   * @param title
   *          the subject
   * @param msg
   *          the message body
   */
  private void sendMail(final String title, final String msg) {
    final String entryAutor = "";
    final String[] to = null;
    final String from = null;

    final Mail mail = new Mail();
    // An empty author, null recipients and a null sender are passed, so Mail decides how to handle
    // them.
    mail.sendMail(title, msg, entryAutor, to, from);
  }

  /**
   * Gets the text area.
   * 
   * @return the text area
   */
  private final JTextArea getTextArea() {
    return textArea;
  }

  /**
   * Gets the message body.
   * 
   * @return the message body as string
   */
  private String getMsgBody() {
    // Reads the live text, so it always matches what the dialog currently shows.
    return getTextArea().getText();
  }

}
