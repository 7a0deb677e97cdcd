/*
 * Exercises the md library from outside, through an application of its own. A static start makes
 * TestApp the running Application before any test, so texts and icons come from this package's
 * bundle. The tests build a limited-value dialog and number fields, a text popup menu, a log
 * appender that writes into a text area, component printing, and file, name and wildcard helpers,
 * and check each by its visible result.
 */
package de.pellerio.md.testapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import de.pellerio.md.swingx.AbstractDialog;
import de.pellerio.md.swingx.JTextFieldFloat;
import de.pellerio.md.swingx.JTextFieldInt;
import de.pellerio.md.swingx.JTextFieldReal;
import de.pellerio.md.swingx.TextComponentPopupMenu;
import de.pellerio.md.swingx.app.Application;
import de.pellerio.md.ui.TextAreaAppender;
import de.pellerio.md.utils.ETimeRange;
import de.pellerio.md.utils.FileUtils;
import de.pellerio.md.utils.NameGenerator;
import de.pellerio.md.utils.PrintComponent;
import de.pellerio.md.utils.StringUtils;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.print.PrintServiceLookup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 004 as a library, used by an application of its own (texts in testapp/resources). */
class MdLibraryTest {

    static final class TestApp extends Application {
        @Override
        public String getName() {
            return "Test";
        }
    }

    /** A dialog as applications write one: a value field between 0 and 10. */
    static final class ValueDialog extends AbstractDialog {
        private static final long serialVersionUID = 1L;
        final JTextFieldInt count = new JTextFieldInt(5, 0, 10);

        /**
         * The finish button is switched on because the test presses it as the root pane's default
         * button. A disabled button's doClick fires no action, so no YES_OPTION would be selected.
         */
        ValueDialog() {
            super(null, "Wert", false);
            createComponents();
            createUI();
            finishButton.setEnabled(true);
        }

        @Override
        protected Component createMainPanel() {
            final JPanel panel = new JPanel();
            panel.add(count);
            return panel;
        }

        @Override
        protected String getIconLocation() {
            // This works only after start has set the instance. The key icon.dialog is looked up
            // in TestApp's bundle, de.pellerio.md.testapp.resources.Resources.
            return Application.getInstance().getResourceBundle().getString("icon.dialog");
        }

        @Override
        public void resetStaticValues() {
        }
    }

    @BeforeAll
    static void start() {
        // start sets the instance at once and only queues the look and feel and init on the Swing
        // thread, so getInstance is ready for every test that follows.
        new TestApp().start();
    }

