package de.pellerio.mst.libs.framework.mstapp;

import de.pellerio.mst.libs.framework.mstapp.appinf.ApplikationKind;
import de.pellerio.mst.libs.framework.mstapp.appinf.IApp;
import de.pellerio.mst.libs.framework.mstapp.appinf.IContactInformation;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The application's help: the About item built from its information, and its wiki page.
 */
public class HelpMgr {
  /** The wiki the help pages live in. */
  public static final String WIKI_BASE = "http://docs.example/wiki/";

  private String appPageName;

  public void setBKRWikiHilfe_AppPageName(final String pageName) {
    this.appPageName = pageName;
  }

  public String getHilfeUrl() {
    return appPageName == null ? null : WIKI_BASE + appPageName;
  }

  /** The About text from the application's information. */
  public String getAboutText() {
    try {
      final IApp app = ApplikationKind.Automatic.getApplicationInformation();
      final IContactInformation contact = app.getContact();
      return app.getTitle() + "\nVersion: " + app.getVersion() + "\n" + app.getDescription() + "\nKontakt: "
          + contact.getName() + " " + contact.getEmail() + " " + contact.getPhone();
    } catch (final RuntimeException e) {
      return "Keine Information zur Applikation: " + e.getMessage();
    }
  }

  /**
   * The About item: in a dialog, or with showInBrowser the help page in the browser.
   */
  public JMenuItem createHilfePfadMenuesAbout(final boolean showInBrowser, final boolean modal) {
    final JMenuItem item = new JMenuItem("Über ...");
    item.setToolTipText("Information zur Applikation");
    item.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        if (showInBrowser && getHilfeUrl() != null) {
          try {
            Desktop.getDesktop().browse(new URI(getHilfeUrl()));
            return;
          } catch (final Exception ex) {
            Logger.SWFW.warn("Kann Hilfe nicht zeigen.", ex);
          }
        }
        JOptionPane.showMessageDialog(Main.getMstFrameMain(), getAboutText(), "Über", JOptionPane.INFORMATION_MESSAGE);
      }
    });
    return item;
  }
}
