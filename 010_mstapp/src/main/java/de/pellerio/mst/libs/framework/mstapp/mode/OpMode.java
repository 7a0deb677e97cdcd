package de.pellerio.mst.libs.framework.mstapp.mode;

/**
 * Operation modes of an application.
 */
public enum OpMode {
  BETRIEB;
}