    @Test
    void dialogsKeepTheirFieldsWithinTheLimits() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final ValueDialog dialog = new ValueDialog();
            assertEquals("Finish", dialog.getRootPane().getDefaultButton().getText());
            // 11 lies above the upper limit 10, so it is refused with an exception instead of
            // being clamped.
            assertThrows(NumberFormatException.class, () -> dialog.count.setValue(11));
            dialog.count.setText("7x");
            assertEquals("7", dialog.count.getText(), "only digits are typed in");
            dialog.getRootPane().getDefaultButton().doClick();
            assertEquals(JOptionPane.YES_OPTION, dialog.getSelectedOption());
            dialog.dispose();
        });
        final JTextFieldFloat f = new JTextFieldFloat(1.5f, 0f, 2f);
        assertEquals(1.5f, f.getValue());
        assertThrows(NumberFormatException.class, () -> f.setValue(2.5f));
        final JTextFieldReal r = new JTextFieldReal(-1.25, -2, 2);
        assertEquals(-1.25, r.getValue());
        // a comma is typed in as the decimal point, and only one is kept
        f.setText("1,2,5");
        assertEquals(1.25f, f.getValue());
        // a number beyond the int range is out of range, not wrapped into it
        final JTextFieldInt i = new JTextFieldInt(0, 0, 10);
        // 4294967297 is 2^32 + 1; cut to 32 bits it would read as 1, inside 0 to 10, so the
        // exception shows the number is judged whole.
        i.setText("4294967297");
        assertThrows(NumberFormatException.class, i::getValue);
        assertThrows(IllegalArgumentException.class, () -> new JTextFieldInt(5, 3));
    }

    @Test
    void thePopupMenuCopiesAndPastesText() throws Exception {
        final JTextArea area = new JTextArea("kopieren");
        final javax.swing.JFrame frame = new javax.swing.JFrame();
        final TextComponentPopupMenu menu = new TextComponentPopupMenu(area);
        SwingUtilities.invokeAndWait(() -> {
            frame.add(area);
            frame.pack();
            frame.setVisible(true);
            area.requestFocusInWindow();
        });
        // Polls up to 50 times 100 ms for the focus and stops early once the area has it. The test
        // goes on either way.
        for (int i = 0; i < 50 && !area.isFocusOwner(); i++) {
            Thread.sleep(100);
        }
        assertEquals(4, menu.getComponentCount());
        SwingUtilities.invokeAndWait(() -> {
            area.selectAll();
            ((javax.swing.JMenuItem) menu.getComponent(0)).doClick();
            area.setText("");
            ((javax.swing.JMenuItem) menu.getComponent(2)).doClick();
        });
        assertEquals("kopieren", area.getText());
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void logRecordsGoIntoTheTextArea() throws Exception {
        final JTextArea area = new JTextArea();
        TextAreaAppender.setTextArea(area);
        final TextAreaAppender appender = new TextAreaAppender();
        // With the pattern %p %m%n, a warning Achtung becomes WARN Achtung and a line break, the
        // exact text checked below.
        appender.setLayout(new PatternLayout("%p %m%n"));
        final Logger logger = Logger.getLogger("md.test");
        logger.addAppender(appender);
        logger.warn("Achtung");
        // Blocks until the Swing thread has run everything queued before this empty task, so text
        // added there is in the area when it is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("WARN Achtung\n", area.getText());
    }

    @Test
    void printsAComponentOnANamedPrinter() throws Exception {
        assumeTrue(PrintServiceLookup.lookupDefaultPrintService() != null, "needs a printer (CUPS)");
        final File pdfs = new File(System.getProperty("user.home"), "PDF");
        final int before = pdfs.list() == null ? 0 : pdfs.list().length;
        final JLabel label = new JLabel("Druck");
        label.setSize(100, 20);
        new PrintComponent(label).print(PrintServiceLookup.lookupDefaultPrintService().getName());
        // The loop waits up to 300 times 100 ms, 30 seconds, for the PDF folder in the home
        // directory to hold more files than the count taken before printing. A missing folder
        // counts as zero.
        for (int i = 0; i < 300 && (pdfs.list() == null || pdfs.list().length <= before); i++) {
            Thread.sleep(100);
        }
        assertTrue(pdfs.list().length > before);
    }

    @Test
    void renamesTheExtensionOfAFile(@TempDir Path tmp) throws Exception {
        for (String name : List.of("data.log", "catalog.log", "noext")) {
            Files.createFile(tmp.resolve(name));
            // Each rename must report success. data.log and catalog.log change only their last
            // extension, and noext, which has none, gets .bak added.
            assertTrue(FileUtils.renameFileExtension(tmp.resolve(name).toString(), "bak"), name);
        }
        try (Stream<Path> files = Files.list(tmp)) {
            assertEquals(Set.of("data.bak", "catalog.bak", "noext.bak"), files.map(f -> f.getFileName().toString()).collect(Collectors.toSet()));
        }
    }

    @Test
    void utilities() {
        assertEquals(ETimeRange.HOUR, ETimeRange.get("1 hour"));
        // replaceExtension takes the new extension with its dot, while getFileExtension returns
        // the old one without it.
        assertEquals("data.csv", FileUtils.replaceExtension("data.txt", ".csv"));
        assertEquals("txt", FileUtils.getFileExtension("data.txt"));
        // Taken names are skipped: with Kanal and Kanal (1) in use the result is Kanal (2). A name
        // ending in (3) counts on to (4) rather than gaining a second suffix.
        assertEquals("Kanal (2)", NameGenerator.generate("Kanal", List.of("Kanal", "Kanal (1)")));
        assertEquals("Kanal (4)", NameGenerator.generate("Kanal (3)", List.of("Kanal (3)")));
        assertTrue(StringUtils.matches("QUAD.*", "QUAD.QD1"));
        // A star spans the rest of QUAD.QD1, but a question mark cannot stand for the three
        // characters QD1.
        assertFalse(StringUtils.matches("QUAD.?", "QUAD.QD1"));
        assertTrue(StringUtils.isWildcard("A*"));
        // a plus is a plain character, and a dot in a folder is no extension
        assertTrue(StringUtils.matches("A+B*", "A+BC"));
        assertFalse(StringUtils.matches("A+B*", "AAB"));
        assertEquals("logs.d" + File.separator + "noext.csv", FileUtils.replaceExtension("logs.d" + File.separator + "noext", ".csv"));
    }
}
