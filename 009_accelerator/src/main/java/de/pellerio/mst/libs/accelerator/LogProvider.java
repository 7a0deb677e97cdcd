package de.pellerio.mst.libs.accelerator;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.commons.lang3.SystemUtils;

/**
 * Provides java.util.logging loggers which write to the console, to the MCS through a bridge or
 * additionally into rolling log files.
 *
 * <p>
 * <li>{@link #getLogger(Class, ELoggingProperty) }: logger with level INFO and the given property.</li>
 * <li>{@link #getLogger(Class, java.util.logging.Level, ELoggingProperty, boolean) }: is the same as
 * getLogger(Class, ELoggingProperty) but you can set the log level and the date format.</li>
 */
public final class LogProvider {

  /**
   * set the property for the logger.
   * 
   */
  public enum ELoggingProperty {
    /**
     * show the logging messages in the MCS.
     */
    MCS_LOGGING,
    /**
     * storage of the log messages through a rolling file handler.
     */
    FILE_STORAGE
  }

  /**
   * default directory for log files {@value #LOG_DIRECTORY}
   */
  public static final String LOG_DIRECTORY = "log";
  /**
   * prepared base path of the log directory, depends on the operating system
   */
  private static String PRE_PATH;
  /**
   * defaults to no time/date of a message.
   */
  public static final boolean DEFAULT_TIME_AND_DATE = false;

  /**
   * Holds the path built by the latest file handler attempt, so the failure warning can show it.
   */
  private static String logFilename = null;

  /**
   * One logger per class: the first call for a class fixes its level, handlers and format, and
   * later calls return that logger unchanged.
   */
  private static Map<Class<?>, Logger> loggerClazzes = new HashMap<Class<?>, Logger>();

  /**
   * Case-insensitive, so "petra" and "PETRA" match in the sets below; if either side is null the
   * two compare as equal.
   */
  private static final Comparator<String> COMPARE_STRING = new Comparator<String>() {

    @Override
    public int compare(String str1, String str2) {
      if (str1 != null && str2 != null) {
        return str1.compareToIgnoreCase(str2);
      }
      return 0;
    }
  };

  private static final Logger rootLogger = Logger.getLogger("");

  /**
   * sets the console formatter of the root logger and the base path of the log files.
   */
  static {
    // Reuses an existing root ConsoleHandler so output is not printed twice; only its formatter is
    // replaced.
    boolean hasConsoleLogger = false;
    for (final Handler handler : rootLogger.getHandlers()) {
      if (handler instanceof ConsoleHandler) {
        handler.setFormatter(new MCSFormatterConsole(DEFAULT_TIME_AND_DATE));
        hasConsoleLogger = true;
        break;
      }
    }
    if (!hasConsoleLogger) {
      final Handler consoleHandler = new ConsoleHandler();
      consoleHandler.setFormatter(new MCSFormatterConsole(DEFAULT_TIME_AND_DATE));
      rootLogger.addHandler(consoleHandler);
    }
    // Log files end up under PRE_PATH/log/<project>/, e.g. "/var/tmp/log/accelerator/" on Unix.
    if (SystemUtils.IS_OS_WINDOWS) {
      PRE_PATH = "L:";
    }
    else if (SystemUtils.IS_OS_UNIX) {
      PRE_PATH = "/var/tmp";
    }
    else {
      PRE_PATH = "/";
    }
  }

  /**
   * Matched against package segments 3, 4 and 5 by fetchProjectName.
   */
  private static final SortedSet<String> DESY_ACCELERATOR = new TreeSet<>(COMPARE_STRING);
  private static final SortedSet<String> DESY_FACILITY = new TreeSet<>(COMPARE_STRING);
  private static final SortedSet<String> KNOWN_HOST = new TreeSet<>(COMPARE_STRING);
  static {
    DESY_ACCELERATOR.addAll(Arrays.asList("AUXILIARY", "COMMON", "DESY2", "DORIS", "FLASH", "HERA",
                                          "LIBS", "LINAC2", "PETRA", "PEX", "PITZ", "REGAE"));
    DESY_FACILITY.addAll(Arrays.asList("DEVL", "DIAG", "INFO", "INSTR", "LIBS", "MAG", "OPR",
                                       "OPERATING", "PINTLK", "RF", "SER", "SERVICE",
                                       "TIM", "UTIL", "VAC", "ORBIT", "UND"));
    KNOWN_HOST.addAll(Arrays.asList("CLIENT", "SERVER"));
  }

