package de.pellerio.mst.libs.framework.mstapp.mode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the machine the application works for and the machines it may switch to.
 */
public class MaschineMgr {
  private final List<IMaschineObserver> observers = new CopyOnWriteArrayList<IMaschineObserver>();
  private volatile Maschine maschine;
  private volatile List<Maschine> erlaubteMaschinen;

  public MaschineMgr(final Maschine maschine) {
    this.maschine = maschine;
    this.erlaubteMaschinen = new ArrayList<Maschine>(Arrays.asList(maschine));
  }

  /** Registers an observer and tells it the current machine at once. */
  public void registerIMaschineObserver(final IMaschineObserver observer) {
    observers.add(observer);
    observer.onMaschineChange(maschine);
  }

  public void setErlaubteMaschinenUndMaschine(final Maschine maschine, final List<Maschine> erlaubte) {
    this.erlaubteMaschinen = new ArrayList<Maschine>(erlaubte);
    setMaschine(maschine);
  }

  public void setMaschine(final Maschine maschine) {
    this.maschine = maschine;
    fireMaschine();
  }

  /** Tells every observer the current machine. */
  public void fireMaschine() {
    for (final IMaschineObserver observer : observers) {
      observer.onMaschineChange(maschine);
    }
  }

  public Maschine getMaschine() {
    return maschine;
  }

  public List<Maschine> getErlaubteMaschinen() {
    return erlaubteMaschinen;
  }
}
