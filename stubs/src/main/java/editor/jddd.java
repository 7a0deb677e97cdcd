// Stand-in for the panel editor (jddd host program, see README "stubs"): its static settings.
package editor;

import javax.script.ScriptEngine;
import javax.swing.UIManager;

/** The editor's version, script engine and start-up settings. */
public final class jddd {
    public static String versionString = "";
    public static String versionDate = "";
    /** The engine that runs the panels' scripts. */
    public static ScriptEngine jsEngine;

    private jddd() {
    }

    /** The look and feel the panels are drawn with. */
    public static void setLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            // the current look and feel stays
        }
    }

    /** Uncaught exceptions of the panels go to the console. */
    public static void setUncaughtExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace(Console.getInstance().getStream()));
    }

    /** The stand-in has no update server to register with. */
    public static void registerForUpdateNotification() {
    }
}
