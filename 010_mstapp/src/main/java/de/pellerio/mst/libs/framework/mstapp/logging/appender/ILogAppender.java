package de.pellerio.mst.libs.framework.mstapp.logging.appender;

import de.pellerio.mst.libs.framework.mstapp.logging.LogRecord;
import de.pellerio.mst.libs.framework.mstapp.logging.filter.LogFilter;

/**
 * Writes the records that its filter lets through.
 */
public interface ILogAppender {
  LogFilter getFilter();

  void append(LogRecord record);
}
