package de.pellerio.mst.libs.framework.mstapp.logging;

/**
 * The framework's loggers, one per subject. A record goes to the console appender and is kept
 * for the log viewer; nothing goes through java.util.logging.
 */
public final class Logger {
  /** Application. */
  public static final Logger SWApp = new Logger("SWApp");
  /** Framework. */
  public static final Logger SWFW = new Logger("SWFW");
  /** Control system access. */
  public static final Logger SWTine = new Logger("SWTine");
  /** Software in general. */
  public static final Logger SW = new Logger("SW");
  /** Network. */
  public static final Logger Netzwerk = new Logger("Netzwerk");

  private final String name;

  private Logger(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Logs a message at a level. A message that is itself a Throwable is logged with its stack
   * trace.
   */
  public static void doLog(final LogLvl level, final Logger logger, final String message, final Throwable t) {
    LoggerManager.log(new LogRecord(level, logger, message, t));
  }

  private void log(final LogLvl level, final Object message, final Throwable t) {
    final Throwable throwable = (t == null && message instanceof Throwable) ? (Throwable) message : t;
    doLog(level, this, String.valueOf(message), throwable);
  }

  public void debug(final Object message) {
    log(LogLvl.debug, message, null);
  }

  public void debug(final Object message, final Throwable t) {
    log(LogLvl.debug, message, t);
  }

  public void info(final Object message) {
    log(LogLvl.info, message, null);
  }

  public void info(final Object message, final Throwable t) {
    log(LogLvl.info, message, t);
  }

  public void warn(final Object message) {
    log(LogLvl.warn, message, null);
  }

  public void warn(final Object message, final Throwable t) {
    log(LogLvl.warn, message, t);
  }

  public void error(final Object message) {
    log(LogLvl.error, message, null);
  }

  public void error(final Object message, final Throwable t) {
    log(LogLvl.error, message, t);
  }

  public void fatal(final Object message) {
    log(LogLvl.fatal, message, null);
  }

  public void fatal(final Object message, final Throwable t) {
    log(LogLvl.fatal, message, t);
  }
}
