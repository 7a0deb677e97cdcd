/*
 * Callback told the current server choice on the Swing thread.
 */
package de.pellerio.mst.libs.framework.mstapp.mode;

public interface IServerAnwahlObserver {
  void onServerAnwahlChange(ServerAnwahl anwahl);
}
