package de.pellerio.mst.libs.framework.mstapp.util.applicationresizemanager.managers;

/**
 * How an application follows the size of its frame.
 */
public enum EZoomModes {
  /** Components grow and shrink with the frame. */
  ZOOM,
  /** The frame keeps its size. */
  NOZOOM,
  /** Components grow with the frame, which does not shrink below its first size. */
  ZOOMMAXONLY;
}