  /**
   * - no handler and no log file is created.
   */
  private LogProvider() {
    // nothing
  }

  /**
   * accepts files whose name matches a wildcard pattern.
   */
  private static class WildCardFileFilter
      implements
        FileFilter {

    /**
     * '*' becomes ".*" and '?' becomes "."; every other character is taken as regex, e.g.
     * "*_?.log" becomes ".*_..log".
     */
    private final String pattern;

    /**
     * 
     * @param wildcard
     *          distinct filename
     */
    public WildCardFileFilter(final String wildcard) {
      // convert to regex
      pattern = wildcard.replace("*", ".*").replace("?", ".");
    }

    @Override
    public boolean accept(final File file) {
      return Pattern.compile(pattern).matcher(file.getName()).find();
    }
  }

  /**
   * Logger with level INFO and output on the console.
   * 
   * @param clazz
   *          for logging, must be != null
   * @return log a logger
   */
  public static Logger getLogger(final Class<?> clazz) {
    // Defaults: level INFO, console output only, time without date.
    return getLogger(clazz, Level.INFO, null, false);
  }

  /**
   * Logger with output on the console.
   * 
   * @param clazz
   *          for logging, must be != null
   * @param level
   *          of the logger
   * @return log a logger
   */
  public static Logger getLogger(final Class<?> clazz, final Level level) {
    return getLogger(clazz, level, null, false);
  }

  /**
   * Logger with the given property.
   * 
   * @param clazz
   *          for logging, must be != null
   * @param level
   *          of the logger
   * @param property
   *          - {@link ELoggingProperty#MCS_LOGGING}: use lightweight bridge for logging to the MCS
   *          instead of the console
   *          - {@link ELoggingProperty#FILE_STORAGE}: console output and rolling log files.
   *          - <code>null</code>: console output only.
   * @return log a logger
   */
  public static Logger getLogger(final Class<?> clazz, final Level level, final ELoggingProperty property) {
    return getLogger(clazz, level, property, DEFAULT_TIME_AND_DATE);
  }

  /**
   * Logger with level INFO and the given property.
   * 
   * @param clazz
   *          for logging, must be != null
   * @param property
   *          - {@link ELoggingProperty#MCS_LOGGING}: use lightweight bridge for logging to the MCS
   *          instead of the console
   *          - {@link ELoggingProperty#FILE_STORAGE}: console output and rolling log files.
   *          - <code>null</code>: console output only.
   * @return log a logger
   */
  public static Logger getLogger(final Class<?> clazz, final ELoggingProperty property) {
    return getLogger(clazz, Level.INFO, property, DEFAULT_TIME_AND_DATE);
  }

