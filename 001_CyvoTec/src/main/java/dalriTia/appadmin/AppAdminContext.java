package dalriTia.appadmin;

import com.sun.messaging.ConnectionConfiguration;

/**
 * The application's administration settings: offline (JVM property appadmin.offline) sends
 * nothing; the message broker's address is the JVM property appadmin.jmsmq.url (default
 * mq://localhost:7676).
 */
public final class AppAdminContext
{
  private static final AppAdminContext instance = new AppAdminContext();

  private AppAdminContext()
  {
  }

  public static AppAdminContext getInstance()
  {
    return instance;
  }

  public static boolean isOffline()
  {
    return Boolean.getBoolean("appadmin.offline");
  }

  /** The connection factory's property that holds the broker address. */
  public String getJMSMQ_URL_KEY()
  {
    return ConnectionConfiguration.imqAddressList;
  }

  public String getJMSMQ_URL()
  {
    return System.getProperty("appadmin.jmsmq.url", "mq://localhost:7676");
  }
}
