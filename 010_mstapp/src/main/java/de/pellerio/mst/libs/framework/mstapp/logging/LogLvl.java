package de.pellerio.mst.libs.framework.mstapp.logging;

/**
 * Severity of a log record, lowest first.
 */
public enum LogLvl {
  debug, info, warn, error, fatal;
}
