/*
 * Checks helpers of the accelerator library: that its logger's warnings appear among the
 * framework's log records, how host names are resolved from addresses, that an unknown bit key
 * fails, and the error, warning and version dialogs. The modal dialogs are opened from a
 * background task through CompletableFuture, since they block the caller until a button is
 * pressed. dialog finds them by title, while findButton and collectTexts walk their component
 * trees.
 */
package de.pellerio.mst.libs.accelerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.accelerator.eventserver.EventServerDataExchange;
import de.pellerio.mst.libs.accelerator.exception.InvalidKeyException;
import de.pellerio.mst.libs.accelerator.view.RFDialogModalMessage;
import de.pellerio.mst.libs.framework.mstapp.logging.LogRecord;
import de.pellerio.mst.libs.framework.mstapp.logging.LoggerManager;

import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class UtilityAndLoggingTest {

    @Test
    void javaLoggingOfTheLibraryReachesTheFrameworkLog() {
        LogProvider.getLogger(UtilityAndLoggingTest.class, LogProvider.ELoggingProperty.MCS_LOGGING).warning("bridged warning");
        boolean found = false;
        // Every record is scanned, because other tests may have logged before this one;
        // String.valueOf turns a null message into the text null instead of failing.
        for (LogRecord record : LoggerManager.getRecords()) {
            found |= String.valueOf(record.getMessage()).contains("bridged warning");
        }
        assertTrue(found);
    }

    @Test
    void addressesNameTheServersHost() {
        // The system property points the name lookup at a simulation file, and it stays set for
        // the rest of the run.
        System.setProperty("tine.sim", "../stubs/sim/accelerator.txt");
        assertTrue(Utility.getHostname("/ACC/RF.CDI").startsWith(" (HOSTNAME=localhost - in process "), Utility.getHostname("/ACC/RF.CDI"));
        // Without the leading slash the address is not converted, and the text says so.
        assertEquals(" (CANNOT CONVERT: ACC/RF.CDI)", Utility.getHostname("ACC/RF.CDI"));
    }

    @Test
    void bitValuesComeFromTheLibrarysSettings() {
        // the settings file ships with the library and holds no bit yet
        assertThrows(InvalidKeyException.class, () -> EventServerDataExchange.getValue("NO_BIT"));
    }

    @Test
    void anErrorMessageNamesTheDeveloperAndAnswersTheChosenButton() throws Exception {
        System.setProperty(Utility.APP_DEVELOPER, "Jane Roe");
        // The dialog blocks until it is answered, so errorMessage runs on a pool thread while this
        // thread finds and clicks it.
        final CompletableFuture<Integer> answer = CompletableFuture.supplyAsync(() -> Utility.errorMessage("Test failure", "broken", null));
        final JDialog dialog = dialog("Test failure");
        final JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        assertTrue(pane.getMessage().toString().contains("broken"));
        assertTrue(pane.getMessage().toString().contains("Jane Roe"));
        final AbstractButton[] exit = new AbstractButton[1];
        // In this dialog, Beenden answers 1.
        findButton(pane, "Beenden", exit);
        // the dialog resets its answer once it is shown: click after that, until the click counts
        Thread.sleep(300);
        for (int i = 0; i < 20 && !answer.isDone(); i++) {
            SwingUtilities.invokeAndWait(exit[0]::doClick);
            Thread.sleep(100);
        }
        assertEquals(1, answer.get(5, TimeUnit.SECONDS));
    }

    /**
     * Polls up to 100 times, 50 ms apart, for a showing dialog with exactly this title, and
     * returns null if none appears within about five seconds.
     */
    private static JDialog dialog(String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
        }
        return null;
    }

    @Test
    void aModalMessageShowsTheTextAndTheExceptionAndClosesOnItsButton() throws Exception {
        final CompletableFuture<Integer> answer = CompletableFuture.supplyAsync(
                () -> RFDialogModalMessage.warningMessage("Test warning", "too high", new IllegalStateException("kaputt")));
        final JDialog dialog = dialog("Test warning");
        final StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getContentPane(), texts);
        // Label texts are joined with '|', and the message shows as HTML followed by the
        // exception's toString.
        assertTrue(texts.indexOf("<html>too high</html>|java.lang.IllegalStateException: kaputt|") >= 0, texts.toString());
        final AbstractButton[] button = new AbstractButton[1];
        findButton(dialog.getContentPane(), "Beenden", button);
        SwingUtilities.invokeAndWait(button[0]::doClick);
        // In this dialog the same button text answers 0, and clicking it also closes the dialog.
        assertEquals(0, answer.get(5, TimeUnit.SECONDS));
        assertTrue(!dialog.isShowing());
    }

    /**
     * Walks the tree depth-first without stopping at the first match, so the last matching button
     * it meets is kept.
     */
    private static void findButton(java.awt.Container container, String text, AbstractButton[] found) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                found[0] = (AbstractButton) c;
            } else if (c instanceof java.awt.Container) {
                findButton((java.awt.Container) c, text, found);
            }
        }
    }

    @Test
    void theVersionDialogListsEachVersion() throws Exception {
        final StringBuilder texts = new StringBuilder();
        SwingUtilities.invokeAndWait(() -> {
            // The dialog is built and disposed on the Swing thread, and only its label texts are
            // kept for the checks after invokeAndWait returns.
            final de.pellerio.mst.libs.accelerator.view.RFDialogVersionInfo dialog = new de.pellerio.mst.libs.accelerator.view.RFDialogVersionInfo(new javax.swing.JFrame(),
                    new Version("Example", "2.5", "17.12.2026"), new Version("Library", "1.16"));
            collectTexts(dialog.getContentPane(), texts);
            dialog.dispose();
        });
        // indexOf over the joined texts only checks that each value appears somewhere, not in
        // which label.
        assertTrue(texts.indexOf("Example") >= 0 && texts.indexOf("2.5") >= 0 && texts.indexOf("17.12.2026") >= 0, texts.toString());
        assertTrue(texts.indexOf("Library") >= 0 && texts.indexOf("1.16") >= 0, texts.toString());
    }

    /**
     * Appends each label's text followed by '|', depth-first, and does not search inside labels.
     */
    private static void collectTexts(java.awt.Container container, StringBuilder texts) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof javax.swing.JLabel) {
                texts.append(((javax.swing.JLabel) c).getText()).append('|');
            } else if (c instanceof java.awt.Container) {
                collectTexts((java.awt.Container) c, texts);
            }
        }
    }
}
