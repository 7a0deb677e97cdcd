// Stand-in for the panel runtime (jddd host program, see README "stubs"): it does not draw panels.
package runtime;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Starts a panel file in a frame. */
public final class jddd_run {
    private jddd_run() {
    }

    /**
     * Puts a plain panel naming the panel file (read from the repository folder) into the frame's
     * content pane.
     */
    public static JPanel startPanel(String file, String base, String repository, JFrame frame) {
        final File panelFile = new File(repository, file);
        final JPanel panel = new JPanel(new BorderLayout());
        panel.setName(file);
        panel.setBorder(BorderFactory.createTitledBorder(file));
        final String text = panelFile.isFile()
                ? "<html>Panel <b>" + panelFile.getName() + "</b> (" + panelFile.length() + " bytes), base " + base + "</html>"
                : "Panel file not found: " + panelFile;
        panel.add(new JLabel(text, SwingConstants.CENTER), BorderLayout.CENTER);
        frame.getContentPane().add(panel);
        frame.validate();
        return panel;
    }
}