  /**
   * Logger with the given level, property and date format. Loggers are cached per class.
   * 
   * @param clazz
   *          for logging, must be != null.
   * @param level
   *          of the logger, <code>null</code> keeps the level.
   * @param property
   *          - {@link ELoggingProperty#MCS_LOGGING}: use lightweight bridge for logging to the MCS
   *          instead of the console
   *          - {@link ELoggingProperty#FILE_STORAGE}: console output and rolling log files.
   *          - <code>null</code>: console output only.
   * @param hasDateFormat
   *          enables the date and time format of the console and file output.
   * @return log a logger
   */
  public static synchronized Logger getLogger(final Class<?> clazz,
                                 final Level level,
                                 final ELoggingProperty property,
                                 final boolean hasDateFormat) {
    // redundant cache from java Logging framework.
    if (loggerClazzes.containsKey(clazz)) {
      // The level, property and date flag of this call are ignored for a cached class.
      return loggerClazzes.get(clazz);
    }
    final Logger log = Logger.getLogger(clazz.getName());
    // Cached before configuration, so a class is configured only once.
    loggerClazzes.put(clazz, log);
    // A null level leaves the logger's level unset, so it inherits from its parent.
    if (level != null) {
      log.setLevel(level);
    }
    // remove all handlers for fresh setting.
    removeAllHandlers(getRoot(log));
    // Non-file handlers on the root were just removed, so with MCS_LOGGING the bridge replaces
    // console output instead of adding to it.
    if (checkMCSLogging(property)) {
      addHandler(getRoot(log), new MCSHandlerBridge());
    }
    // The console handler goes on the class logger, not the root, because the root's console
    // handler was just removed; each message prints once.
    if (!checkMCSLogging(property)) {
      addConsoleHandler(log, level, new MCSFormatterConsole(hasDateFormat));
    }
    // The file handler sits on the root and is shared by all loggers; it is created only once.
    if (checkFileStorage(property)) {
      createRootFileHandler(log, hasDateFormat);
    }
    return log;
  }

  /**
   * remove all handlers but FileHandler is stored in the parent.
   * 
   * @param log
   *          to be checked.
   */
  private static void removeAllHandlers(final Logger log) {
    // FileHandlers are kept so the rolling file survives reconfiguration by later getLogger calls.
    if (log == null || log.getHandlers().length == 0) {
      return;
    }
    for (final Handler handler : log.getHandlers()) {
      if (!(handler instanceof FileHandler)) {
        log.removeHandler(handler);
      }
    }
  }

  /**
   * add the handler if not already exists.
   * 
   * @param log
   *          a logger.
   * @param handler
   *          to be added.
   */
  private static void addHandler(final Logger log, final Handler handler) {
    if (log == null) {
      return;
    }
    // Skips adding when an existing handler's class accepts the new one, so the root holds at most
    // one MCSHandlerBridge.
    for (final Handler tmpHandler : log.getHandlers()) {
      if (tmpHandler.getClass().isInstance(handler)) {
        return;
      }
    }
    log.addHandler(handler);
  }

  /**
   * A null property yields false, i.e. console output.
   */
  private static boolean checkMCSLogging(final ELoggingProperty property) {
    return property != null && property == ELoggingProperty.MCS_LOGGING;
  }

  private static boolean checkFileStorage(final ELoggingProperty property) {
    return property != null && property == ELoggingProperty.FILE_STORAGE;
  }

  /**
   * configure the console handlers of the logger or add a new one.
   * 
   * @param log
   *          a logger.
   * @param level
   *          to be set, if <code>null</code> then no level is set.
   * @param formatter
   *          formatter for the console output, must be != null.
   */
  private static void addConsoleHandler(final Logger log, final Level level, final Formatter formatter) {
    // The handler level follows the logger level; otherwise the ConsoleHandler's own level would
    // still filter, e.g. FINE messages below its default INFO.
    boolean hasConsoleHandler = false;
    for (final Handler handler : log.getHandlers()) {
      if (handler instanceof ConsoleHandler) {
        if (level != null) {
          handler.setLevel(level);
        }
        handler.setFormatter(formatter);
        hasConsoleHandler = true;
      }
    }
    if (!hasConsoleHandler) {
      final Handler handler = new ConsoleHandler();
      if (level != null) {
        handler.setLevel(level);
      }
      handler.setFormatter(formatter);
      log.addHandler(handler);
    }
  }

