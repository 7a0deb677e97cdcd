/*
 * Application subclass that starts the client. preInit copies selected settings from
 * "jnlp."-prefixed system properties to their plain names and sets up console logging when no
 * log4j configuration is given. init builds the main frame and hands it to a Controller, and
 * exiting passes shutdown on to that controller. main sets macOS menu properties and then starts
 * the application.
 */
package de.pellerio.usc.client.ui;

import de.pellerio.md.swingx.app.Application;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.apache.log4j.BasicConfigurator;

public class USCClientApp extends Application {

    private Controller controller;

    /**
     * Returns the instance of this {@link USCClientApp}.
     *
     * @return the instance of this {@link USCClientApp}.
     */
    public static USCClientApp getInstance() {
        // The cast holds only once a USCClientApp has been created, which main does.
        return (USCClientApp) Application.getInstance();
    }

    /**
     * Name of this app. Required by {@link Application}.
     *
     * @return the name of this app.
     */
    public String getName() {
        return getResourceAsString("appName");
    }

    @Override
    protected void installLookAndFeel() {

        super.installLookAndFeel();

        // Set the ClassLoader
        UIManager.put("ClassLoader", getClass().getClassLoader());
    }

    @Override
    protected void preInit() {

        super.preInit();

        String log4j = secureJArg("log4j.configuration");
        if (log4j == null) {
            // Without a log4j.configuration value, BasicConfigurator attaches a plain console
            // appender so logging still works.
            BasicConfigurator.configure();
        }

        // These two calls are made only for the copy from the "jnlp." property; their return
        // values are not used.
        secureJArg("log4j.debug");
        secureJArg("uscserver.address.filter");
    }

    /**
     * Returns the plain property if set; otherwise copies the "jnlp." one. For example, with only
     * jnlp.log4j.debug=true set, log4j.debug becomes "true" and is returned. The value is also
     * printed to standard output.
     */
    private String secureJArg(final String key) {

        String value = System.getProperty(key);

        if (value == null) {
            value = System.getProperty("jnlp." + key);
            if (value != null) {
                System.setProperty(key, value);
            }
        }

        System.out.println("secureJArg(\"" + key + "\") = " + (value == null ? null : "\"" + value + "\""));

        return value;
    }

    protected void init() {

        JFrame frame = new JFrame(getResourceBundle().getString("frame.title"));
        frame.setIconImage(new ImageIcon(getClass().getResource("resources/app_icon.gif")).getImage());
        // The frame does nothing on its own when closed, so closing goes only through exit() in
        // the listener below.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                exit();
            }
        });

        // exiting() uses this field, so init must have run before the application exits.
        controller = new Controller(frame);

        frame.setMinimumSize(new Dimension(600, 400));
        // A null reference component centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Exit is always allowed.
     */
    protected boolean canExit() {

        return true;
    }

    protected void exiting() {
        controller.exiting();
    }

    /**
     * Main method to run the application.
     *
     * @param args
     *            parameters to the command line
     */
    public static void main(final String[] args) {

        try {
            // These properties are read by the macOS look and feel; if a security manager refuses
            // setting them, startup goes on without them.
            System.setProperty("apple.laf.useScreenMenuBar", "true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name", ResourceBundle.getBundle(
                    USCClientApp.class.getPackage().getName() + ".resources.Resources").getString("frame.title"));
        } catch (SecurityException e) {
            // ABSORB
        }

        new USCClientApp().start();
    }
}
