package de.pellerio.mst.libs.framework.mstapp.flash;

/**
 * Shows the progress of the application's start.
 */
public interface IProgress {
  void onProgress(Progress progress);
}
