package dalriTia.jdddStatistic;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Logs through java.util.logging, under the class of the source. */
final class __Logging
{
  private __Logging()
  {
  }

  static void log(Level level, String msg, Object source, String method)
  {
    String className = (source == null ? __Logging.class.getPackage().getName() : source.getClass().getName());
    Logger.getLogger(className).logp(level, className, method, msg);
  }
}
