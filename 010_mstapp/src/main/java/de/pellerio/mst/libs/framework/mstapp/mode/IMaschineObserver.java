/*
 * Callback told the machine the application now works for.
 */
package de.pellerio.mst.libs.framework.mstapp.mode;

public interface IMaschineObserver {
  void onMaschineChange(Maschine neueMaschine);
}
