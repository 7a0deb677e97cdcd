/*
 * Keeps the current server choice and the list of choices the application implements. Each
 * notification, whether at registration or on a change, reaches observers on the Swing event
 * thread. Until setImplServerAnwahlen is called, every ServerAnwahl value counts as implemented.
 */
package de.pellerio.mst.libs.framework.mstapp.mode;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Holds the server choice. Observers are told on the Swing thread.
 */
public class ServerAnwahlMgr {
  private final List<IServerAnwahlObserver> observers = new CopyOnWriteArrayList<IServerAnwahlObserver>();
  private volatile List<ServerAnwahl> implementiert = Arrays.asList(ServerAnwahl.values());
  private volatile ServerAnwahl anwahl = ServerAnwahl.DEFAULT;

  /** Registers an observer and tells it the current choice. */
  public void registerAnwahlObserver(final IServerAnwahlObserver observer) {
    observers.add(observer);
    tell(observer);
  }

  public void setImplServerAnwahlen(final ServerAnwahlListe liste) {
    implementiert = liste.getAnwahlen();
    // A choice that is in the new list stays, and no one is told; otherwise the list's first entry
    // is set and fired.
    if (!implementiert.contains(anwahl)) {
      setServerAnwahl(implementiert.get(0));
    }
  }

  public List<ServerAnwahl> getImplServerAnwahlen() {
    return implementiert;
  }

  public void setServerAnwahl(final ServerAnwahl anwahl) {
    this.anwahl = anwahl;
    fireServerAnwahl();
  }

  /** Tells every observer the current choice. */
  public void fireServerAnwahl() {
    for (final IServerAnwahlObserver observer : observers) {
      tell(observer);
    }
  }

  private void tell(final IServerAnwahlObserver observer) {
    // Read once, so a deferred call reports the choice as it was when fired, even if it changes
    // before the event thread runs the call.
    final ServerAnwahl current = anwahl;
    // On the event thread the observer runs at once; from any other thread it is queued with
    // invokeLater.
    if (SwingUtilities.isEventDispatchThread()) {
      observer.onServerAnwahlChange(current);
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          observer.onServerAnwahlChange(current);
        }
      });
    }
  }

  public ServerAnwahl getServerAnwahl() {
    return anwahl;
  }
}
