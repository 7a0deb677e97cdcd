package dalriTia.jdddStatistic;

/**
 * Where the statistics live: the two tables (their schema is jddd-statistic.sql beside this
 * class) and the database, which the JVM properties jddd.statistic.db.url, .user and .password
 * name. The default is a local H2 file database in Oracle mode (nulls sorted last, as Oracle does)
 * that gets the tables on first use.
 */
final class JDDDStatisticConfig
{
  static final String svnStatisticsTableName = "JDDD_SVN_STATISTICS";
  static final String panelTableName = "JDDD_PANELS";

  static final String DEFAULT_DB_URL =
      "jdbc:h2:~/jddd-statistic;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;INIT=RUNSCRIPT FROM 'classpath:dalriTia/jdddStatistic/jddd-statistic.sql'";

  private JDDDStatisticConfig()
  {
  }

  static String getDBUrl()
  {
    return System.getProperty("jddd.statistic.db.url", DEFAULT_DB_URL);
  }

  static String getDBUser()
  {
    return System.getProperty("jddd.statistic.db.user", "sa");
  }

  static String getDBPassword()
  {
    return System.getProperty("jddd.statistic.db.password", "");
  }
}
