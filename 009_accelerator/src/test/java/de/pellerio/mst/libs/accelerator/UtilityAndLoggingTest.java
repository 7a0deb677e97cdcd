package de.pellerio.mst.libs.accelerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pellerio.mst.libs.accelerator.eventserver.EventServerDataExchange;
import de.pellerio.mst.libs.accelerator.exception.InvalidKeyException;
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
        for (LogRecord record : LoggerManager.getRecords()) {
            found |= String.valueOf(record.getMessage()).contains("bridged warning");
        }
        assertTrue(found);
    }

    @Test
    void addressesNameTheServersHost() {
        System.setProperty("tine.sim", "../stubs/sim/accelerator.txt");
        assertTrue(Utility.getHostname("/ACC/RF.CDI").startsWith(" (HOSTNAME=localhost - in process "), Utility.getHostname("/ACC/RF.CDI"));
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
        final CompletableFuture<Integer> answer = CompletableFuture.supplyAsync(() -> Utility.errorMessage("Test failure", "broken", null));
        JDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && "Test failure".equals(((JDialog) window).getTitle())) {
                    dialog = (JDialog) window;
                }
            }
        }
        final JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        assertTrue(pane.getMessage().toString().contains("broken"));
        assertTrue(pane.getMessage().toString().contains("Jane Roe"));
        final AbstractButton[] exit = new AbstractButton[1];
        findButton(pane, "Beenden", exit);
        SwingUtilities.invokeAndWait(exit[0]::doClick);
        assertEquals(1, answer.get(5, TimeUnit.SECONDS));
    }

    private static void findButton(java.awt.Container container, String text, AbstractButton[] found) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                found[0] = (AbstractButton) c;
            } else if (c instanceof java.awt.Container) {
                findButton((java.awt.Container) c, text, found);
            }
        }
    }
}
