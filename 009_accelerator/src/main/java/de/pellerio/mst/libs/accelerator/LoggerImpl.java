package de.pellerio.mst.libs.accelerator;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Enable/disable logging on the MCS and file storing.
 * 
 * @deprecated use {@link LogProvider}
 */
@Deprecated
public final class LoggerImpl {

  /**
   * set the property for the logger.
   * 
   * @deprecated use {@link LogProvider.ELoggingProperty}.
   * 
   */
  @Deprecated
  public enum ELoggingProperty {
    /**
     * show the logging messages in the MCS.
     */
    @Deprecated
    MCS_LOGGING,
    /**
     * storage of the log messages through a rolling file handler.
     */
    @Deprecated
    FILE_STORAGE
  }

  /**
   * transform the local to the new general property
   * 
   * @param property
   *          to be transformed.
   * @return the new representation.
   */
  private static LogProvider.ELoggingProperty transform(final ELoggingProperty property) {
    // null stays null, which LogProvider treats as console output only.
    if (property == null) {
      return null;
    }
    switch (property) {
    case FILE_STORAGE:
      return LogProvider.ELoggingProperty.FILE_STORAGE;
    case MCS_LOGGING:
      return LogProvider.ELoggingProperty.MCS_LOGGING;
    // Not reached while both enums have the same two constants.
    default:
      // unused property.
      return null;
    }
  }

  /**
   * default directory for log files {@value #LOG_DIRECTORY}
   * 
   * @deprecated use {@link LogProvider#LOG_DIRECTORY}
   */
  @Deprecated
  public static final String LOG_DIRECTORY = LogProvider.LOG_DIRECTORY;
  /**
   * defaults to no time/date of a message.
   * 
   * @deprecated use {@link LogProvider#DEFAULT_TIME_AND_DATE}
   */
  @Deprecated
  public static final boolean DEFAULT_TIME_AND_DATE = LogProvider.DEFAULT_TIME_AND_DATE;

  /**
   * - no handler and no log file is created.
   */
  @Deprecated
  private LoggerImpl() {
    // nothing
  }

  /**
   * 
   * @param clazz
   * @return log
   * @deprecated use {@link LogProvider#getLogger(Class)}
   */
  @Deprecated
  public static Logger createLogger(final Class<?> clazz) {
    // Same result as getLogger(Class): INFO, console only, time without date.
    return LogProvider.getLogger(clazz, Level.INFO, null, false);
  }

  /**
   * Logger with level INFO and console output.
   * 
   * @param clazz
   *          for logging
   * @return logger
   * @deprecated use {@link LogProvider#getLogger(Class)}
   */
  @Deprecated
  public static Logger getLogger(final Class<?> clazz) {
    // LogProvider caches per class, so the first call for a class, through either API, fixes its
    // setup.
    return LogProvider.getLogger(clazz, Level.INFO, null, false);
  }

  /**
   * 
   * @param clazz
   * @param level
   * @return log
   * @deprecated use {@link LogProvider#getLogger(Class, Level)}
   */
  @Deprecated
  public static Logger createLogger(final Class<?> clazz, final Level level) {
    // A null level keeps the logger's inherited level.
    return LogProvider.getLogger(clazz, level, null, false);
  }

  /**
   * Logger with console output.
   * 
   * @param clazz
   *          for logging
   * @param level
   *          of the logger
   * @return logger
   * @deprecated use {@link LogProvider#getLogger(Class, Level)}
   * @see ELoggingProperty
   */
  @Deprecated
  public static Logger getLogger(final Class<?> clazz, final Level level) {
    return LogProvider.getLogger(clazz, level, null, false);
  }

  /**
   * Logger with the given property (see enum)
   * 
   * @param clazz
   *          for logging
   * @param level
   *          of the logger
   * @param property
   *          - default: console output
   *          - {@link ELoggingProperty#MCS_LOGGING}: ensure that all messages are shown on the MCS
   * @return logger
   * @deprecated use {@link LogProvider#getLogger(Class, Level, LogProvider.ELoggingProperty)}
   * @see ELoggingProperty
   */
  @Deprecated
  public static Logger getLogger(final Class<?> clazz, final Level level, final ELoggingProperty property) {
    // No date in the format; use the four-argument variant for a date.
    return LogProvider.getLogger(clazz, level, transform(property), false);
  }

  /**
   * Logger with level INFO and optional file storage (see enum)
   * 
   * @param clazz
   *          for logging
   * @param isStorable
   *          <code>true</code> or <code>false</code> - routing the logging message into a file.
   * @return logger
   * @deprecated use {@link LogProvider#getLogger(Class, LogProvider.ELoggingProperty)}
   * @see ELoggingProperty
   */
  @Deprecated
  public static Logger createLogger(final Class<?> clazz, final boolean isStorable) {
    // true maps to FILE_STORAGE, which writes files and also keeps console output; false means
    // console only.
    return LogProvider.getLogger(clazz, Level.INFO, isStorable ? transform(ELoggingProperty.FILE_STORAGE) : null, false);
  }

  /**
   * Logger with level INFO and the given property (see enum)
   * 
   * @param clazz
   *          for logging
   * @param property
   *          - default: console output
   *          - {@link ELoggingProperty#MCS_LOGGING}: ensure that all messages are shown on the MCS
   * @return logger
   * @deprecated use {@link LogProvider#getLogger(Class, Level, LogProvider.ELoggingProperty)}
   * @see ELoggingProperty
   */
  @Deprecated
  public static Logger getLogger(final Class<?> clazz, final ELoggingProperty property) {
    // Goes through this class's four-argument method, so the same property conversion applies.
    return getLogger(clazz, Level.INFO, property, false);
  }

  /**
   * Logger with optional file storage of the log messages.
   * 
   * @param clazz
   *          for logging.
   * @param level
   *          level of the logger.
   * @param isStorable
   *          <code>true</code> or <code>false</code> - routing the logging message into a file.
   * @param hasDateFormat
   *          <code>true</code> or <code>false</code> - use date and time format
   * @return logger
   * @deprecated use {@link LogProvider#getLogger(Class, Level, LogProvider.ELoggingProperty, boolean)}
   */
  @Deprecated
  public static Logger createLogger(final Class<?> clazz,
                                    final Level level,
                                    final boolean isStorable,
                                    final boolean hasDateFormat) {
    // false gives a null property, i.e. console output only.
    return getLogger(clazz, level, isStorable ? ELoggingProperty.FILE_STORAGE : null, hasDateFormat);
  }

  /**
   * Logger with the given property (see enum)
   * 
   * @param clazz
   *          for logging
   * @param level
   *          of the logger
   * @param property
   *          - default: console output
   *          - {@link ELoggingProperty#MCS_LOGGING}: ensure that all messages are shown on the MCS
   * @param hasDateFormat
   *          <code>true</code> or <code>false</code> - use date and time format
   * @return logger
   * @deprecated use {@link LogProvider#getLogger(Class, Level, LogProvider.ELoggingProperty, boolean)}
   * @see ELoggingProperty
   */
  @Deprecated
  public static Logger getLogger(final Class<?> clazz,
                                 final Level level,
                                 final ELoggingProperty property,
                                 final boolean hasDateFormat) {
    // All deprecated variants end here or in LogProvider directly; this class keeps no loggers or
    // state of its own.
    return LogProvider.getLogger(clazz, level, transform(property), hasDateFormat);
  }
}