  /**
   * Root file handler creation; returns when the root already has a FileHandler. hasHandler also
   * removes root ConsoleHandlers as a side effect.
   */
  private static void createRootFileHandler(final Logger log, final boolean hasDateFormat) {
    final Logger root = getRoot(log);
    if (root == null || hasHandler(root, FileHandler.class)) {
      return;
    }
    rootLogger.warning("storing of the log files is currently deprecated but will be activated in Java 7 - class " + log.getName());
    FileHandler fileHdlr;
    try {
      // Assigned before the FileHandler is built so the IOException warning can name the path.
      logFilename = createLogFilename(log);
      // Rolls over at 1000000 bytes per file, keeping 10 files; "%g" is replaced by the generation
      // 0 to 9.
      fileHdlr = new FileHandler(logFilename, 1000000, 10);
      fileHdlr.setFormatter(new MCSFormatterFile(hasDateFormat));
      // Takes the level of the first logger that asks for file storage; all loggers writing
      // through the root share it.
      if (log.getLevel() != null) {
        fileHdlr.setLevel(log.getLevel());
      }
      root.addHandler(fileHdlr);
    }
    catch (final SecurityException exception) {
      rootLogger.log(Level.SEVERE, "security exception", exception);
    }
    catch (final IOException exception) {
      rootLogger.log(Level.WARNING, "unable to create the FileHandler, path=" + logFilename, exception);
    }
  }

  private static String createLogFilename(final Logger log) throws SecurityException, IOException {
    // Example on Unix for logger "de.pellerio.mst.libs.accelerator.LogProvider":
    // "/var/tmp/log/accelerator/LogProvider_%g.log".
    final StringBuilder path = new StringBuilder().append(PRE_PATH.toString()).append(File.separator);
    // check the base directory.
    if (!new File(path.toString()).isDirectory()) {
      // The base path must exist and be writable; it is never created, only the log and project
      // folders below it.
      throw new IOException("unable to detect path of " + path.toString() + " -> no log file is written");
    }
    if (!new File(path.toString()).canWrite()) {
      throw new IOException("unable to write to path " + path.toString() + " -> no log file is written");
    }
    // create the log directory if missing.
    if (!new File(path.toString() + LOG_DIRECTORY).isDirectory()) {
      final boolean success = new File(path.toString() + LOG_DIRECTORY).mkdirs();
      if (!success) {
        throw new IOException("unable to create path of " + path.toString() + LOG_DIRECTORY + " -> no file is written");
      }
      // Logged after creation, so the warning appears only when mkdirs succeeded.
      rootLogger.warning("no path " + path.toString() + LOG_DIRECTORY + " is detected -> creating");
    }
    path.append(LOG_DIRECTORY).append(File.separator);
    // create the project directory named after the package of the class if missing.
    final String projectName = fetchProjectName(log);
    if (!new File(path.toString() + projectName).isDirectory()) {
      final boolean success = new File(path.toString() + projectName).mkdirs();
      if (!success) {
        throw new IOException("unable to create path of " + path.toString() + projectName + " -> no file is written");
      }
      rootLogger.warning("unable to detect path of " + path.toString() + projectName + " -> creating");
    }
    return path.append(projectName).append(File.separator).append(fetchLogFilename(log)).append("_%g.log").toString();
  }

  /**
   * Follows the parent chain to the top, normally the root logger ""; log must be non-null.
   */
  private static Logger getRoot(final Logger log) {
    Logger root = log;
    while (root.getParent() != null) {
      root = root.getParent();
    }
    return root;
  }

  /**
   * Also removes every ConsoleHandler that is not of the requested type from the checked logger.
   */
  private static boolean hasHandler(final Logger log,
                                    final Class<? extends Handler> handler) {
    boolean hasHandler = false;
    for (final Handler tmp : log.getHandlers()) {
      if (handler.isInstance(tmp)) {
        hasHandler = true;
      }
      else if (tmp instanceof ConsoleHandler) {
        log.removeHandler(tmp);
      }
    }
    return hasHandler;
  }

  /**
   * @param log
   *          to be checked.
   * @return the name of the project, e.g. de.pellerio.mst.libs.accelerator (-> accelerator)
   */
  static String fetchProjectName(final Logger log) {
    // Names without a dot give "unknown_package".
    final String[] packages = log.getName().split("\\.");
    if (packages == null || packages.length <= 1) {
      return "unknown_package";
    }
    // E.g. "de.pellerio.mst.petra.rf.server.app.ui.Main" gives "app": segments 3 to 5 are a known
    // accelerator, facility and host.
    if (packages.length > 6 && DESY_ACCELERATOR.contains(packages[3]) &&
        DESY_FACILITY.contains(packages[4]) && KNOWN_HOST.contains(packages[5])) {
      return packages[6];
    }
    else if (packages.length > 5 && DESY_ACCELERATOR.contains(packages[3]) && DESY_FACILITY.contains(packages[4])) {
      return packages[5];
    }
    // Fallback: the segment before the class name, e.g. "accelerator".
    return packages[packages.length - 2];
  }

