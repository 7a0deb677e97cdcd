/*
 * Holds one unchanging log entry stamped with its creation time, and turns it into text for the
 * console and the viewer.
 */
package de.pellerio.mst.libs.framework.mstapp.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One log record: time, level, logger, message and the optional throwable.
 */
public final class LogRecord {
  /**
   * Set when the record is built, so the time shown is when it was logged, not when it is printed.
   */
  private final long time = System.currentTimeMillis();
  private final LogLvl level;
  private final Logger logger;
  private final String message;
  private final Throwable throwable;

  LogRecord(final LogLvl level, final Logger logger, final String message, final Throwable throwable) {
    this.level = level;
    this.logger = logger;
    this.message = message;
    this.throwable = throwable;
  }

  public LogLvl getLevel() {
    return level;
  }

  public Logger getLogger() {
    return logger;
  }

  public String getMessage() {
    return message;
  }

  public Throwable getThrowable() {
    return throwable;
  }

  /**
   * The record as one text: "time level [logger] message", followed by the stack trace.
   */
  @Override
  public String toString() {
    // SimpleDateFormat is not thread-safe, so a new instance per call avoids sharing one.
    final StringBuilder sb = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time)));
    sb.append(' ').append(level).append(" [").append(logger.getName()).append("] ").append(message);
    if (throwable != null) {
      final StringWriter trace = new StringWriter();
      throwable.printStackTrace(new PrintWriter(trace));
      // The trace starts on a new line; trim drops the line break that printStackTrace writes
      // last, so the text never ends with an empty line.
      sb.append(System.lineSeparator()).append(trace.toString().trim());
    }
    return sb.toString();
  }
}
