// Stand-in for the panel editor's console (jddd host program, see README "stubs"): a plain window.
package editor;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The console window, showing what the panels print. */
public final class Console extends JFrame {
    private static final long serialVersionUID = 1L;
    private static Console instance;

    private final JTextArea text = new JTextArea(20, 80);

    private Console() {
        super("jddd Console");
        text.setEditable(false);
        add(new JScrollPane(text));
        pack();
    }

    public static synchronized Console getInstance() {
        if (instance == null) {
            instance = new Console();
        }
        return instance;
    }

    /** Appends a text to the console. */
    public void print(String s) {
        text.append(s);
    }

    /** A stream that writes into the console. */
    public PrintStream getStream() {
        return new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                print(String.valueOf((char) b));
            }
        }, true);
    }
}
