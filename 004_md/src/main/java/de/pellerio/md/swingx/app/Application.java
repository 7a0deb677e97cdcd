package de.pellerio.md.swingx.app;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Base of a Swing application: {@link #start()} makes it the instance, runs {@link #preInit()},
 * then {@link #installLookAndFeel()} and {@link #init()} on the Swing thread; {@link #exit()}
 * asks {@link #canExit()}, runs {@link #exiting()} and ends the program. Its texts come from the
 * bundle {@code <application package>.resources.Resources}.
 */
public abstract class Application {
	private static Application instance;

	private ResourceBundle resourceBundle;

	public static Application getInstance() {
		return instance;
	}

	public abstract String getName();

	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null) {
			resourceBundle = ResourceBundle.getBundle(getClass().getPackage().getName() + ".resources.Resources");
		}
		return resourceBundle;
	}

	/** A text of the running application's bundle. */
	public static String getResourceAsString(String key) {
		return getInstance().getResourceBundle().getString(key);
	}

	public static boolean isOSX() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac");
	}

	/** Runs first, before the look and feel; logging is set up here. */
	protected void preInit() {
	}

	/** Installs the system's look and feel. */
	protected void installLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			// the default look and feel stays
		}
	}

	/** Builds and shows the user interface, on the Swing thread. */
	protected void init() {
	}

	protected boolean canExit() {
		return true;
	}

	/** Releases what the application holds before it ends. */
	protected void exiting() {
	}

	public void exit() {
		if (canExit()) {
			exiting();
			end();
		}
	}

	protected void end() {
		System.exit(0);
	}

	public void start() {
		instance = this;
		preInit();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				installLookAndFeel();
				init();
			}
		});
	}
}
