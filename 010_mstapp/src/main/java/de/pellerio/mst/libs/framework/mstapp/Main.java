package de.pellerio.mst.libs.framework.mstapp;

import de.pellerio.mst.libs.framework.mstapp.flash.MstFrameFlash;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.mst.libs.framework.mstapp.mode.IOpModeObserver;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;

import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Starts a framework application: flash screen, the application's kernel, the handler for
 * uncaught exceptions, then the main frame, built by reflection on the Swing thread, shown and
 * told {@code afterFrameCreated()}; last the server choice, machine and operation mode go to
 * their observers. {@link #exit(int)} ends it.
 */
public final class Main {
  private static final List<IOnExit> onExitList = new CopyOnWriteArrayList<IOnExit>();
  private static volatile MstFrameMain mstFrameMain;

  private Main() {
  }

  /** Starts the frame class with the first argument as title, for no machine. */
  public static void startMSTApp(final String frameClass, final String[] args) {
    startMSTApp(frameClass, args.length > 0 ? args[0] : frameClass, Maschine.NA.name(), args);
  }

  /**
   * Starts the frame class, which has a constructor taking the MstApp.
   *
   * @param machine the name of a {@link Maschine} constant
   */
  public static void startMSTApp(final String frameClass, final String title, final String machine, final String[] args) {
    final MstApp mstApp = new MstApp(title, Maschine.valueOf(machine));
    final MstFrameFlash flash = onSwingThread(() -> new MstFrameFlash(title, title));
    mstApp.setProgress(flash);
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> showUncaughtException(mstApp, title, e));
    final MstFrameMain frame;
    try {
      frame = onSwingThread(() -> {
        final MstFrameMain f = (MstFrameMain) Class.forName(frameClass).getConstructor(MstApp.class).newInstance(mstApp);
        mstFrameMain = f;
        if (f.getWidth() == 0 || f.getHeight() == 0) {
          f.setSize(800, 600);
        }
        f.setVisible(true);
        f.afterFrameCreated();
        return f;
      });
    } finally {
      mstApp.setProgress(null);
      SwingUtilities.invokeLater(flash::dispose);
    }
    if (frame instanceof IOpModeObserver) {
      mstApp.getOpModeMgr().registerOpModeObserver((IOpModeObserver) frame);
    }
    mstApp.getServerAnwahlMgr().fireServerAnwahl();
    mstApp.getMaschineMgr().fireMaschine();
    mstApp.getOpModeMgr().fireOpMode();
    Logger.SWFW.info(title + " gestartet");
  }

  private interface SwingCall<T> {
    T call() throws Exception;
  }

  private static <T> T onSwingThread(final SwingCall<T> call) {
    final AtomicReference<T> result = new AtomicReference<T>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(call.call());
        } catch (final Exception e) {
          throw new IllegalStateException(e);
        }
      });
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    } catch (final InvocationTargetException e) {
      Logger.SWFW.fatal("Start der Applikation fehlgeschlagen", e.getCause());
      throw new IllegalStateException(e.getCause());
    }
    return result.get();
  }

  private static void showUncaughtException(final MstApp mstApp, final String title, final Throwable e) {
    Logger.SWFW.error("Unbehandelte Ausnahme", e);
    final StringWriter text = new StringWriter();
    e.printStackTrace(new PrintWriter(text));
    SwingUtilities.invokeLater(() -> {
      // modal: returns when the dialog is closed, which ends the application
      new UncaughtExceptionDialog(mstApp, mstFrameMain, title, text.toString()).setVisible(true);
      exit(1);
    });
  }

  /** The running application's main frame, null before the start. */
  public static MstFrameMain getMstFrameMain() {
    return mstFrameMain;
  }

  public static void registerForOnExit(final IOnExit onExit) {
    onExitList.add(onExit);
  }

  /** Tells every registered IOnExit, then ends the JVM with the code. */
  public static void exit(final int code) {
    for (final IOnExit onExit : onExitList) {
      try {
        onExit.onExit();
      } catch (final RuntimeException e) {
        Logger.SWFW.error("Fehler beim Beenden", e);
      }
    }
    System.exit(code);
  }

  /** Places a window in the middle of the main frame (of the screen before there is one). */
  public static void centerToMstFrameMain(final Window window) {
    window.setLocationRelativeTo(mstFrameMain);
  }
}
