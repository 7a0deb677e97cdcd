package de.pellerio.mst.libs.accelerator;

import de.pellerio.mst.libs.accelerator.exception.EnumerationNotFoundException;
import de.pellerio.mst.libs.accelerator.exception.TineException;
import de.pellerio.mst.libs.accelerator.model.ICDIDevice;
import de.pellerio.mst.libs.accelerator.model.ICDIDevice.EApplicationModel;
import de.pellerio.mst.libs.accelerator.view.CColor;
import de.pellerio.mst.libs.accelerator.view.RFDialog;
import de.pellerio.mst.libs.accelerator.view.RFDialog.EDialog;
import de.pellerio.mst.libs.accelerator.view.RFDialog.IDialogProgress;
import de.pellerio.mst.libs.accelerator.view.RFDialog.IVersion;
import de.pellerio.mst.libs.framework.mstapp.logging.LogLvl;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.logging.LoggerManager;
import de.pellerio.mst.libs.framework.mstapp.logging.appender.ILogAppender;
import de.pellerio.mst.libs.framework.mstapp.logging.filter.FilterModus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Defines a class to initialize the application. The methods uses the console
 * logging system.<br>
 * <br>
 * Up to now there are three steps to initialize the rsa application.<br>
 * 1. look into the commandline-arguments for any user arguments<br>
 * 2. check if there is a debug level request<br>
 * 3. check if there is a delay timer set that prevent the application from
 * further execution<br>
 * 
 * 
 */
public final class ApplicationInitialization {
	public static final String CLAZZ = ApplicationInitialization.class.getSimpleName();
	/**
	 * This default is in milliseconds, that is, 15 seconds.
	 */
	public static final int INIT_DELAY_ERROR_DEFAULT = 15000;
	private static final String ERROR_PRE_STRING = "FEHLER bei Initialisierung des Servers ";
	/**
	 * The value is -1 until initialize() has run. Used by initializeCDI with a zero delay, its
	 * absolute value of 1 reads as one second.
	 */
	public static int initDelayError = -1;

	// --------------------------------------------------------------------------------
	/**
	 * Initializes the program. This method will check the following:<br>
	 * Debug<br>
	 * There is a debug option that can modify the program trace severness.<br>
	 * Wait or Delay<br>
	 * There is two times delay option for resuming the application.
	 */
	public static void initialize(final String... args) {
		// trigger command line arguments
		AppArguments.load(args);
		// initialize the program
		initialize();
	}

