/*
 * Holds the state of one running application: its title and its managers for machine, server
 * choice, operation mode, help and pop-up menu. Each manager is created once with the app and
 * handed out through getters. Main sets a progress target for the duration of the start and clears
 * it afterwards. MstFrameMain reports start progress through fireProgress, which reaches that
 * target only while it is set.
 */
package de.pellerio.mst.libs.framework.mstapp;

import de.pellerio.mst.libs.framework.mstapp.flash.IProgress;
import de.pellerio.mst.libs.framework.mstapp.flash.Progress;
import de.pellerio.mst.libs.framework.mstapp.mode.Maschine;
import de.pellerio.mst.libs.framework.mstapp.mode.MaschineMgr;
import de.pellerio.mst.libs.framework.mstapp.mode.OpModeListe;
import de.pellerio.mst.libs.framework.mstapp.mode.OpModeMgr;
import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahlListe;
import de.pellerio.mst.libs.framework.mstapp.mode.ServerAnwahlMgr;

/**
 * The running application: its title, machine, server choice, operation mode, help and pop-up
 * menu.
 */
public class MstApp implements IMstAppKernel {
  private final String title;
  private final MaschineMgr maschineMgr;
  private final ServerAnwahlMgr serverAnwahlMgr = new ServerAnwahlMgr();
  private final OpModeMgr opModeMgr = new OpModeMgr();
  private final HelpMgr helpMgr = new HelpMgr();
  /**
   * Field initializers run before the constructor body, so PopUpMenuMgr receives this while title
   * and maschineMgr are still null; the shown PopUpMenuMgr uses the kernel only later, inside an
   * action listener.
   */
  private final PopUpMenuMgr popUpMenuMgr = new PopUpMenuMgr(this);
  /**
   * volatile because Main sets this from the thread that starts the application, while
   * fireProgress reads it during the frame's construction on the Swing thread.
   */
  private volatile IProgress progress;

  public MstApp(final String title, final Maschine maschine) {
    this.title = title;
    // Main passes the Maschine it parsed with valueOf from the machine name.
    this.maschineMgr = new MaschineMgr(maschine);
  }

  public String getTitle() {
    return title;
  }

  @Override
  public PopUpMenuMgr getPopUpMenuMgr() {
    return popUpMenuMgr;
  }

  @Override
  public HelpMgr getHelpMgr() {
    return helpMgr;
  }

  public ServerAnwahlMgr getServerAnwahlMgr() {
    return serverAnwahlMgr;
  }

  public MaschineMgr getMaschineMgr() {
    return maschineMgr;
  }

  public OpModeMgr getOpModeMgr() {
    return opModeMgr;
  }

  public void setImplServerAnwahlen(final ServerAnwahlListe liste) {
    serverAnwahlMgr.setImplServerAnwahlen(liste);
  }

  public void setImplOpModes(final OpModeListe liste) {
    opModeMgr.setImplOpModes(liste);
  }

  /** Where the start's progress is shown (the flash screen), null once the start is over. */
  void setProgress(final IProgress progress) {
    this.progress = progress;
  }

  void fireProgress(final String step, final int prozentFertig) {
    // The local copy makes the null check and the call use the same target, even if
    // setProgress(null) runs in between.
    final IProgress p = progress;
    if (p != null) {
      p.onProgress(new Progress(step, prozentFertig));
    }
  }
}
