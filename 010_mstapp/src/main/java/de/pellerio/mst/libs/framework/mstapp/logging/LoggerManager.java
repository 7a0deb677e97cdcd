package de.pellerio.mst.libs.framework.mstapp.logging;

import de.pellerio.mst.libs.framework.mstapp.logging.appender.ConsolAppender;
import de.pellerio.mst.libs.framework.mstapp.logging.appender.ILogAppender;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Hands every record to the console appender and keeps the most recent records for the viewer.
 */
public final class LoggerManager {
  /** How many records the viewer can show. */
  public static final int KEPT_RECORDS = 1000;

  private static final ILogAppender consolAppender = new ConsolAppender();
  private static final LinkedList<LogRecord> records = new LinkedList<LogRecord>();

  private LoggerManager() {
  }

  public static ILogAppender getConsolAppender() {
    return consolAppender;
  }

  static void log(final LogRecord record) {
    synchronized (records) {
      records.add(record);
      if (records.size() > KEPT_RECORDS) {
        records.removeFirst();
      }
    }
    consolAppender.append(record);
  }

  /** The kept records, oldest first. */
  public static List<LogRecord> getRecords() {
    synchronized (records) {
      return new ArrayList<LogRecord>(records);
    }
  }
}