  /**
   * @param log
   *          instance checked for the log filename.
   * @return the log filename of a class, e,g, de.pellerio.mst.libs.accelerator.LogProvider -> LogProvider
   */
  static String fetchLogFilename(final Logger log) {
    final String[] packages = log.getName().split("\\.");
    if (packages == null || packages.length == 0) {
      return "unknown_log";
    }
    // The last segment; nested classes keep their '$', e.g. "Outer$Inner".
    return packages[packages.length - 1];
  }

  /**
   * Use {@link ELoggingProperty#FILE_STORAGE} for storing the log files.
   * 
   * @param logFilename
   *          will be ignored, basefolder will be used.
   */
  @Deprecated
  public static final void setLogFilename(final String logFilename) {
    // The argument is ignored; the path always comes from PRE_PATH and the package.
    rootLogger.warning("method is deprecated and therefore nothing is set");
  }

  /**
   * bridge form java logging (java.util) to the MCS.
   * 
   * - FINE/FINER/FINEST -> Logger#debug
   * - WARNING -> Logger#warn
   * - SEVERE -> Logger#error
   * - default/INFO -> Logger#info
   */
  public static final class MCSHandlerBridge extends Handler {

    /**
     * Levels are compared by identity, so CONFIG and custom levels are forwarded as info.
     */
    @Override
    public void publish(final LogRecord record) {
      final de.pellerio.mst.libs.framework.mstapp.logging.Logger log = getMSTLogger(record);
      // Message form "Class.method text"; the raw message is used, so {0}-style parameters are not
      // filled in.
      final StringBuilder builder = new StringBuilder()
          .append(getClassName(record.getSourceClassName()))
          .append('.')
          .append(record.getSourceMethodName())
          .append(' ')
          .append(record.getMessage());
      if (record.getLevel() == Level.INFO) {
        if (record.getThrown() != null) {
          log.info(builder.toString(), record.getThrown());
        }
        else {
          log.info(builder.toString());
        }
      }
      else if (record.getLevel() == Level.SEVERE) {
        if (record.getThrown() != null) {
          log.error(builder.toString(), record.getThrown());
        }
        else {
          log.error(builder.toString());
        }
      }
      else if (record.getLevel() == Level.WARNING) {
        if (record.getThrown() != null) {
          log.warn(builder.toString(), record.getThrown());
        }
        else {
          log.warn(builder.toString());
        }
      }
      else if (record.getLevel() == Level.FINE ||
          record.getLevel() == Level.FINER ||
          record.getLevel() == Level.FINEST) {
        // debug receives only the text; any attached throwable is not forwarded.
        log.debug(builder.toString());
      }
      else {
        if (record.getThrown() != null) {
          log.info(builder.toString(), record.getThrown());
        }
        else {
          log.info(builder.toString());
        }
      }
    }

    @Override
    public void close() throws SecurityException {
      // no behavior
    }

    @Override
    public void flush() {
      // no behavior
    }

    /**
     * Every record goes to the same target, whatever its source.
     */
    private de.pellerio.mst.libs.framework.mstapp.logging.Logger getMSTLogger(final LogRecord record) {
      return de.pellerio.mst.libs.framework.mstapp.logging.Logger.SWApp;
    }

    /**
     * E.g. "a.b.Foo" gives "Foo"; a name without a dot is returned as is.
     */
    private String getClassName(final String fullClassName) {
      final int idxOfDot = fullClassName.lastIndexOf('.');
      if (idxOfDot == -1) {
        return fullClassName;
      }
      return fullClassName.substring(idxOfDot + 1, fullClassName.length());
    }
  }

