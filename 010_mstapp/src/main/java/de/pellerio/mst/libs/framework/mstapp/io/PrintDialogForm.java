/*
 * Builds a dialog in which the user writes an entry with author, title, text, severity and
 * machine. On OK it captures the owner window from the screen and hands the capture and the entry
 * to MstPrintForm. showdialog fills in the title, text and severity and then shows the dialog. The
 * OK listener calls send, which hides the dialog, repaints the owner, grabs its screen area,
 * prints and disposes. A PrinterException or IOException is only logged, and the dialog still
 * closes.
 */
package de.pellerio.mst.libs.framework.mstapp.io;

import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;
import de.pellerio.mst.libs.framework.mstapp.util.gui.JDialogWithCloseOnEscape;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The print and notify dialog: an entry with author, title, text and severity, printed with a
 * capture of the owner window to the machine's logbook and/or mailed.
 */
public class PrintDialogForm extends JDialogWithCloseOnEscape {
  private static final long serialVersionUID = 1L;

  private final Window owner;
  final JTextField author = new JTextField(20);
  final JTextField title = new JTextField(20);
  final JTextArea text = new JTextArea(8, 40);
  /**
   * These three strings are passed to printForm unchanged, and showdialog selects by the exact
   * texts FEHLER and INFO.
   */
  final JComboBox<String> kennung = new JComboBox<String>(new String[] {"INFO", "WARNUNG", "FEHLER"});
  /**
   * Offers every Maschine constant, including NA, which has no logbook.
   */
  final JComboBox<Maschine> maschine = new JComboBox<Maschine>(Maschine.values());
  final JCheckBox logbook = new JCheckBox("Logbuch", true);
  final JCheckBox mail = new JCheckBox("eMail", false);
  final JButton ok = new JButton("OK");

  public PrintDialogForm(final Window owner, final boolean modal) {
    super(owner, "Drucken/Benachrichtigen", modal);
    this.owner = owner;
    // Two columns with as many rows as needed, so each label sits beside its field and the two
    // checkboxes share the last row.
    final JPanel fields = new JPanel(new GridLayout(0, 2));
    fields.add(new JLabel("Autor"));
    fields.add(author);
    fields.add(new JLabel("Titel"));
    fields.add(title);
    fields.add(new JLabel("Kennung"));
    fields.add(kennung);
    fields.add(new JLabel("Maschine"));
    fields.add(maschine);
    fields.add(logbook);
    fields.add(mail);
    getContentPane().add(fields, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
    ok.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        send();
      }
    });
    final JPanel buttons = new JPanel();
    buttons.add(ok);
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  /** Shows the dialog with a title and a text; with errorInfo the entry is marked as an error. */
  public void showdialog(final String dialogTitle, final String msg, final boolean errorInfo) {
    title.setText(dialogTitle);
    text.setText(msg);
    kennung.setSelectedItem(errorInfo ? "FEHLER" : "INFO");
    pack();
    setLocationRelativeTo(owner);
    setVisible(true);
  }

  void send() {
    // the capture shows the owner as it is without the form over it
    setVisible(false);
    // getGraphics can return null for a window that can't be displayed; the check in finally keeps
    // dispose from failing on it.
    final Graphics g = owner.getGraphics();
    try {
      // Paints the owner at once, so the area the dialog covered is redrawn before the screen is
      // read.
      owner.paintAll(g);
    } finally {
      if (g != null) {
        g.dispose();
      }
    }
    // Flushes pending drawing to the screen, so the capture sees the repainted pixels.
    Toolkit.getDefaultToolkit().sync();
    // A top-level window's location is in screen coordinates, so this rectangle is the owner's
    // area on the screen.
    final BufferedImage image = new mstSnapshot().captureWindow(owner.getX(), owner.getY(), owner.getWidth(),
        owner.getHeight());
    try {
      // The selected machine goes along with the entry, and the logbook and mail flags come
      // straight from the checkboxes.
      new MstPrintForm().printForm(owner, (Maschine) maschine.getSelectedItem(), true, image, text.getText(),
          title.getText(), author.getText(), (String) kennung.getSelectedItem(), logbook.isSelected(), mail.isSelected());
    } catch (final PrinterException e) {
      Logger.SWFW.warn("Kann nicht drucken.", e);
    } catch (final IOException e) {
      Logger.SWFW.warn("Kann nicht drucken.", e);
    }
    // Runs only after printForm returns or its exception is logged, so the dialog stays hidden but
    // undisposed while printing.
    dispose();
  }
}
