package de.pellerio.mst.libs.framework.mstapp;

/**
 * Told when the application ends, before the JVM stops.
 */
public interface IOnExit {
  void onExit();
}