  /**
   * base formatter for the console and file output.
   */
  private static abstract class AMCSFormatter
      extends Formatter {

    private final DateFormat format;

    /**
     * 
     * @param hasDateFormat
     *          <code>true</code> or <code>false</code>
     */
    AMCSFormatter(final boolean hasDateFormat) {
      // true: short date plus medium time; false: medium time only; both in the default locale.
      format = hasDateFormat ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, Locale.getDefault()) :
          DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
    }

    /**
     * label of the level with a fixed width.
     * 
     */
    protected String levelToString(final Level level) {
      // Compared by intValue, so custom levels with the same value get the same label; every label
      // is 9 characters wide so messages line up.
      if (level.intValue() == Level.OFF.intValue()) {
        return "[OFF]    ";
      }
      else if (level.intValue() == Level.FINEST.intValue()) {
        return "[FINEST] ";
      }
      else if (level.intValue() == Level.FINER.intValue()) {
        return "[FINER]  ";
      }
      else if (level.intValue() == Level.FINE.intValue()) {
        return "[FINE]   ";
      }
      else if (level.intValue() == Level.CONFIG.intValue()) {
        return "[CONFIG] ";
      }
      else if (level.intValue() == Level.INFO.intValue()) {
        return "[INFO]   ";
      }
      else if (level.intValue() == Level.WARNING.intValue()) {
        return "[WARN]   ";
      }
      else if (level.intValue() == Level.SEVERE.intValue()) {
        return "[SEVERE] ";
      }
      else if (level.intValue() == Level.ALL.intValue()) {
        return "[ALL]    ";
      }
      return "[UNKNWON]";
    }

    /**
     * format: <Level> <Date>, <Class>.<Method>: <Message>
     * 
     * @param record
     *          to check.
     * @return message of the log message.
     */
    protected StringBuilder getMessage(final LogRecord record) {
      // E.g. "[INFO]    7:28:11 AM, LogProvider.getLogger: text"; the 9-character label plus a
      // space.
      final StringBuilder builder = new StringBuilder();
      builder.append(levelToString(record.getLevel()))
          .append(' ')
          .append(this.getDateFormat().format(new Date(record.getMillis())))
          .append(", ")
          .append(record.getSourceClassName().
              substring(record.getSourceClassName().lastIndexOf('.') + 1)).append('.')
          .append(record.getSourceMethodName())
          .append(": ")
          .append(record.getMessage());
      if (record.getThrown() == null) {
        return builder;
      }
      // With a throwable, its toString is followed by each frame as "Class.method [line n]".
      builder.append('\n').append(record.getThrown().toString());
      for (final StackTraceElement trace : record.getThrown().getStackTrace()) {
        builder.append('\n').append(trace.getClassName()).append('.').append(trace.getMethodName()).append(" [line ").
            append(trace.getLineNumber()).append("]");
      }
      return builder;
    }

    /**
     * @return time format on console: 7:28:11 AM
     */
    protected DateFormat getDateFormat() {
      return format;
    }
  }

  /**
   * For a one-line summary message.
   * 
   */
  private static class MCSFormatterConsole
      extends AMCSFormatter {

    /**
     * 
     * @param hasDateFormat
     *          <code>true</code> or <code>false</code>
     */
    public MCSFormatterConsole(final boolean hasDateFormat) {
      super(hasDateFormat);
    }

    @Override
    public String format(final LogRecord record) {
      // One record per line, ended by '\n'.
      return getMessage(record).append('\n').toString();
    }
  }

  /**
   * Format for a summary file with a message and additionally the stack trace.
   * 
   */
  private static class MCSFormatterFile
      extends AMCSFormatter {

    public MCSFormatterFile(final boolean hasDateFormat) {
      super(hasDateFormat);
    }

    @Override
    public String format(final LogRecord record) {
      // Ended by "\r\n" regardless of the platform.
      return getMessage(record).append("\r\n").toString();
    }
  }
}