	// --------------------------------------------------------------------------------
	/**
	 * Initializes the program. This method will check the following:<br>
	 * Debug<br>
	 * There is a debug option that can modify the program trace severness.<br>
	 * Wait or Delay<br>
	 * There is two times delay option for resuming the application.
	 */
	public static void initialize() {
		// initialize the logger
		ILogAppender consolAppender = LoggerManager.getConsolAppender();
		// The filter mode is set before the level. Every branch below sets a level, so the console
		// appender always ends with one.
		consolAppender.getFilter().setModus(FilterModus.STANDARD);

		// Level names match regardless of case. Any unknown name falls back to info with a
		// warning.
		if (!AppArguments.getString("LOG").isEmpty()) {
			if (AppArguments.getString("LOG").toUpperCase().equals("DEBUG")) {
				Logger.SWApp.info(CLAZZ + " - setting the logging level to " + "DEBUG");
				consolAppender.getFilter().setLogLvl(LogLvl.debug);

			} else if (AppArguments.getString("LOG").toUpperCase().equals("INFO")) {
				Logger.SWApp.info(CLAZZ + " - setting the logging level to " + "INFO");
				consolAppender.getFilter().setLogLvl(LogLvl.info);

			} else if (AppArguments.getString("LOG").toUpperCase().equals("WARN")) {
				Logger.SWApp.info(CLAZZ + " - setting the logging level to " + "WARN");
				consolAppender.getFilter().setLogLvl(LogLvl.warn);

			} else if (AppArguments.getString("LOG").toUpperCase().equals("ERROR")) {
				Logger.SWApp.info(CLAZZ + " - setting the logging level to " + "ERROR");
				consolAppender.getFilter().setLogLvl(LogLvl.error);

			} else if (AppArguments.getString("LOG").toUpperCase().equals("FATAL")) {
				Logger.SWApp.info(CLAZZ + " - setting the logging level to " + "FATAL");
				consolAppender.getFilter().setLogLvl(LogLvl.fatal);
			} else {
				Logger.SWApp.warn(CLAZZ
						+ " - invalid command line argument for debug (debug/info/warn/error/fatal): "
						+ AppArguments.getString("LOG") + " -> setting to info");
				consolAppender.getFilter().setLogLvl(LogLvl.info);
			}
		} else {
			consolAppender.getFilter().setLogLvl(LogLvl.info);
		}

		if (AppArguments.getNumber("INITDELAYERROR") != null) {
			// get the number of milliseconds from the input. A value of 0 or above
			// 60000 milliseconds is replaced by the default.
			initDelayError = Math.abs(AppArguments.getNumber("INITDELAYERROR").intValue());

			// The absolute value is kept, so -3000 becomes 3000 and 90000 becomes 15000. The
			// default argument of 15 passes unchanged, and initializeCDI later reads it as 15
			// seconds because it is at most 60.
			if ((initDelayError == 0) || (initDelayError > 60000)) {
				Logger.SWApp.warn(CLAZZ
						+ " - delay time error before the server starts in milliseconds is 0 or greater then 60000 -> setting to default of "
						+ INIT_DELAY_ERROR_DEFAULT + " milliseconds");
				initDelayError = INIT_DELAY_ERROR_DEFAULT;
			} else {
				Logger.SWApp.info(CLAZZ
						+ " - setting delay time before starting the server if a CDI error occurs to "
						+ initDelayError + " milliseconds");
			}
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * Initializes the CDI servers as a server application with an error delay of
	 * 15 seconds.
	 * 
	 * @param cdiServers
	 * @param cdiDevice
	 * @param version
	 * 
	 * @deprecated
	 */
	@Deprecated
	public final static void initializeCDI(final String[] cdiServers, final ICDIDevice cdiDevice,
			final IVersion... version) {
		// This runs as a server with a 15 second error delay. The overload it calls adds 2
		// read-back retries.
		initializeCDI(EApplicationModel.SERVER, 15, cdiServers, cdiDevice, version);
	}

	// ----------------------------------------------------------------------
    /** 
     * @param waitAfterError in seconds
     * @param cdiServers
     * @param cdiDevice
     * @param version
     * 
     * @deprecated
     */
    @Deprecated
    public final static void initializeCDI(final int waitAfterError, final String[] cdiServers, final ICDIDevice cdiDevice, final IVersion... version) { 
        // The read-back retries default to 2, and there is no wait before the server starts.
        initializeCDI(EApplicationModel.SERVER, waitAfterError, 2, cdiServers, cdiDevice, version);
    }

	// ----------------------------------------------------------------------
	/**
	 * Initializes the CDI servers for the given application model.
	 * 
	 * @param model
	 * @param waitAfterError
	 *            in seconds
	 * @param cdiServers
	 * @param cdiDevice
	 * @param version
	 */
	public final static void initializeCDI(final EApplicationModel model, final int waitAfterError,
			final String[] cdiServers, final ICDIDevice cdiDevice, final IVersion... version) {
		initializeCDI(model, waitAfterError, 2, cdiServers, cdiDevice, version);
	}

	// ----------------------------------------------------------------------
	/**
	 * Initializes the CDI servers as a server application.
	 * 
	 * @param waitAfterError
	 *            in seconds
	 * @param readBackRetries
	 *            as an attempt counter to retry an exchange if the receiving event
     *            of BLOCKING request has timed out
     * @param cdiServers
	 * @param cdiDevice
	 * @param version
     * 
     * @deprecated 
	 */
	@Deprecated
	public final static void initializeCDI(final int waitAfterError, final int readBackRetries,
			final String[] cdiServers, final ICDIDevice cdiDevice, final IVersion... version) {
	    // A zero waitBeforeServerStarts skips the moving wait entirely.
	    initializeCDI(EApplicationModel.SERVER, 0, waitAfterError, readBackRetries, cdiServers, cdiDevice, version);
	}

	// ----------------------------------------------------------------------
	/**
	 * Initializes the CDI servers for the given application model.
	 * 
	 * @param model
	 * @param waitAfterError
	 *            in seconds
	 * @param readBackRetries
	 *            as an attempt counter to retry an exchange if the receiving event
	 *            of BLOCKING request has timed out
	 * @param cdiServers
	 * @param cdiDevice
	 * @param version
	 */
	public final static void initializeCDI(final EApplicationModel model, final int waitAfterError, final int readBackRetries,
			final String[] cdiServers, final ICDIDevice cdiDevice, final IVersion... version) {
		initializeCDI(model, 0, waitAfterError, readBackRetries, cdiServers, cdiDevice, version);
	}

	// ----------------------------------------------------------------------
    /** 
     * @param waitBeforeServerStarts delay in milliseconds, can be 0
     * @param delayAfterError in seconds up to 60, otherwise in milliseconds
     * @param readBackRetries
     * @param cdiServers
     * @param cdiDevice
     * @param version
     * 
     * @deprecated
     */
    @Deprecated
    public final static void initializeCDI(final int waitBeforeServerStarts, final int delayAfterError, final int readBackRetries,
    final String[] cdiServers, final ICDIDevice cdiDevice, final IVersion... version) {
        initializeCDI(EApplicationModel.SERVER, waitBeforeServerStarts, delayAfterError, readBackRetries, cdiServers, cdiDevice, version);
    }

	// ----------------------------------------------------------------------
	/**
	 * Initializes the CDI servers for the given application model and checks all
	 * devices.
	 * 
	 * @param model
	 * @param waitBeforeServerStarts
	 *            in milliseconds or 0 if not use
	 * @param delayAfterError
	 *            in seconds up to 60, otherwise in milliseconds, or 0 to use the
	 *            initial delay error
	 * @param readBackRetries
	 *            as an attempt counter to retry an exchange if the receiving event
	 *            of BLOCKING request has timed out
	 * @param cdiServers
	 * @param cdiDevice
	 * @param version
	 */
	public final static void initializeCDI(final EApplicationModel model, final int waitBeforeServerStarts, final int delayAfterError, final int readBackRetries,
			final String[] cdiServers, final ICDIDevice cdiDevice, final IVersion... version) {
		// All devices are included in the enumeration check by default.
		initializeCDI(model, waitBeforeServerStarts, delayAfterError, readBackRetries, cdiServers, cdiDevice, true, version);
	}

	// ----------------------------------------------------------------------
	/**
	 * Initializes the CDI servers and shows the progress in a dialog.
	 * 
	 * @param model
	 * @param waitBeforeServerStarts
	 *            in milliseconds or 0 if not use
	 * @param delayAfterError
	 *            in seconds up to 60, otherwise in milliseconds, or 0 to use the
	 *            initial delay error
	 * @param readBackRetries
	 *            as an attempt counter to retry an exchange if the receiving event
	 *            of BLOCKING request has timed out
	 * @param cdiServers
	 * @param cdiDevice
	 * @param initAllDevices
	 *            as a flag passed to the enumeration check of the CDI device
	 * @param version
	 */
	public final static void initializeCDI(final EApplicationModel model, final int waitBeforeServerStarts, final int delayAfterError, final int readBackRetries,
			final String[] cdiServers, final ICDIDevice cdiDevice, final boolean initAllDevices, final IVersion... version) {

		// Zero disables the wait; any other value must be at least 1000 ms. For example, 500
		// throws, while 1500 is accepted.
		if ((waitBeforeServerStarts != 0) && (waitBeforeServerStarts < 1000)) {
			throw new IllegalArgumentException("Number of delay time before server starts is invalid: "
					+ waitBeforeServerStarts);
		}

		// The dialog type is checked before any waiting or server access, so a wrong dialog fails
		// fast.
		if (!(RFDialog.getDialog(EDialog.CDI_DEVICES, version) instanceof IDialogProgress)) {
			throw new IllegalArgumentException("Dialog is not an instance of IDialogProgress");
		}

		int error;
		final List<String> lstErrors = new ArrayList<>();

		// A zero delay falls back to initDelayError. Values up to 60 are taken as seconds, and
		// larger ones as milliseconds divided by 1000. For example, 15 and 15000 both give 15 s,
		// while 61 to 999 give 0 s through integer division.
		if (delayAfterError == 0) {
			error = Math.abs(initDelayError);
		} else {
			error = Math.abs(delayAfterError);
		}

		// provide the error delay in seconds
		int inSeconds = ((error <= 60) ? error : (error/1000));

		final IDialogProgress dialogProgress = (IDialogProgress) RFDialog.getDialog(EDialog.CDI_DEVICES, version);
		dialogProgress.setProgress(0);

		try {
			if (waitBeforeServerStarts != 0) {
				movingWaitCDIServers(waitBeforeServerStarts, dialogProgress);
			}

			if (cdiServers != null) {
				boolean exit;
				int loop;
				// Progress from 20 to 100 is split evenly. For example, 4 servers give steps of
				// 20, starting at 20, 40, 60 and 80. An empty array divides by zero, and the
				// resulting ArithmeticException reaches the Throwable handler, which shows a fatal
				// message and exits.
				final int stepIncrement = 80 / cdiServers.length;
				// tryNext is true while the current server fails; after its last attempt the
				// next server is checked. A later success resets it.
				boolean tryNext = false;

				for (int count = 0; count < cdiServers.length; ++count) {
					exit = false;
					// Each server gets three attempts. The first two failures show the error
					// header for 5 s before retrying, and the third gives up.
					loop = 3;

					do {
						dialogProgress.getHeader().setText("Initialisierung " + cdiServers[count] + " ...");
						dialogProgress.setProgress(20 + (count + 0) * stepIncrement);

						try {
							cdiDevice.checkEnumElements(model, cdiServers[count], true, initAllDevices);
							// no error after TINE returns from sending api function
							tryNext = false;
							exit = true;
						} catch (EnumerationNotFoundException exception) {
							Logger.SWApp.error(CLAZZ + " - enumeration can not be found.", exception);

							int ans = Utility.errorMessage("Fehler bei Initialisierung", "W\u00e4hrend der Initialisierung des Programms trat ein Fehler<br>"
											+ "auf. Ein oder mehrere TINE Device-Namen stimmen nicht mit<br>der internen Aufz\u00e4hlung \u00fcberein.", exception);

							// Answer 0 leaves exit false without using up an attempt, so the same
							// server is checked again until it succeeds or the user picks another
							// answer.
							if (ans != 0) {
								System.exit(-1);
							}
						} catch (TineException exception) {
							tryNext = true;
							--loop;

							if (loop <= 0) {
								exit = true;
								Logger.SWApp.fatal(CLAZZ + " - tried serveral time to load meta info from server "
										+ cdiServers[count] + " which fails - exit immediately");
							} else {
								exit = false;

								// Each failing server appears only once in the error list, however
								// many attempts it takes.
								if (!lstErrors.contains(ERROR_PRE_STRING + cdiServers[count])) {
									lstErrors.add(ERROR_PRE_STRING + cdiServers[count]);
								}
								dialogProgress.getHeader().setOpaque(true);
								dialogProgress.getHeader().setBackground(CColor.MST_ERROR_BACKGROUND);
								dialogProgress.getHeader().setForeground(CColor.MST_ERROR_FOREGROUND);
								dialogProgress.getHeader().setText("  " + ERROR_PRE_STRING + cdiServers[count] + " ("
										+ exception.getErrorCode() + ")  ");
								// This blocks the calling thread. An interrupt here reaches the
								// InterruptedException handler, which exits the program.
								Thread.sleep(5000);
								// reset
								dialogProgress.getHeader().setBackground(CColor.MST_DEFAULT_BACKGROUND);
								dialogProgress.getHeader().setForeground(CColor.MST_DEFAULT_FOREGROUND);
								dialogProgress.getHeader().setOpaque(false);
							}
						}
					} while (!exit);

					// There is a 200 ms pause between servers.
					Thread.sleep(200);
				}

				dialogProgress.getHeader().setText("Initialisierung wurde abgearbeitet!");
				dialogProgress.setProgress(100);
				Thread.sleep(1000);

				// The countdown runs inSeconds plus one times. For example, 15 gives up to 16
				// one-second sleeps, and it stops early once the dialog is no longer active.
				if (lstErrors.size() != 0) {
					dialogProgress.showErrors(model, inSeconds, lstErrors);

					while (inSeconds-- >= 0) {
						if (dialogProgress.isActive()) {
							Thread.sleep(1000);
						} else {
							break;
						}
					}
				}
			}

			// The dialog is also closed when cdiServers is null, after the optional wait.
			dialogProgress.close();
		} catch (InterruptedException exception) {
			Utility.fatalErrorMessage("Fehler w\u00e4hrend Initialisierung", "W\u00e4hrend der Initialisierung des Programms wurde der Timer j\u00e4h<br>"
							+ "unterbrochen! Versuchen Sie es noch einmal durch einen erneuten<br>"
							+ "Programmstart", null);
			System.exit(-1);
		} catch (Throwable exception) {
			Utility.fatalErrorMessage("Fehler w\u00e4hrend der Initialisierung", "W\u00e4hrend der Initialisierung des Programms wurde ein<br>"
							+ "unerwarteter Fehler produziert:<br><br>" + exception.toString(), exception);
			System.exit(-1);
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * If a wait time is needed before the server starts then this method is useful
	 * to wait a certain amount of time. Because this type of time should be seen as
	 * a process the time has been printed to a dialog.
	 * 
	 * @param waitTimeBeforeServerStarts
	 *            in milliseconds
	 * @param dialogProgress
	 *            as IDialogProgress to display the progress
	 */
	private static final void movingWaitCDIServers(final int waitTimeBeforeServerStarts,
			final IDialogProgress dialogProgress) {
		// The trailing spaces separate the end of the text from its start as it scrolls.
		movingWaitCDIServers(waitTimeBeforeServerStarts, dialogProgress,
				"Hell isn't other people. Hell is yourself. (L. Wittgenstein)             ");
	}

	// ----------------------------------------------------------------------
	/**
	 * If a wait time is needed before the server starts then this method is useful
	 * to wait a certain amount of time. Because this type of time should be seen as
	 * a process the time has been printed to a dialog.
	 * 
	 * @param waitTimeBeforeServerStarts
	 *            in milliseconds
	 * @param dialogProgress
	 *            as IDialogProgress to display the progress
	 * @param message
	 *            as a String to display on the progress dialog
	 */
	private static final void movingWaitCDIServers(final int waitTimeBeforeServerStarts,
			final IDialogProgress dialogProgress, final String message) {
		final String WOCS = message;
		// The wait lasts at least 2000 ms and is cut into 20 steps. For example, 5000 gives steps
		// of 250 ms.
		final int delay = (waitTimeBeforeServerStarts >= 2000) ? waitTimeBeforeServerStarts : 2000;
		final int step = delay / 20;

		dialogProgress.getHeader().setText(WOCS);

		// the message scrolls through the header while waiting
		final Timer timer = new Timer(100, new ActionListener() {
			private int count;

			{
				this.count = 0;
			}

			@Override
			public void actionPerformed(ActionEvent event) {
				// Each 100 ms tick rotates the text left by one character, and the modulo wraps
				// it. For example, with a length of 10 and count 12, the text starts at index 2.
				dialogProgress.getHeader().setText(WOCS.substring(this.count % WOCS.length(), WOCS.length())
						+ WOCS.substring(0, this.count % WOCS.length()));
				this.count += 1;
			}
		});

		// The Swing timer fires on the event dispatch thread while this thread sleeps below.
		timer.start();
		// The loop stops once step * dev reaches delay, which is about 20 iterations.
		int dev = 0;

		do {
			// step / 1000 is integer division, so the progress value rises only when a step is
			// 1000 ms or more. For example, 40000 gives steps of 2000 and progress 0, 2, 4 and so
			// on up to 38.
			dialogProgress.setProgress((step / 1000) * dev);
			Utility.sleep(step);
		} while ((step * ++dev) < delay);

		timer.stop();
	}
}
