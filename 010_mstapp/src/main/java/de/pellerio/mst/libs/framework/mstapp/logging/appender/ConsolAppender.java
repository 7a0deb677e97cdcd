/*
 * Prints to standard error, through its toString, each record that passes this appender's own
 * filter.
 */
package de.pellerio.mst.libs.framework.mstapp.logging.appender;

import de.pellerio.mst.libs.framework.mstapp.logging.LogRecord;
import de.pellerio.mst.libs.framework.mstapp.logging.filter.LogFilter;

/**
 * Writes records to the standard error stream.
 */
public class ConsolAppender implements ILogAppender {
  private final LogFilter filter = new LogFilter();

  @Override
  public LogFilter getFilter() {
    return filter;
  }

  @Override
  public void append(final LogRecord record) {
    // The filter starts at info, so by default debug records are not printed.
    if (filter.isLoggable(record)) {
      System.err.println(record);
    }
  }
}
