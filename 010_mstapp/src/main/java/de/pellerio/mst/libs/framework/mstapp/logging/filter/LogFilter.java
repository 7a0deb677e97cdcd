/*
 * Filters records by level. Level and mode are volatile, so a change made on one thread is seen by
 * the threads that log.
 */
package de.pellerio.mst.libs.framework.mstapp.logging.filter;

import de.pellerio.mst.libs.framework.mstapp.logging.LogLvl;
import de.pellerio.mst.libs.framework.mstapp.logging.LogRecord;

/**
 * Lets the records through whose level is at least the filter's level.
 */
public class LogFilter {
  private volatile FilterModus modus = FilterModus.STANDARD;
  private volatile LogLvl logLvl = LogLvl.info;

  public void setModus(final FilterModus modus) {
    this.modus = modus;
  }

  public FilterModus getModus() {
    return modus;
  }

  public void setLogLvl(final LogLvl logLvl) {
    this.logLvl = logLvl;
  }

  public LogLvl getLogLvl() {
    return logLvl;
  }

  public boolean isLoggable(final LogRecord record) {
    // Compares by enum order: with level warn, records at warn, error and fatal pass, and debug
    // and info do not.
    return record.getLevel().compareTo(logLvl) >= 0;
  }
}
