/*
 * Keeps the current operation mode and the implemented mode list. Each registered observer is
 * called on the calling thread whenever the mode is set.
 */
package de.pellerio.mst.libs.framework.mstapp.mode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the operation mode and the modes the application implements.
 */
public class OpModeMgr {
  private final List<IOpModeObserver> observers = new CopyOnWriteArrayList<IOpModeObserver>();
  private volatile OpModeListe implementiert = OpModeListe.BBE;
  private volatile OpMode opMode = OpMode.BETRIEB;

  /**
   * Registering does not call the observer; it hears only of later changes or of fireOpMode.
   */
  public void registerOpModeObserver(final IOpModeObserver observer) {
    observers.add(observer);
  }

  public void setImplOpModes(final OpModeListe liste) {
    implementiert = liste;
    // If the current mode is in the new list, nothing is fired. Otherwise the list's first mode is
    // set and observers are told; an empty list fails in get(0).
    if (!liste.getOpModes().contains(opMode)) {
      setOpMode(liste.getOpModes().get(0));
    }
  }

  public OpModeListe getImplOpModes() {
    return implementiert;
  }

  public void setOpMode(final OpMode opMode) {
    this.opMode = opMode;
    fireOpMode();
  }

  /** Tells every observer the current operation mode. */
  public void fireOpMode() {
    for (final IOpModeObserver observer : observers) {
      observer.onOpModeChange(opMode);
    }
  }

  public OpMode getOpMode() {
    return opMode;
  }
}
