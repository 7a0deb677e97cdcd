package de.pellerio.mst.libs.framework.mstapp.mode;

/**
 * Which servers an application talks to: the real ones or their simulation.
 */
public enum ServerAnwahl {
  DEFAULT, SIMULATION;
}
