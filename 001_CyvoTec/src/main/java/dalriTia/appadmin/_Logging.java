/*
 * Passes the package's log messages, each with its level and throwable, to one java.util.logging
 * logger named after the package.
 */
package dalriTia.appadmin;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Logs the package's messages through java.util.logging. */
final class _Logging
{
  private static final Logger logger = Logger.getLogger(_Logging.class.getPackage().getName());

  private _Logging()
  {
  }

  static void log(Level level, String msg, Throwable th)
  {
    logger.log(level, msg, th);
  }
}
